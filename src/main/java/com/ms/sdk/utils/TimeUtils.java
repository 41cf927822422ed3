/*
 * Returns the current time as epoch milliseconds, or as text formatted in the default locale and
 * time zone.
 */
package com.ms.sdk.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间
 */
public class TimeUtils {

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getNowString() {
        // A new formatter per call means no SimpleDateFormat instance is ever used by two threads
        // at once.
        return millis2String(getNowMills(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()));
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
