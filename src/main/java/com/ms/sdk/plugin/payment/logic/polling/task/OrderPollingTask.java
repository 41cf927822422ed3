/*
 * Singleton polling job for pending payment orders. PollingImpl calls create to build one
 * HandlerThread task for a list of order numbers, and getOrderTable to reach the stored orders. On
 * each execute, a task sends a single query covering all its orders. The callback shares the
 * task's orderList and this singleton's action field, and uses them to drop paid orders.
 */
package com.ms.sdk.plugin.payment.logic.polling.task;

import android.os.HandlerThread;

import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.MsRsaUtil;
import com.ms.sdk.plugin.payment.db.action.OrderAction;
import com.ms.sdk.plugin.payment.db.action.base.DataBase;
import com.ms.sdk.plugin.payment.logic.pay.MsPayRequest;
import com.ms.sdk.plugin.payment.logic.polling.task.base.BasePollingTask;
import com.ms.sdk.plugin.payment.logic.polling.task.impl.PollingImpl;
import com.ms.sdk.plugin.payment.report.pay.PayReport;

import java.util.List;

/**
 * 功能描述:订单轮询任务
 */
public class OrderPollingTask extends PollingImpl {
    private OrderPollingTask() {
    }

    /**
     * The query callback reads this directly; while it is still null, paid orders are removed from
     * polling but not from the table.
     */
    OrderAction action;

    /***
     * 获取订单轮询任务唯一实例
     * @return 单例
     */
    public static OrderPollingTask getInstance() {
        return SingleTonFifthInner.SINGLETON;
    }

    /**
     * 单例
     */
    private static class SingleTonFifthInner {
        private static final OrderPollingTask SINGLETON = new OrderPollingTask();
    }

    @Override
    protected HandlerThread create(List<String> taskInfo, int interval) {
        return new Task(taskInfo, interval);
    }

    @Override
    protected OrderAction getOrderTable() {
        // The table is built on first use from the application's database and reused after that.
        if (action == null) {
            action = new OrderAction(DataBase.getInstance(ApplicationCache.get()).mSQLiteDatabase);
        }
        return action;
    }


    class Task extends BasePollingTask {
        List<String> orderList;
        private static final int PAY_SUCCESS_CODE = 1;

        /**
         * 构造
         *
         * @param taskInfo  任务信息
         */
        public Task(List<String> taskInfo, int promptReq) {
            // The task name is the list's toString, for example "[A, B]".
            super(taskInfo.toString(), promptReq);
            // The caller's list is kept, not a copy, so orders removed by the callback also
            // disappear from it.
            this.orderList = taskInfo;
        }

        @Override
        protected boolean isCurrentTask(String track) {
            // A track matches this task only while that order is still pending in the list.
            if (orderList.contains(track))
                return true;

            return false;
        }

        @Override
        protected void execute() {
            queryOrderState();
        }

        /**
         * 查询订单状态
         */
        @PayReport(eventId = "mssdk_pay", eventParam = "pay_order_query")
        private void queryOrderState() {

            // The callback gets this task so it can reach orderList, decryptRSA, onQuit and
            // onContinue.
            MsPayRequest.queryOrderState(ApplicationCache.get(), orderList, new OrderPollingTask$Task$1(this));


        }

        /**
         * 订单查询成功的上报点
         */
        @PayReport(eventId = "mssdk_pay", eventParam = "pay_order_query", eventParamValue = "order_query_success")
        final void orderSuccess(String result) {
        }

        /**
         * Decrypts the query result before the callback parses it as OrderQueryResult JSON.
         */
        final String decryptRSA(String content) {
            return MsRsaUtil.decrypt(content);
        }
    }


}
