/*
 * Carries one routed call from ARouter.build to its provider: context, call type, uri, group,
 * method, callback, and a parameter map seeded from the uri query. navigation resolves the
 * provider and its contact through LogisticsCenter. The asynchronous path reaches the contact with
 * a uri rebuilt from parameters that interceptors may have edited.
 */
package com.ms.sdk.base.router.facade;

import android.content.Context;
import android.net.Uri;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.base.router.core.LogisticsCenter;
import com.ms.sdk.base.router.facade.callback.InterceptorCallback;
import com.ms.sdk.base.router.facade.enums.MethodType;
import com.ms.sdk.base.router.facade.service.DegradeService;
import com.ms.sdk.base.router.facade.service.InterceptorService;
import com.ms.sdk.base.router.facade.template.IMethodContact;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.launcher.ARouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 一次路由调用: 路径、参数、回调
 */
public final class Postcard {
    private static final String TAG = "ARouter::Postcard";

    private Context mActivityContext;
    private MethodType type;
    private Uri sdkUrl;
    // /sdk/group/method
    private String path;
    private String group;
    private String method;
    private SDKRouterCallBack sdkRouterCallBack;
    // 请求参数，拦截器可以修改，最终调用时重新拼到 uri 上
    private HashMap<String, Object> parameter;

    public Postcard(Context context, MethodType type, Uri sdkUrl, String path, String group, String method, SDKRouterCallBack sdkRouterCallBack) {
        this.mActivityContext = context;
        this.type = type;
        this.sdkUrl = sdkUrl;
        this.path = path;
        this.group = group;
        this.method = method;
        this.sdkRouterCallBack = sdkRouterCallBack;
        // A copy of the parsed query, so editing parameters never alters sdkUrl; only buildUri
        // carries the edits forward.
        this.parameter = new HashMap<String, Object>(TextUtils.splitQueryParameters(sdkUrl));
    }

    /**
     * 同步调用直接返回方法结果；异步调用先经过拦截器，结果走回调，返回 null
     */
    public Object navigation() {
        final IProvider provider = LogisticsCenter.getProvider(group);
        // A missing provider and a provider without a contact class are handled the same way
        // below.
        final IMethodContact contact = provider == null ? null : LogisticsCenter.getContact(provider);
        if (contact == null) {
            MSLog.w(TAG, "no route matched: " + path);
            // Only asynchronous calls with a callback reach the degrade service. Synchronous
            // calls, and asynchronous ones without a callback, just get null.
            if (type == MethodType.ASYNCHRONOUS && sdkRouterCallBack != null) {
                ARouter.getInstance().navigation(DegradeService.class).onLost(mActivityContext, this);
            }
            return null;
        }
        if (type == MethodType.SYNCHRONIZED) {
            // Bypasses the interceptors, passes the original sdkUrl so addParam has no effect, and
            // passes no callback.
            return contact.contact(mActivityContext, provider, method, sdkUrl, null);
        }
        ARouter.getInstance().navigation(InterceptorService.class).doInterceptions(this, new InterceptorCallback() {
            @Override
            public void onContinue(Postcard postcard) {
                // Reads context, uri and callback from the postcard handed through the chain, not
                // from this. Provider, contact and method were fixed before the chain started.
                contact.contact(postcard.getmActivityContext(), provider, method, postcard.buildUri(), postcard.getSdkRouterCallBack());
            }

            @Override
            public void onInterrupt(Throwable exception) {
                // 拦截器已经回调了结果
                MSLog.d(TAG, "interrupted: " + path);
            }
        });
        // Reached even when the chain has already finished synchronously, and the contact's return
        // value is discarded on this path.
        return null;
    }

    /**
     * 用当前参数重新拼 uri，值都转成字符串
     */
    private Uri buildUri() {
        // Drops the original query and appends every entry as text, in HashMap order. Example:
        // {id=7, tag=null} gives id=7&tag= in either order.
        Uri.Builder builder = sdkUrl.buildUpon().clearQuery();
        for (Map.Entry<String, Object> entry : parameter.entrySet()) {
            Object value = entry.getValue();
            builder.appendQueryParameter(entry.getKey(), value == null ? "" : value.toString());
        }
        return builder.build();
    }

    public String getPath() {
        return path;
    }

    /**
     * group/method
     */
    public String getModulePath() {
        return group + "/" + method;
    }

    public Uri getSdkUrl() {
        return sdkUrl;
    }

    /**
     * Returns the live map, so edits made through it take effect without calling addParam.
     */
    public HashMap<String, Object> getParameter() {
        return parameter;
    }

    public Object getParameter(String key) {
        return parameter.get(key);
    }

    public void addParam(String key, Object value) {
        parameter.put(key, value);
    }

    /**
     * Existing keys are overwritten by entries with the same name.
     */
    public void addParam(Map<String, Object> params) {
        parameter.putAll(params);
    }

    public SDKRouterCallBack getSdkRouterCallBack() {
        return sdkRouterCallBack;
    }

    public void setSdkRouterCallBack(SDKRouterCallBack sdkRouterCallBack) {
        this.sdkRouterCallBack = sdkRouterCallBack;
    }

    public Context getmActivityContext() {
        return mActivityContext;
    }

    @Override
    public String toString() {
        return "Postcard{path='" + path + "'"
                + ", type=" + type
                + ", parameter=" + parameter
                + ", sdkRouterCallBack=" + sdkRouterCallBack
                + "}";
    }
}
