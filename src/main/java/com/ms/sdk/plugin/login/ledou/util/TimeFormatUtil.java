/*
 * Turns a millisecond timestamp string into a Chinese relative-time label by picking the coarsest
 * bucket that fits, from a year down to under a minute. Text that is not a number is logged and
 * treated as timestamp 0.
 */
package com.ms.sdk.plugin.login.ledou.util;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.utils.TimeUtils;

import java.text.SimpleDateFormat;

public class TimeFormatUtil {
    private static final String TAG = "d5g-TimeFormatUtil";
    /**
     * Eight hours in milliseconds; adding it to the current time before taking the remainder
     * modulo DAY gives the time elapsed since midnight in UTC+8.
     */
    private static final long TIMESTAMP_START = 8 * 3600 * 1000;
    private static final long YEAR = 365 * 24 * 60 * 60 * 1000L;
    private static final long WEEK = 7 * 24 * 60 * 60 * 1000L;
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final long HOUR = 60 * 60 * 1000L;
    private static final long MINUTE = 60 * 1000L;

    public static String millis2String(String millis) {
        String result = new String();

        long timestamp = 0;
        try {
            timestamp = Long.valueOf(millis);
        } catch (NumberFormatException e) {
            MSLog.e(TAG, "millis2String: ", e);
        }

        long now = TimeUtils.getNowMills();
        long diff = now - timestamp;
        if (diff < 0)
            diff = 0;

        if (diff >= YEAR) {
            result = TimeUtils.millis2String(timestamp, new SimpleDateFormat("yyyy年MM月dd日"));
        } else if (diff >= WEEK) {
            result = TimeUtils.millis2String(timestamp, new SimpleDateFormat("MM月dd日"));
        } else if (diff >= DAY) {
            result = diff / DAY + "天前";
        } else if (diff >= ((now + TIMESTAMP_START) % DAY)) {
            result = TimeUtils.millis2String(timestamp, new SimpleDateFormat("1天前"));
        } else if (diff >= HOUR) {
            result = TimeUtils.millis2String(timestamp, new SimpleDateFormat("HH时mm分"));
        } else if (diff >= MINUTE) {
            result = diff / MINUTE + "分钟前";
        } else {
            result = "刚刚";
        }

        return result;
    }
}
