/*
 * Posts runnables to the main thread through one main-looper Handler, either immediately or after
 * a delay given in milliseconds.
 */
package com.ms.sdk.base.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程任务投递工具
 */
public class MsThreadUtil {

    private static final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static void postMainThread(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    public static void postDelayedMainThread(Runnable runnable, long delayMillis) {
        mMainHandler.postDelayed(runnable, delayMillis);
    }
}
