/*
 * Stored polling state for one order: its strategy, query count and times.
 */
package com.ms.sdk.plugin.payment.model;

public class QueryOrder {
    public String orderId;
    public int strategy4QueryCount;
    public long lastQueryTime;
    public long creatTime;
    public int currentStrategy;  //现在在轮询中属于第几个 策略
}
