/*
 * Forwards every ExecutorService call unchanged to the wrapped executor, so holders of the wrapper
 * never see the concrete pool class. When the wrapper becomes unreachable, garbage collection may
 * run finalize, which shuts the wrapped pool down so its threads can end even if no owner called
 * shutdown.
 */
package com.zenvidex.library.nuuid.wrapper;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 只暴露 ExecutorService 方法的包装，回收时关闭线程池
 * (JDK 中同名类不是 public，这里自己写)
 */
public class FinalizableDelegatedExecutorService implements ExecutorService {

    /**
     * The wrapped executor. This class never replaces it, and all state such as queued tasks lives
     * there.
     */
    private final ExecutorService e;

    public FinalizableDelegatedExecutorService(ExecutorService executor) {
        e = executor;
    }

    @Override
    public void execute(Runnable command) {
        e.execute(command);
    }

    @Override
    public void shutdown() {
        e.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return e.shutdownNow();
    }

    @Override
    public boolean isShutdown() {
        return e.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return e.isTerminated();
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return e.awaitTermination(timeout, unit);
    }

    @Override
    public Future<?> submit(Runnable task) {
        // Futures come from the wrapped pool, so cancel and get act on its tasks directly.
        return e.submit(task);
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        return e.submit(task);
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        return e.submit(task, result);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        return e.invokeAll(tasks);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
            throws InterruptedException {
        return e.invokeAll(tasks, timeout, unit);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks)
            throws InterruptedException, ExecutionException {
        return e.invokeAny(tasks);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return e.invokeAny(tasks, timeout, unit);
    }

    @Override
    protected void finalize() throws Throwable {
        // Uses shutdown rather than shutdownNow, so tasks already submitted still run. When
        // finalize runs is up to the collector and it may never run, so an explicit shutdown
        // remains the dependable path.
        e.shutdown();
        super.finalize();
    }
}
