package com.ms.sdk.constant.param;

/**
 * 兑换码SDK常量 API接入参数
 */

public class RedeemCodeParam {
    // 兑换码参数
    public static final String KEY_CODE = "code";
}
