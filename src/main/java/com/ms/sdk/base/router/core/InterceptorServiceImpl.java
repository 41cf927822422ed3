/*
 * Chains the entries of Warehouse.interceptors by index. execute(i) gives the postcard to
 * interceptor i with a callback whose onContinue recurses to i+1. When the index passes the end,
 * the outer callback continues. An interrupt is logged and passed straight out, and later
 * interceptors never run.
 */
package com.ms.sdk.base.router.core;

import android.content.Context;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.facade.Postcard;
import com.ms.sdk.base.router.facade.callback.InterceptorCallback;
import com.ms.sdk.base.router.facade.service.InterceptorService;
import com.ms.sdk.base.router.facade.template.IInterceptor;

/**
 * 按优先级依次执行拦截器: 拦截器调用 onContinue 交给下一个，最后一个 onContinue 执行路由；
 * 任一拦截器调用 onInterrupt 即停止。拦截器可以在别的线程里继续，之后的流程就在那个线程上执行。
 */
public class InterceptorServiceImpl implements InterceptorService {
    private static final String TAG = "ARouter::InterceptorService";

    @Override
    public void doInterceptions(Postcard postcard, InterceptorCallback callback) {
        execute(0, postcard, callback);
    }

    private static void execute(final int index, Postcard postcard, final InterceptorCallback callback) {
        // Example: with two interceptors, indices 0 and 1 run and index 2 lands here. With none,
        // this fires at once on the caller's thread.
        if (index >= Warehouse.interceptors.size()) {
            callback.onContinue(postcard);
            return;
        }
        final IInterceptor interceptor = Warehouse.interceptors.get(index);
        // If an interceptor never calls either callback method, the chain stops silently and the
        // outer callback never fires.
        interceptor.process(postcard, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard postcard) {
                // The postcard passed on is whatever the interceptor supplied, so an interceptor
                // can replace or modify it for the rest of the chain.
                execute(index + 1, postcard, callback);
            }

            @Override
            public void onInterrupt(Throwable exception) {
                MSLog.d(TAG, "interrupted by " + interceptor.getClass().getSimpleName()
                        + (exception == null ? "" : ": " + exception.getMessage()));
                callback.onInterrupt(exception);
            }
        });
    }

    @Override
    public void load(Context context) {
        // 拦截器由 LogisticsCenter 在初始化时创建
    }
}
