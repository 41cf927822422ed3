/*
 * Names router pool threads "ms_router_pool_<pool>_thread_<n>". The pool counter is static and
 * shared by every factory, while each factory has its own thread counter. For example, the third
 * thread of the second factory created is ms_router_pool_2_thread_3.
 */
package com.ms.sdk.base.router.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池的线程工厂，按 "池序号-线程序号" 给线程命名
 */
public class DefaultThreadFactory implements ThreadFactory {
    private static final AtomicInteger poolNumber = new AtomicInteger(1);

    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;

    public DefaultThreadFactory() {
        // getAndIncrement gives each new factory a distinct pool number, even when factories are
        // created concurrently.
        namePrefix = "ms_router_pool_" + poolNumber.getAndIncrement() + "_thread_";
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, namePrefix + threadNumber.getAndIncrement());
    }
}
