/*
 * Static entry point the game calls; it holds no state and forwards every call unchanged. Startup,
 * the debug flag, initialisation, routed actions and the notify listener go to SdkCore, and
 * application and activity lifecycle events go to LifecyclesDispatcher. Any ordering rule beyond
 * the stated appStart-first requirement is enforced by those classes, not here.
 */
package com.ms.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.ms.sdk.core.SdkCore;
import com.ms.sdk.core.callback.MSLDCallback;
import com.ms.sdk.core.callback.MSLDNotifyListener;
import com.ms.sdk.core.manager.LifecyclesDispatcher;

import java.util.HashMap;

/**
 * SDK 对外接口: 游戏通过它启动 SDK、调用插件功能并转发生命周期
 */
public class MSLDSDK {

    /**
     * 游戏 Application 中调用, 必须在其他接口之前
     */
    public static void appStart(Application application) {
        SdkCore.appStart(application);
    }

    /**
     * 游戏 Application.onCreate 中 appStart 之后调用, 转给各插件
     */
    public static void appOnCreate(Application application) {
        LifecyclesDispatcher.appOnCreate(application);
    }

    public static void setDebugEnable(boolean enable) {
        SdkCore.setDebugEnable(enable);
    }

    public static void initSDK(Activity activity, MSLDCallback callback) {
        SdkCore.initSDK(activity, callback);
    }

    /**
     * Callback form of a routed call; the result arrives through the callback rather than as a
     * return value.
     */
    public static void action(Activity activity, String route, HashMap<String, Object> params, MSLDCallback callback) {
        SdkCore.action(activity, route, params, callback);
    }

    /**
     * T is inferred from the caller's assignment target, and nothing in this method checks that it
     * matches what the route returns.
     */
    public static <T> T syncAction(Activity activity, String route, HashMap<String, Object> params) {
        return SdkCore.syncAction(activity, route, params);
    }

    /**
     * Forwards to SdkCore.setListener; whether a second registration replaces the first is decided
     * there.
     */
    public static void registerNotifyListener(MSLDNotifyListener listener) {
        SdkCore.setListener(listener);
    }

    /**
     * Activity lifecycle events are passed straight through with the same arguments; nothing is
     * filtered or reordered here.
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        LifecyclesDispatcher.onCreate(activity, savedInstanceState);
    }

    public static void onStart(Activity activity) {
        LifecyclesDispatcher.onStart(activity);
    }

    public static void onResume(Activity activity) {
        LifecyclesDispatcher.onResume(activity);
    }

    public static void onPause(Activity activity) {
        LifecyclesDispatcher.onPause(activity);
    }

    public static void onStop(Activity activity) {
        LifecyclesDispatcher.onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        LifecyclesDispatcher.onDestroy(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        LifecyclesDispatcher.onNewIntent(activity, intent);
    }

    /**
     * requestCode and resultCode are forwarded untouched, so each receiver must recognise its own
     * request codes.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LifecyclesDispatcher.onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        LifecyclesDispatcher.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }
}
