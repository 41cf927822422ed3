package com.ms.sdk.plugin.protocol.dialog.helper;

/**
 * 弹窗流程交给 IResultHandler 的结果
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
