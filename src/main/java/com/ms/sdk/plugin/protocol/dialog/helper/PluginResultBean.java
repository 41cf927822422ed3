/*
 * Adds no fields; its constructor only hands code, message and data to the login plugin's result
 * bean.
 */
package com.ms.sdk.plugin.protocol.dialog.helper;

/**
 * 弹窗流程交给 IResultHandler 的结果, 与登录插件的结果相同
 */
public class PluginResultBean extends com.ms.sdk.plugin.login.ledou.bean.PluginResultBean {

    public PluginResultBean(int code, String message, Object data) {
        super(code, message, data);
    }
}
