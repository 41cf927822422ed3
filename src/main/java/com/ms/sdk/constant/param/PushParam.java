package com.ms.sdk.constant.param;

/**
 * 推送消息常量类
 */
public class PushParam {
    /**
     * 极光上报Alias
     */
    public static final String KEY_ALIAS = "alias";

    /**
     * 极光上报标签
     */
    public static final String KEY_TAG = "tag";
}
