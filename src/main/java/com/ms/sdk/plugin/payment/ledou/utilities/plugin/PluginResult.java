/*
 * Immutable cashier result, set once in the constructor. status says whether the user confirmed
 * (OK) or backed out (CANCEL), and message carries the matching text.
 */
package com.ms.sdk.plugin.payment.ledou.utilities.plugin;

import com.ms.sdk.plugin.payment.ledou.utilities.internal.ProguardObject;

/**
 * 收银台的结果: 状态和消息(选中的支付方式标识或取消说明)
 */
public class PluginResult extends ProguardObject {

    public enum Status {
        OK,
        CANCEL
    }

    private final Status status;
    private final String message;

    public PluginResult(Status status, String message) {
        this.status = status;
        this.message = message;
    }

    public Status getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
