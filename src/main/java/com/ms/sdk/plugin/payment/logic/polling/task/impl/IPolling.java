/*
 * Contract for starting order-status polling tasks and for moving an order onto polling strategy
 * 2.
 */
package com.ms.sdk.plugin.payment.logic.polling.task.impl;

import java.util.List;

public interface IPolling {

    void createTask(String userId, String orderId);

    void createTask(List<String> orderIds, int strategy);

    void changeTaskStrategy2(String orderId);

}
