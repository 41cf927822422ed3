/*
 * Stand-in for the maker's LogUtil (cannot be had here); it writes through the SDK's own MSLog.
 */
package com.idsky.zenvidex.utilities.basic.utils;

import com.ms.sdk.base.log.MSLog;

public class LogUtil {

    public static void d(String tag, String msg) {
        MSLog.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        MSLog.i(tag, msg);
    }
}
