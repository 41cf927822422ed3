/*
 * Runs one order-polling job on its own HandlerThread, repeating the subclass's execute step on a
 * timed schedule chosen by the current strategy. Once the looper is ready, the task registers with
 * PollingNotifyImpl and posts a first message whose what code is the strategy. Each handled
 * message raises pollingCount and calls execute. onContinue schedules the next round, or quits
 * once that strategy's count is used up, and onQuit ends the task at once. A matching strategy
 * change from the notifier restarts the schedule under strategy 2, and a matching stop quits the
 * task.
 */
package com.ms.sdk.plugin.payment.logic.polling.task.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.plugin.payment.logic.polling.notify.IPollingNotify;
import com.ms.sdk.plugin.payment.logic.polling.notify.PollingNotifyImpl;

import java.lang.ref.WeakReference;

/**
 * 轮询任务抽象类
 */
public abstract class BasePollingTask extends HandlerThread implements IPollingNotify {

    public static final String TAG = BasePollingTask.class.getSimpleName();
    /**
     * Each strategy number doubles as the message what code; its _COUNT value is how many executes
     * that strategy allows before the task quits.
     */
    public static final int POLLING_STRATEGY_1 = 1;
    public static final int POLLING_STRATEGY_1_COUNT = 3;
    public static final int POLLING_STRATEGY_2 = 2;
    public static final int POLLING_STRATEGY_2_COUNT = 6;
    public static final int POLLING_STRATEGY_3 = 3;
    public static final int POLLING_STRATEGY_3_COUNT = 2;
    public static final int POLLING_STRATEGY_4 = 4;
    public static final int POLLING_STRATEGY_4_COUNT = 1;

    public String mName;
    private int mCurrentTrategy = POLLING_STRATEGY_1;
    private int pollingCount = 0;
    private BasePollingTask.TaskHandler handler;

    /**
     * 任务构造函数
     *
     * @param name                      任务标记
     * @param strategy_polling_interval 轮询策略
     */
    public BasePollingTask(String name, int strategy_polling_interval) {
        super(name);
        this.mName = name;
        this.mCurrentTrategy = strategy_polling_interval;
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        PollingNotifyImpl.get().regist(this);
        // The handler is created on the task's own thread, so it binds to this looper, and every
        // later send and remove goes through it.
        handler = new TaskHandler(this);
        // The first delay uses count 0, e.g. no wait for strategy 3 and 20 s for strategy 1.
        handler.sendEmptyMessageDelayed(mCurrentTrategy, getDelayMillis(mCurrentTrategy, pollingCount));
        log("开始创建轮询任,当前策略:" + mCurrentTrategy);
    }

    //按当前策略发送下一次轮询消息,次数用尽则退出
    private void sendEmptyMessage() {
        // This runs after execute, when pollingCount already includes that round: for strategy 3
        // the check passes at count 1 and fails at count 2, so the task quits after two executes.
        switch (mCurrentTrategy) {
            case POLLING_STRATEGY_1:
                if (pollingCount < POLLING_STRATEGY_1_COUNT) {
                    handler.sendEmptyMessageDelayed(POLLING_STRATEGY_1, getDelayMillis(mCurrentTrategy, pollingCount));
                } else {
                    quit();
                }
                return;
            case POLLING_STRATEGY_2:
                if (pollingCount < POLLING_STRATEGY_2_COUNT) {
                    handler.sendEmptyMessageDelayed(POLLING_STRATEGY_2, getDelayMillis(mCurrentTrategy, pollingCount));
                } else {
                    quit();
                }
                return;
            case POLLING_STRATEGY_3:
                if (pollingCount < POLLING_STRATEGY_3_COUNT) {
                    handler.sendEmptyMessageDelayed(POLLING_STRATEGY_3, getDelayMillis(mCurrentTrategy, pollingCount));
                } else {
                    quit();
                }
                return;
            case POLLING_STRATEGY_4:
                if (pollingCount < POLLING_STRATEGY_4_COUNT) {
                    handler.sendEmptyMessageDelayed(POLLING_STRATEGY_4, getDelayMillis(mCurrentTrategy, pollingCount));
                } else {
                    quit();
                }
        }
    }

    //计算延时
    private long getDelayMillis(int strategy, int count) {
        long millis = 0;
        switch (strategy) {
            case POLLING_STRATEGY_1:
                millis = 20 * 1000L;
                break;
            case POLLING_STRATEGY_2:
                millis = getStrategy2DelayMillis(count);
                break;
            case POLLING_STRATEGY_3:
                millis = getStrategy3DelayMillis(count);
                break;
            case POLLING_STRATEGY_4:
                millis = 20 * 1000L;
                break;
            default:
                break;
        }
        return millis;
    }


    /**
     * Delays grow like Fibonacci numbers from 2 s and 4 s; for counts 0 to 5 they are 2, 4, 6, 10,
     * 16 and 26 seconds, covering the six strategy-2 rounds.
     */
    private long getStrategy2DelayMillis(int count) {
        if (count == 0) {
            return 2 * 1000L;
        }
        if (count == 1) {
            return 4 * 1000L;
        }
        return getStrategy2DelayMillis(count - 2) + getStrategy2DelayMillis(count - 1);
    }

    /**
     * The first strategy-3 query runs at once and the second after 20 s; this method is protected,
     * so a subclass can change the spacing.
     */
    protected long getStrategy3DelayMillis(int count) {
        if (count == 0) {
            return 0L;
        }
        return 20 * 1000L;
    }

    //迭代计数
    private void addPollingCount() {
        pollingCount++;
    }

    @Override
    public boolean quit() {
        // Unregistering first stops broadcasts from reaching this task, then any pending poll
        // message is dropped before the looper stops.
        PollingNotifyImpl.get().unRegist(this);
        removeAllMessages();
        return super.quit();
    }

    private void removeAllMessages() {
        handler.removeMessages(POLLING_STRATEGY_1);
        handler.removeMessages(POLLING_STRATEGY_2);
        handler.removeMessages(POLLING_STRATEGY_3);
        handler.removeMessages(POLLING_STRATEGY_4);
    }

    private void setCurrentTrategy(int currentTrategy) {
        this.mCurrentTrategy = currentTrategy;
    }

    private void setPollingCount(int pollingCount) {
        this.pollingCount = pollingCount;
    }

    //驱动轮询执行的Handler
    static class TaskHandler extends Handler {


        /**
         * The task is held through a weak reference, so queued messages do not keep it reachable.
         */
        WeakReference<BasePollingTask> payPollingTask;

        public TaskHandler(BasePollingTask payPollingTask) {
            this.payPollingTask = new WeakReference<>(payPollingTask);
        }

        public BasePollingTask getTask() {
            return payPollingTask.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The count is raised before execute, so the first execute sees pollingCount 1.
            getTask().addPollingCount();
            getTask().log("轮询策略" + getTask().mCurrentTrategy + ",已发起第" + getTask().pollingCount + "次轮询");
            getTask().execute();
        }
    }


    protected abstract void execute();


    /**
     * @return 当前任务是否持有orderId这张订单的处理权
     */
    protected abstract boolean isCurrentTask(String orderId);

    /**
     * 动作1：任务更新为轮询策略2;
     */
    private void changeTaskStrategy2() {
        log("收到支付完成动作,停止轮询策略1,启动轮询策略2");
        // Pending messages are cleared and the count is reset, so a task midway through strategy 1
        // drops its queued 20 s poll and polls again 2 s later.
        removeAllMessages();
        setCurrentTrategy(POLLING_STRATEGY_2);
        setPollingCount(0);
        sendEmptyMessage();
    }

    /**
     * 动作2；任务关闭
     */
    public void onQuit() {
        quit();
    }

    /**
     * 动作3,继续任务;
     */
    public void onContinue() {
        sendEmptyMessage();
    }

    @Override
    public boolean changeStrategy(String orderId, int strategy) {
        // The strategy argument is not read: a task that owns orderId always switches to strategy
        // 2.
        if (isCurrentTask(orderId)) {
            changeTaskStrategy2();
            return true;
        }
        return false;
    }

    @Override
    public void stop(String orderId) {
        // An empty or null orderId stops every task, which is how stopAllPollingTask ends them
        // all.
        if (TextUtils.isEmpty(orderId) || isCurrentTask(orderId)) {
            quit();
        }
    }

    private void log(String log) {
        MSLog.d(TAG, "订单号:" + mName + "," + log);
    }

}
