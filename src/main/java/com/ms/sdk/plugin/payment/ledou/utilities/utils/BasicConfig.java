/*
 * Static wrapper over one private SharedPreferences file that holds basic app settings. init must
 * run first, because every put, get and remove goes through the shared sPreferences field and
 * throws NullPointerException while it is still null.
 */
package com.ms.sdk.plugin.payment.ledou.utilities.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ms.sdk.plugin.payment.ledou.utilities.internal.ProguardInteface;

/**
 * App的基础配置，非用户配置
 */

public class BasicConfig implements ProguardInteface {

    private static final String FILE_NAME = "ms_sdk_pay_basic_config";

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        // Each put commits synchronously on the calling thread, so the value is on disk when the
        // call returns.
        sPreferences.edit().putString(key, value).commit();
    }

    public static void putBoolean(String key, boolean value) {
        sPreferences.edit().putBoolean(key, value).commit();
    }

    public static void putInt(String key, int value) {
        sPreferences.edit().putInt(key, value).commit();
    }

    public static void putFloat(String key, float value) {
        sPreferences.edit().putFloat(key, value).commit();
    }

    public static void putLong(String key, long value) {
        sPreferences.edit().putLong(key, value).commit();
    }

    /**
     * Missing keys read back as null, false or -1, so a stored -1 cannot be told apart from an
     * absent key.
     */
    public static String getString(String key) {
        return sPreferences.getString(key, null);
    }

    public static boolean getBoolean(String key) {
        return sPreferences.getBoolean(key, false);
    }

    public static int getInt(String key) {
        return sPreferences.getInt(key, -1);
    }

    public static float getFloat(String key) {
        return sPreferences.getFloat(key, -1);
    }

    public static long getLong(String key) {
        return sPreferences.getLong(key, -1);
    }

    //通过key移除缓存
    public static void remove(String key){
        sPreferences.edit().remove(key).commit();
    }
}
