/*
 * Runs a timer on its own handler thread and calls timerNotify on that thread once per period.
 * wake stores the period. It then either starts the thread, whose looper setup creates the handler
 * and posts a wake message, or posts the wake message directly. sleep posts a message that cancels
 * the pending tick. Each tick fires once, so subclasses must call nextTimer to get another one.
 */
package com.ms.sdk.plugin.dlog.queue.base;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ms.sdk.plugin.dlog.utils.DlogLog;

/**
 * 定时队列，按固定周期发出通知
 */
public abstract class TimerQueue extends HandlerThread implements IQueue {

    private static final String TAG = "DLOG:LoopQueue";

    private ReportHandler handler;

    /**
     * Delay in milliseconds between ticks. It is read each time a tick is scheduled, so a change
     * made while the timer is awake applies from the next scheduling.
     */
    private long period = -1;

    /**
     * Stops a second wake that arrives before the looper is ready from calling start again, which
     * would throw on an already started thread.
     */
    private volatile boolean started = false;
    public TimerQueue(String name) {
        super(name);

    }

    /**
     * 定时循环
     */
    @Override
    public void wake() {
        wake(0);
    }

    /**
     * 定时循环
     * @param time 时间
     */
    protected synchronized void wake(long time) {
        if (time < 0){
            return;
        }
        period = time;
        if (handler == null) {
            if (!started) {
                started = true;
                start();
            }
        } else {
            handlerWake();
        }
    }

    @Override
    public void sleep(){
        // There is no handler before the looper is ready, so an early sleep is dropped and the
        // later looper setup still wakes the timer.
        handlerSleep();
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        handler = new ReportHandler(this);
        handlerWake();
    }


    protected void nextTimer() {
        handlerNextTimer();
    }

    private void handlerWake(){
        if (handler != null){
            handler.wake();
        }
    }
    private void handlerSleep(){
        if (handler != null){
            handler.sleep();
        }
    }
    private void handlerNextTimer() {
        if (handler != null){
            handler.next();
        }
    }

    /**
     * 定时器定时间通知接口
     */
    protected abstract void timerNotify();

    /**
     * 内部定时器对象
     */
    static class ReportHandler extends Handler{
        private static final int CANSTANT_TIMER_SLEEP = 0;
        private static final int CANSTANT_TIMER_WAKE = 1;
        private static final int CANSTANT_TIMER_WHAT = 2;
        private boolean wake = false;
        TimerQueue mQueue;
        public ReportHandler(TimerQueue queue){
            this.mQueue = queue;
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){

                case CANSTANT_TIMER_SLEEP:
                    // 休眠
                    DlogLog.d(TAG, "定时器"+Thread.currentThread().getName() + "状态:休眠");
                    removeMessages(CANSTANT_TIMER_WHAT);
                    wake = false;
                    break;
                case CANSTANT_TIMER_WAKE:
                    // 唤醒
                    if (wake){
                        return;
                    }
                    DlogLog.d(TAG, "定时器"+Thread.currentThread().getName() + "状态:唤醒");
                    sendEmptyMessageDelayed(CANSTANT_TIMER_WHAT, mQueue.period);
                    wake = true;
                    break;
                case CANSTANT_TIMER_WHAT:
                    // 通知
                    DlogLog.d(TAG, "定时器"+Thread.currentThread().getName() + "状态:通知");
                    mQueue.timerNotify();
                    break;
                default:
                    break;
            }

        }

        public void wake(){
            sendEmptyMessage(CANSTANT_TIMER_WAKE);
        }
        public void sleep(){
            sendEmptyMessage(CANSTANT_TIMER_SLEEP);
        }

        public void next(){
            // Removing first leaves at most one pending tick, even if another tick is still
            // queued.
            removeMessages(CANSTANT_TIMER_WHAT);
            sendEmptyMessageDelayed(CANSTANT_TIMER_WHAT, mQueue.period);
        }
    }



}
