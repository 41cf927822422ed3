package com.ms.sdk.plugin.policy.timecount;

/**
 * Description 倒计时状态
 */
public class TimeCountStatus {
    /**
     * error
     */
    public static final int ERROR = -1;

    /**
     * normal
     */
    public static final int NORMAL = 1;

    /**
     * is running
     */
    public static final int RUNNING = 2;

    /**
     * pause
     */
    public static final int PAUSE = 3;

    /**
     * completed
     */
    public static final int COMPLETED = 4;
}
