/*
 * Provides one process-wide executor for dlog background work, created on the first getInstance
 * call. Core and maximum sizes are equal, so the pool never grows past its core threads. When the
 * bounded queue is full, overflow goes to a handler that does nothing.
 */
package com.ms.sdk.plugin.dlog.utils;

import com.ms.sdk.base.router.thread.DefaultThreadFactory;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DlogThreadPool extends ThreadPoolExecutor {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * 初始线程数
     */
    private static final int INIT_THREAD_COUNT = CPU_COUNT * 2;
    /**
     * 最大线程数
     */
    private static final int MAX_THREAD_COUNT = INIT_THREAD_COUNT;
    /**
     * 多余空闲线程存活时常
     */
    private static final long SURPLUS_THREAD_LIFE = 30L;

    private static DlogThreadPool instance;

    public static DlogThreadPool getInstance() {
        if (instance == null) {
            synchronized (DlogThreadPool.class) {
                if (instance == null) {
                    // On a 4-core device this gives 8 threads and up to 64 queued tasks, so a 73rd
                    // outstanding task is rejected. The 30 s keep-alive only applies to threads
                    // above the core size, and there are none here.
                    instance = new DlogThreadPool(INIT_THREAD_COUNT, MAX_THREAD_COUNT, SURPLUS_THREAD_LIFE, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(64), new DefaultThreadFactory());
                }
            }
        }
        return instance;
    }

    private DlogThreadPool(int corePoolSize, int maximumPoolSize,
                           long keepAliveTime, TimeUnit unit,
                           BlockingQueue<Runnable> workQueue,
                           ThreadFactory threadFactory) {
        // The empty handler discards rejected tasks and execute returns normally, so callers
        // cannot tell that a task was never run.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            }
        });
    }
}
