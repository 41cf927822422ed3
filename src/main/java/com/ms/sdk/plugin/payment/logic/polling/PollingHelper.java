/*
 * Restarts order-status polling for one account from orders saved in the local database.
 * OrderPollingStart derives the lookup key, and startTaskFromDB drops stale orders, groups the
 * rest by strategy and writes back their strategy-4 counters. runTask then hands each group to
 * OrderPollingTask in batches of at most five. stopAllPollingTask goes through PollingNotifyImpl
 * and asks every registered task to stop.
 */
package com.ms.sdk.plugin.payment.logic.polling;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.payment.db.action.OrderAction;
import com.ms.sdk.plugin.payment.db.action.base.DataBase;
import com.ms.sdk.plugin.payment.logic.polling.notify.PollingNotifyImpl;
import com.ms.sdk.plugin.payment.logic.polling.task.OrderPollingTask;
import com.ms.sdk.plugin.payment.logic.polling.task.base.BasePollingTask;
import com.ms.sdk.plugin.payment.model.QueryOrder;
import com.ms.sdk.utils.EncryptUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PollingHelper {
    
    public static final String TAG = PollingHelper.class.getSimpleName();
    /**
     * Limits for the strategy-4 pass: an order is re-queried at most once per day and at most
     * three times before it is deleted.
     */
    private static final int STRATEGY4_INTERVAL_DAY = 1;
    private static final int STRATEGY4_POLLING_MAX = 3;
    /**
     * Orders older than this many days are deleted without a query; QUREY_ORDER_MAX caps how many
     * order ids go into one task.
     */
    private static final int ORDER_VALID_DAY = 7;
    private static final int QUREY_ORDER_MAX = 5;
    
    
    public static void OrderPollingStart(String serialNo) {
        // Stored orders are looked up by the MD5 string of serialNo, not by serialNo itself.
        startTaskFromDB(new OrderAction(DataBase.getInstance(ApplicationCache.get()).mSQLiteDatabase), EncryptUtils.encryptMD5ToString(serialNo));
    }
    
    public static void stopAllPollingTask() {
        PollingNotifyImpl.get().stop(null);
    }
    
    private static void startTaskFromDB(OrderAction order_action, String userid) {
        List<QueryOrder> list = order_action.getAllOrder(userid);
        if (list.size() == 0) {
            return;
        }
        
        List<String> list_orders_stragety3 = new ArrayList<>();
        List<String> list_orders_stragety4 = new ArrayList<>();
        for (QueryOrder order : list) {
            long currentTime = System.currentTimeMillis();
            // A missing creation time counts as expired, so such rows are deleted just like orders
            // older than seven days.
            if (order.creatTime == 0L || isTimeout(order.creatTime, currentTime, ORDER_VALID_DAY)) {
                MSLog.d(TAG, "订单:" + order.orderId + "创建时间已经超过" + ORDER_VALID_DAY + "天,属于无效订单，不再进行查询并从本地删除");
                order_action.deleteOrder(order.orderId);
                continue;
            }
            // Orders still on strategy 1, 2 or 3 are all resumed under strategy 3, and each has
            // its strategy-4 count reset to 0 with the current time stored as its last query time.
            if (order.currentStrategy == BasePollingTask.POLLING_STRATEGY_1 || order.currentStrategy == BasePollingTask.POLLING_STRATEGY_2 || order.currentStrategy == BasePollingTask.POLLING_STRATEGY_3) {
                list_orders_stragety3.add(order.orderId);
                order_action.updataQueryOrderStrategy4(order.orderId, 0, System.currentTimeMillis());
            } else {
                if (order.strategy4QueryCount < STRATEGY4_POLLING_MAX) {
                    // A zero last-query time is handled like a recent query, so the order is
                    // skipped; otherwise it is queried only once more than 24 hours have passed.
                    if (order.lastQueryTime == 0L || !isTimeout(order.lastQueryTime, currentTime, STRATEGY4_INTERVAL_DAY)) {
                        MSLog.d(TAG, "订单:" + order.orderId + "策略4距离上一次查询时间未超过24小时，本次不进行查询");
                        continue;
                    }
                    list_orders_stragety4.add(order.orderId);
                    MSLog.d(TAG, "订单:" + order.orderId + "策略4已查询次数为" + order.strategy4QueryCount);
                    // The prefix increment updates both the in-memory order and the stored count,
                    // e.g. a count of 1 is saved as 2.
                    order_action.updataQueryOrderStrategy4(order.orderId, ++order.strategy4QueryCount, System.currentTimeMillis());
                } else {
                    MSLog.d(TAG, "订单:" + order.orderId + "策略4查询次数已达" + STRATEGY4_POLLING_MAX + "次,属于无效订单,不再进行查询并从本地删除");
                    order_action.deleteOrder(order.orderId);
                }
            }
        }
        runTask(list_orders_stragety3, BasePollingTask.POLLING_STRATEGY_3);
        runTask(list_orders_stragety4, BasePollingTask.POLLING_STRATEGY_4);
    }
    
    
    private static void runTask(List<String> order_list, int strategy) {
        if (order_list.size() > QUREY_ORDER_MAX) {
            // With 12 ids, task_count is ceil(12 / 5) = 3, giving the index ranges 0-4, 5-9 and
            // 10-11; only the last batch can be shorter than five.
            int task_count = (int) Math.ceil(order_list.size() / ((double) QUREY_ORDER_MAX));
            for (int i = 0; i < task_count; i++) {
                int start = i * QUREY_ORDER_MAX;
                try {
                    int end = (order_list.size() > 0) ? ((i == (task_count - 1)) ? (order_list.size() - 1) : ((i + 1) * QUREY_ORDER_MAX - 1)) : 0;
                    List<String> queue = new ArrayList<>();
                    // A one-id batch, such as the third batch of 11 ids (start and end both 10),
                    // is added by get.
                    if (start == end) {
                        queue.add(order_list.get(end));
                    } else {
                        queue.addAll(order_list.subList(start, end + 1));
                    }
                    OrderPollingTask.getInstance().createTask(queue, strategy);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Five or fewer ids, including an empty list, go to createTask unchanged.
            OrderPollingTask.getInstance().createTask(order_list, strategy);
        }
    }
    
    
    /**
     * @param lastTime 起始时间
     * @param currentTime 当前查询时间
     * @param days_int 有效天数
     * @return 是否超过有效天数
     */
    private static boolean isTimeout(long lastTime, long currentTime, int days_int) {
        double hours = 0;//小时数
        try {
            // Formatting to second precision and parsing back drops the milliseconds from both
            // times before they are subtracted.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
            String startTime = sdf.format(new Date(lastTime));
            String endTime = sdf.format(new Date(currentTime));
            Date start = sdf.parse(startTime);
            Date end = sdf.parse(endTime);
            long diff = end.getTime() - start.getTime();
            hours = (double) diff * 1.0 / (1000 * 60 * 60);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // The limit is exclusive: with 7 days, an order exactly 168 hours old is still valid, and
        // a negative difference or a parse failure never times out.
        return hours > days_int * 24;
    }
    
    
}
