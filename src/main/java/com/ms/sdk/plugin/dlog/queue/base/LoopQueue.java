/*
 * Makes the timer queue repeat and follow the app moving between foreground and background. Each
 * tick re-arms the next tick and then calls loopNotify. The first wake registers one lifecycle
 * callback, which records the foreground flag before it calls the background or foreground hook.
 * Subclasses supply loopNotify and may override the hooks to pause or resume themselves.
 */
package com.ms.sdk.plugin.dlog.queue.base;

import com.ms.sdk.plugin.dlog.mannager.LifecycleManager;

/**
 * 循环队列，处理固定的工作
 */
public abstract class LoopQueue extends TimerQueue {


    /**
     * 应用是否在前台
     */
    private boolean isForeground = true;

    private LifecycleManager.CallBack activityLifecycleCallback;

    public LoopQueue(String name) {
        super(name);
    }

    /**
     * 定时器回调，安排下一次定时同时执行循环事件
     */
    @Override
    protected void timerNotify() {
        // Re-arming before loopNotify means the period is measured from the start of each tick,
        // not from its end.
        nextTimer();
        loopNotify();
    }

    @Override
    protected synchronized void wake(long time) {
        // A positive time sets the period; zero or less starts with a period of zero.
        if (time > 0) {
            super.wake(time);
        } else {
            // Zero is passed instead of a negative value because TimerQueue ignores negative
            // times. With zero, each tick re-arms with no delay.
            super.wake(0);
        }

        // 监听生命周期回调
        if (activityLifecycleCallback == null) {
            // 创建
            activityLifecycleCallback = new LifecycleManager.CallBack() {
                @Override
                public void background() {
                    isForeground = false;
                    LoopQueue.this.background();
                }

                @Override
                public void foreground() {
                    isForeground = true;
                    LoopQueue.this.foreground();
                }
            };
            LifecycleManager.getInstance().addCallBack(activityLifecycleCallback);
        }
    }

    @Override
    public void sleep() {
        super.sleep();
        // 删除生命周期回调
        if (isForeground && activityLifecycleCallback != null) {
            LifecycleManager.getInstance().removeCallBack(activityLifecycleCallback);
            activityLifecycleCallback = null;
        }


    }

    /**
     * 应用切回后台
     */
    protected void background() {

    }

    /**
     * 应用切回前台
     */
    protected void foreground() {

    }


    /**
     * 定时循环事件
     */
    protected abstract void loopNotify();


}
