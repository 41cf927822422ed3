package com.ms.sdk.core;

import android.app.Activity;
import android.app.Application;

import com.ms.sdk.core.callback.MSLDCallback;
import com.ms.sdk.core.callback.MSLDNotifyListener;

import java.util.HashMap;

/**
 * SDK核心调用类
 */
public class SdkCore {
    /**
     * Log tag for this class.
     */
    public static final String TAG = "CORE";

    /**
     * debug模式设置
     *
     * @param enable true：开启debug模式；false：关闭debug模式
     */
    public static void setDebugEnable(boolean enable) {
        // Every method in this class passes straight to the object from _SdkCore.get().getApi()
        // and adds no checks of its own.
        _SdkCore.get().getApi().setDebugEnable(enable);
    }

    /**
     * 游戏Application初始化SDK
     *
     * @param application Application
     */
    public static void appStart(Application application) {
        // Meant to be called from the game's Application, before initSDK.
        _SdkCore.get().getApi().appStart(application);
    }

    /**
     * 初始化SDK
     *
     * @param activity 当前的Activity
     * @param callback SDK异步回调
     */
    public static void initSDK(Activity activity, MSLDCallback callback) {
        // The result comes back asynchronously through the callback, not as a return value.
        _SdkCore.get().getApi().initSDK(activity, callback);
    }

    /**
     * 同步调用插件
     *
     * @param activity 当前的Activity
     * @param route    该值对应插件名和功能
     * @param data     该值对应功能需要传递的参数
     * @return 返回值
     */
    public static <T> T syncAction(Activity activity, String route, HashMap<String, Object> data) {
        // The return type T is chosen by the caller and not checked here, so asking for the wrong
        // type fails only when the result is used.
        return _SdkCore.get().getApi().syncAction(activity, route, data);
    }

    /**
     * action方法,异步调用
     *
     * @param activity 当前的Activity
     * @param route    该值对应插件名和功能
     * @param data     该值对应功能需要传递的参数
     * @param callback SDK异步回调
     */
    public static void action(Activity activity, String route, HashMap<String, Object> data, MSLDCallback callback) {
        // The route picks the plugin and its function, and data carries that function's arguments.
        _SdkCore.get().getApi().action(activity, route, data, callback);
    }

    /**
     * 注册监听
     *
     * @param listener MSLDNotifyListener监听器
     */
    public static void setListener(MSLDNotifyListener listener) {
        // Registers the listener that receives SDK notifications.
        _SdkCore.get().getApi().setListener(listener);
    }
}
