/*
 * Adds no fields; the constructor simply forwards code, message and data to the login plugin's
 * result bean.
 */
package com.ms.sdk.plugin.wechat.bean;

/**
 * 交给 IResultHandler 的微信结果 (授权、分享、小程序), 与登录插件的结果相同
 */
public class PluginResultBean extends com.ms.sdk.plugin.login.ledou.bean.PluginResultBean {

    public PluginResultBean(int code, String message, Object data) {
        super(code, message, data);
    }
}
