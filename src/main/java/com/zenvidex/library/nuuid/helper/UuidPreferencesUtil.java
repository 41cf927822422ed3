/*
 * Reads and writes strings in the private preference file nuuid_preferences, opened from the given
 * context on every call.
 */
package com.zenvidex.library.nuuid.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * UUID 共享参数
 */
public class UuidPreferencesUtil {

    private static final String PREFERENCES_NAME = "nuuid_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes to disk before returning, unlike apply; its success flag is discarded.
        getPreferences(context).edit().putString(key, value).commit();
    }
}
