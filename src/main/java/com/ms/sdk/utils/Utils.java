/*
 * Gives all helpers the process Application by casting the object held in ApplicationCache.
 */
package com.ms.sdk.utils;

import android.app.Application;

import com.ms.sdk.base.utils.ApplicationCache;

/**
 * 工具类入口：取 Application
 */
public class Utils {

    /**
     * SDK 在 appStart 时把 Application 存进 ApplicationCache，这里直接取用
     */
    public static Application getApp() {
        return (Application) ApplicationCache.get();
    }
}
