/*
 * Forwards the check to MsLoginProvider.checkNotEmpty and returns whatever that returns.
 */
package com.ms.sdk.plugin.login.ledou.util;

import com.ms.sdk.plugin.login.ledou.MsLoginProvider;

/**
 * 参数非空校验, 为空时抛 IllegalArgumentException
 */
public class CheckNullUtil {

    public static String checkNotEmpty(String str, String errorMsg) {
        return MsLoginProvider.checkNotEmpty(str, errorMsg);
    }
}
