/*
 * Holds the time a payment action happened and, optionally, its pay type, which otherwise stays an
 * empty string.
 */
package com.ms.sdk.plugin.payment.ledou.custom.report.pay;

public class JHPayAction {
    public long actionTime = 0;
    public String payType = "";

    public JHPayAction(long actionTime) {
        this.actionTime = actionTime;
    }

    public JHPayAction(long actionTime, String payType) {
        this.actionTime = actionTime;
        this.payType = payType;
    }
}
