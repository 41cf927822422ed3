package com.ms.sdk.plugin.payment.logic.polling.notify;

/**
 * Callback a polling task implements so it can be switched or stopped by order id.
 */
public interface IPollingNotify {
    
    /**
     * @param orderId 订单号
     * @return 是否响应
     */
    boolean changeStrategy(String orderId, int from);
    
    
    /**
     * 退出执行的轮询查询任务;
     *
     * @param orderId 订单号
     */
    void stop(String orderId);
}
