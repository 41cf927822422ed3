package com.ms.sdk.plugin.wechat.bean;

/**
 * 交给 IResultHandler 的微信结果 (授权、分享、小程序): code 0 为成功, data 为结果数据
 */
public class PluginResultBean {

    private final int code;
    private final String message;
    private final Object data;

    public PluginResultBean(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PluginResultBean{code=" + code + ", message='" + message + "', data=" + data + "}";
    }
}
