/*
 * One order's query reply, with amounts held as strings and the notification and payment states as
 * integer codes.
 */
package com.ms.sdk.plugin.payment.model;

public class OrderQuery {
    public int noticeState;            // 通知状态
    public String totalAmount;         // 应付总额
    public String payAmount;           // 实付总额
    public String orderNo;             // 平台订单号
    public String playerId;            // 玩家ID
    public String attach;              // 原样返回参数
    public String cpData;              // 第三方订单号
    public int success;                // 支付状态
}
