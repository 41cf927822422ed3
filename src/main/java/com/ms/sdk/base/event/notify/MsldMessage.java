/*
 * Mutable holder for a notification: an integer code, a text message and an arbitrary payload.
 */
package com.ms.sdk.base.event.notify;

/**
 * 通知消息: code 小于 4096 的会转给游戏, 4097 及以上是插件之间的内部通知
 */
public class MsldMessage {

    /**
     * The fields are public and non-final, and every observer receives the same instance, so a
     * change made by one receiver is seen by later ones.
     */
    public int code;
    public String msg;
    public Object data;

    public MsldMessage(int code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    @Override
    public String toString() {
        return "MsldMessage{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
