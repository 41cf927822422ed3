/*
 * Supplies one shared cached thread pool for background work; it reuses idle threads and starts
 * new ones when all are busy.
 */
package com.ms.sdk.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台任务线程池（SDK 初始化、读配置等）
 */
public class ThreadPoolUtil {

    private static final Executor EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        // Atomic because the pool may create threads from several submitting threads; names run
        // ms-pool-1, ms-pool-2 and so on.
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ms-pool-" + count.incrementAndGet());
            // 守护线程，不挡进程退出
            thread.setDaemon(true);
            return thread;
        }
    });

    public static Executor get() {
        return EXECUTOR;
    }
}
