/*
 * Declares two string keys, "checked" and "index", for protocol selection.
 */
package com.ms.sdk.constant.param;

/**
 * 协议类参数
 */

public class ProtocolParam {
    /**
     * 可同时使用的多个协议check,若不勾选全部协议,请注意调整协议界面样式
     */
    public static final String KEY_CHECKED = "checked";
    public static final String KEY_INDEX = "index";
}
