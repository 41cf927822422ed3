/*
 * Starts order polling: subclasses supply the order table and build a HandlerThread for the given
 * order ids and strategy, and this class starts that thread. A new order is saved under an MD5 of
 * the user id and then polled with strategy 1. A switch to strategy 2 asks the running notifier
 * first, and starts a fresh thread only for an order still in the table.
 */
package com.ms.sdk.plugin.payment.logic.polling.task.impl;

import android.os.HandlerThread;

import com.ms.sdk.plugin.payment.db.action.OrderAction;
import com.ms.sdk.plugin.payment.logic.polling.notify.PollingNotifyImpl;
import com.ms.sdk.plugin.payment.model.QueryOrder;
import com.ms.sdk.utils.EncryptUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class PollingImpl implements IPolling {
    private static final String TAG = "PayPollingTaskImpl";

    protected abstract OrderAction getOrderTable();

    /**
     * Must return a thread that has not been started yet, because every caller starts it once, and
     * starting an already started thread throws IllegalThreadStateException.
     */
    protected abstract HandlerThread create(List<String> orderIds, int strategy);

    /**
     * 保存订单并开始 策略一轮询
     */
    @Override
    public void createTask(String userId, String orderId) {
        List<String> orderIds = new ArrayList<>();
        orderIds.add(orderId);
        getOrderTable().addOrder(EncryptUtils.encryptMD5ToString(userId), orderId, System.currentTimeMillis());
        createTask(orderIds, 1);
    }


    /**
     * 轮询检查订单状态
     *
     * @param orderIds 订单id
     * @param strategy 策略
     */
    @Override
    public void createTask(List<String> orderIds, int strategy) {
        if (orderIds.size() == 0) {
            return;
        }
        HandlerThread handlerThread = create(orderIds, strategy);
        handlerThread.start();
    }

    /**
     * 创建一个新的队列，并切换到策略二变为队列首
     *
     * @param orderId 订单id
     */
    @Override
    public void changeTaskStrategy2(String orderId) {
        boolean isSuc = PollingNotifyImpl.get().changeStrategy(orderId, 2);
        if (isSuc) {
            return;
        }

        //运行队列中不存在
        QueryOrder queryOrder = getOrderTable().getOrder(orderId);
        if (queryOrder != null) {
            List<String> orderIds = new ArrayList<>();
            orderIds.add(orderId);
            HandlerThread handlerThread = create(orderIds, 2);
            handlerThread.start();
        }
    }
}
