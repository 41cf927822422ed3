/*
 * Lazily creates one shared single-thread executor whose daemon worker runs tasks one at a time,
 * in submission order.
 */
package com.ms.sdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 线程池
 */
public class ThreadUtils {

    private static ExecutorService sSinglePool;

    /**
     * 单线程池，任务按提交顺序执行
     */
    public static synchronized ExecutorService getSinglePool() {
        // The synchronized getter makes the null check and the creation one step, so concurrent
        // first callers still get the same executor.
        if (sSinglePool == null) {
            sSinglePool = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "ms-single-pool");
                    // 守护线程，不挡进程退出
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        return sSinglePool;
    }
}
