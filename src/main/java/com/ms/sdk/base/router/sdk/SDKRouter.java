/*
 * Wraps ARouter so SDK modules call each other by a short route key plus a parameter map instead
 * of building router requests themselves. action and syncAction both check the context and key,
 * turn the key into a URI with a fixed scheme and authority and a path under /sdk/, add each map
 * entry as a query parameter, and hand the URI to ARouter with an asynchronous or synchronous
 * MethodType. The static init, openLog and openDebug calls log and then forward to ARouter; init
 * has to run before either action method can reach a route. The class keeps no state besides its
 * lazily created singleton.
 */
package com.ms.sdk.base.router.sdk;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.ms.sdk.base.gson.custom.MSGson;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.base.router.facade.enums.MethodType;
import com.ms.sdk.base.router.launcher.ARouter;
import com.ms.sdk.base.utils.MsThreadUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter 的外一层封装，
 * 增强日志(多 SDK 模式下日志问题)
 * 回调都在主线程执行
 */
public class SDKRouter {
    /**
     * Private so instances come only from getInstance; the object has no fields of its own, so
     * every instance behaves the same.
     */
    private SDKRouter(){};
    /**
     * Null until the first getInstance call creates it.
     */
    private static SDKRouter INSTANCE;
    private static final String TAG = "MS-SDK:ROUTER";

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test inside the lock keeps two racing threads from each creating one.
     */
    public static SDKRouter getInstance(){
        if (INSTANCE == null){
            synchronized (SDKRouter.class){
                if(INSTANCE == null){
                    INSTANCE = new SDKRouter();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Set log open.
     */
    public static void openLog() {
        MSLog.d(TAG, "openLog: ");
        ARouter.openLog();
    }

    /**
     * Set debug open.
     */
    public static void openDebug() {
        MSLog.d(TAG, "openDebug: ");
        ARouter.openDebug();
    }

    /**
     * Init, it must be call before used router.
     *
     */
    public static void init(Application application) {
        MSLog.d(TAG, "init: ");
        // Only forwards to ARouter.init; while ARouter.getInstance returns null, action and
        // syncAction report failure instead of routing.
        ARouter.init(application);
    }


    /**
     * <p>异步调用</p>
     * <p>按照约定的 URL 格式，完成 params 的请求。</p>
     * <p>回调统一切换到主线程执行。</p>
     *
     * @param context    上下文
     * @param url       路由表route配置的key
     * @param parmas     请求参数
     * @param sdkRouterCallBack 请求结果的回调
     */
    public void action(final Context context, String url, Map<String, ?> parmas, final SDKRouterCallBack sdkRouterCallBack) {
        // Every result, including the early validation failures below, goes through this wrapper,
        // which logs it and posts the caller's callback via MsThreadUtil.postMainThread.
        final SDKRouterCallBack tempSdkRouterCallBack = new SDKRouterCallBack() {
            @Override
            public void onSuccess(final String msg, final Object result) {
                MsThreadUtil.postMainThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                MSLog.d(TAG, "temp SDKRouterCallBack onSuccess callback: " + msg);
                                // A null caller callback is allowed; the result is then only
                                // logged.
                                if (sdkRouterCallBack != null) {
                                    sdkRouterCallBack.onSuccess(msg, result);
                                } else {
                                    MSLog.d(TAG, "temp SDKRouterCallBack is null");
                                }
                            }
                        }
                );

            }

            @Override
            public void onFail(final int errorCode, final String msg, final Object ex) {
                MsThreadUtil.postMainThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Failures are logged at warn level and successes at debug level
                                // before being handed on.
                                MSLog.w(TAG, "temp SDKRouterCallBack onFail callback: " + errorCode + ":" + msg);
                                if (sdkRouterCallBack != null) {
                                    sdkRouterCallBack.onFail(errorCode, msg, ex);
                                } else {
                                    MSLog.d(TAG, "temp SDKRouterCallBack is null");
                                }
                            }
                        }
                );
            }

        };
        // A missing context or an empty key ends the call here with code -11001 through the
        // wrapper, so nothing reaches ARouter.
        if(context == null || TextUtils.isEmpty(url)){
            MSLog.d(TAG, " \n路由方法调用:action"
                            + "\nContext:" + (context == null ? "null" : context)
                            + "\n请求url:" + (url == null ? "null" : url)
                            + "\nmap:" + (parmas == null ? "null" : parmas.toString())
                            + "\nSDKRouterCallBack:" + (sdkRouterCallBack == null ? "null" : sdkRouterCallBack)
                            + "请求状态:失败,context 为空");
            tempSdkRouterCallBack.onFail(-11001, "context and url can not be null", null);
            return;
        }
        ARouter arouter = ARouter.getInstance();
        // Treated as an uninitialised router; it reports the same code -11001 as bad input, so
        // callers can only tell the two cases apart by the message.
        if (arouter == null) {
            MSLog.d(TAG, " \n路由方法调用:action"
                            + "\nContext:" + (context == null ? "null" : context)
                            + "\n请求url:" + (url == null ? "null" : url)
                            + "\nmap:" + (parmas == null ? "null" : parmas.toString())
                            + "\nSDKRouterCallBack:" + (sdkRouterCallBack == null ? "null" : sdkRouterCallBack)
                            + "请求状态:失败,路由未初始化"
            );
            tempSdkRouterCallBack.onFail(-11001, "ARouter::Init::Invoke init(context) first!" , null);
            return;
        }
        // Example: url "user/info" gives the path /sdk/user/info under the fixed scheme and
        // authority.
        Uri.Builder builder = new Uri.Builder()
                .scheme("msldsdk")
                .path("/sdk/" + url)
                .authority("dtpk.example");

        // Parameters are appended in the map's iteration order; a null map just yields a URI with
        // no query.
        if (parmas != null) {
            for(String key : parmas.keySet()){
                Object obj = parmas.get(key);
                // dlog 的 map 参数以 JSON 形式传递
                if (url.startsWith("dlog/") && (key.contains("ext_map") || key.contains("log_map")) && obj != null && obj instanceof Map) {
                    builder.appendQueryParameter(key, MSGson.newGson().toJson(obj));
                }else {
                    // Every other value is sent as its toString text, and a null value as an empty
                    // string, so the receiver sees the key with an empty value rather than no key.
                    builder.appendQueryParameter(key, obj == null ? "" : obj.toString());
                }
            }
        }
        Uri uri = builder.build();

        MSLog.d(TAG, " \n路由方法调用:action"
                        + "\nContext:" + (context == null ? "null" : context)
                        + "\n请求url:" + (url == null ? "null" : url)
                        + "\nmap:" + (parmas == null ? "null" : parmas.toString())
                        + "\nSDKRouterCallBack:" + (sdkRouterCallBack == null ? "null" : sdkRouterCallBack)
                        + "\n请求状态:成功"
        );

        // Asynchronous mode is given the wrapper, not the caller's callback, so the route's result
        // comes back through the logging and posting above; action itself returns nothing.
        arouter
                .build(context, MethodType.ASYNCHRONOUS, uri, tempSdkRouterCallBack)
                .navigation();
    }

    /**
     * 同步调用,不会触发任何回调。
     * <p>按照约定的 URL 格式，完成 parmas 的请求。</p>
     * @param context   上下文
     * @param url       路由表route配置的key
     * @param parmas     请求参数
     * @return 调用结果，失败时为 null
     */
    public Object syncAction(final Context context, String url, Map<String, ?> parmas) {
        // Same checks as action, but since there is no callback, failure is signalled only by
        // returning null.
        if(context == null || TextUtils.isEmpty(url)){
            MSLog.d(TAG, " \n路由方法调用:syncAction"
                    + "\nContext:" + (context == null ? "null" : context)
                    + "\n请求url:" + (url == null ? "null" : url)
                    + "\nmap:" + (parmas == null ? "null" : parmas.toString())
                    + "请求状态:失败,context 为空");
            return null;
        }
        ARouter arouter = ARouter.getInstance();
        if (arouter == null) {
            MSLog.d(TAG, " \n路由方法调用:syncAction"
                    + "\nContext:" + (context == null ? "null" : context)
                    + "\n请求url:" + (url == null ? "null" : url)
                    + "\nmap:" + (parmas == null ? "null" : parmas.toString())
                    + "请求状态:失败,路由未初始化"
            );
            return null;
        }

        // Builds the same URI as action but without the dlog JSON case, so Map values here are
        // always sent in their toString form.
        Uri.Builder builder = new Uri.Builder()
                .scheme("msldsdk")
                .path("/sdk/" + url)
                .authority("dtpk.example");

        if (parmas != null) {
            for(String key : parmas.keySet()){
                Object obj = parmas.get(key);
                builder.appendQueryParameter(key, obj == null ? "" : obj.toString());
            }
        }
        Uri uri = builder.build();


        // Synchronous mode uses the build overload without a callback and returns whatever
        // navigation produces; a null result from the route looks the same as the null returned
        // for bad input above.
        Object result = arouter.build(context, MethodType.SYNCHRONIZED, uri).navigation();
        MSLog.d(TAG, " \n路由方法调用:action"
                        + "\nContext:" + (context == null ? "null" : context)
                        + "\n请求url:" + (url == null ? "null" : url)
                        + "\nmap:" + (parmas == null ? "null" : parmas.toString())
                        + "\n请求状态:成功"
                        + "\nresult:" + (result == null ? "null" : result)
        );
        return result;
    }
}
