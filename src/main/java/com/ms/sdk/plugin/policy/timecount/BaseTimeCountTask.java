package com.ms.sdk.plugin.policy.timecount;

/**
 * Setters return the task so calls can be chained; call them before start().
 */
public interface BaseTimeCountTask {

    /**
     * set total CountTime
     */
    BaseTimeCountTask setTotalTime(long totalTime);

    /**
     * set CountTime Listener
     */
    BaseTimeCountTask setListener(TimeCountListener listener);

    /**
     * set task tag when start {@code start()}
     */
    BaseTimeCountTask setTag(Object tag);

    /**
     * @return is Running
     */
    boolean isRunning();

    /**
     * @return is Pause
     */
    boolean isPause();

    /**
     * start the task
     */
    void start();

    /**
     * pause the task
     */
    void pause();

    /**
     * restart the task when pause
     */
    void restart();

    /**
     * cancel the task
     */
    void cancel();

    TimeCountListener getListener();

    long getTotalTime();

    long getRemainTime();

    int getStatus();

    Object getTag();
}
