/*
 * Masks a personal name for display, keeping the first character and, for names of three or more
 * characters, the last one, and logs the name before and after masking.
 */
package com.ms.sdk.plugin.login.ledou.util;

import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;

public class RealNameFormatUtil {
    private static final String TAG = "d5g-RealNameFormatUtil";

    public static String format(String name) {
        MSLog.i(TAG, "before format:" + name);
        if (TextUtils.isEmpty(name)) {
            MSLog.i(TAG, "after format:");
            return "";
        }

        StringBuffer buffer = new StringBuffer(name);
        if (name.length() == 1) {
            MSLog.i(TAG, "after format:*" );
            return "*";
        }

        // keep the first character, and the last one for names longer than two characters
        for (int i = 0; i < buffer.length(); i++) {
            // A two-character name also hides its last character, so "ab" becomes "a*", while
            // "abcd" becomes "a**d" and a one-character name has already become "*".
            if (i != 0 && ((i != name.length() - 1) || name.length() <= 2)) {
                buffer = buffer.replace(i, i + 1, "*");
            }
        }

        MSLog.i(TAG, "after format:" + buffer.toString());
        return buffer.toString();
    }
}
