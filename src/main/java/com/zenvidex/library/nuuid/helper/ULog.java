/*
 * Sends UUID info logs to MSLog.i with the tag and message unchanged.
 */
package com.zenvidex.library.nuuid.helper;

import com.ms.sdk.base.log.MSLog;

/**
 * UUID 日志，走 SDK 的 MSLog
 */
public class ULog {

    public static void i(String tag, String msg) {
        MSLog.i(tag, msg);
    }
}
