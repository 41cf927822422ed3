/*
 * Wraps android.util.Log so that each level first checks isLogEnable. Output appears when either
 * the debug flag or the log switch is on, and since both start false, nothing is logged until one
 * of them is set.
 */
package com.ms.sdk.base.log;

import android.util.Log;

/**
 * SDK 日志: 调试模式(setDebugEnable)或环境日志开关(setLogSwitchState)打开时才输出
 */
public class MSLog {

    /**
     * This field is public, so it can be written directly without setLogSwitchState; debugEnable
     * changes only through its setter.
     */
    public static boolean logSwitchState = false;
    private static boolean debugEnable = false;

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static void setLogSwitchState(boolean state) {
        logSwitchState = state;
    }

    /**
     * Example: with debugEnable false and logSwitchState true, the result is true, so logging
     * still works with debug off once the switch is turned on.
     */
    public static boolean isLogEnable() {
        return debugEnable || logSwitchState;
    }

    public static void v(String tag, String msg) {
        if (isLogEnable()) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isLogEnable()) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (isLogEnable()) {
            Log.d(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if (isLogEnable()) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (isLogEnable()) {
            Log.i(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        if (isLogEnable()) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (isLogEnable()) {
            Log.w(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        if (isLogEnable()) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (isLogEnable()) {
            Log.e(tag, msg, tr);
        }
    }
}
