package com.ms.sdk.constant.param;

/**
 * GDPRSDK api参数
 */

public class GDPRParam {
    //协议类型
    public static final String KEY_GDPR_PROTOCOL_TYPE = "protocolType";
}
