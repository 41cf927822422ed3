package com.ms.sdk.plugin.channel.base;

import android.content.Context;
import android.net.Uri;

import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

/**
 * Contract each channel plugin implements; every action takes the calling Context and a Uri route,
 * and async actions report through the SDKRouterCallBack.
 */
public interface IChannel {

    /**
     *
     * @param ctx Activity或Fragment对象Context
     * @param route Uri格式
     * @param callback SDK对接的Router回调函数SDKRouterCallBack
     */
    public void init(Context ctx, Uri route, SDKRouterCallBack callback);

    /**
     * Results are delivered through the callback, not a return value.
     */
    public void getPaymentParam(Context context, Uri route, SDKRouterCallBack callback);

    /**
     * @param context     Activity或Fragment对象Context
     * @param route       Uri格式
     * @param callback    SDK对接的Router回调函数SDKRouterCallBack
     */
    public void login(Context context, Uri route, SDKRouterCallBack callback);

    /**
     * @param context       Activity或Fragment对象Context
     * @param route         Uri格式
     * @param callback      SDK对接的Router回调函数SDKRouterCallBack
     */
    public void pay(Context context, Uri route, SDKRouterCallBack callback);

    /**
     * Synchronous; the returned Object is whatever the implementation builds from the route, with
     * no callback involved.
     */
    public Object setThirdLoginInfo(Context ctx, Uri route);

    /**
     * @param ctx        上下文对象
     * @param route      Uri格式
     * @param callback   回调函数
     */
    public void gotoPrivilege(Context ctx, Uri route, SDKRouterCallBack callback);

    /**
     * @param ctx        上下文对象
     * @param route      Uri格式
     * @param callback   回调函数
     */
    public void gotoForum(Context ctx, Uri route, SDKRouterCallBack callback);

    /**
     * 显示浮标的接口
     */
    public void showFloatView(Context ctx, Uri route, SDKRouterCallBack callback);

    /**
     * dismiss function
     */
    public void dismissFloatView(Context ctx, Uri route, SDKRouterCallBack callback);

    public void showDashBoard(Context ctx, Uri route, SDKRouterCallBack callback);

    public void logout(Context ctx, Uri route, SDKRouterCallBack callback);

    public void switchAccount(Context ctx, Uri route, SDKRouterCallBack callback);

    public void exit(Context ctx, Uri route, SDKRouterCallBack callback);

    /**
     * Called after a purchase has been consumed so the channel can be told of it.
     */
    public void reportComsumed(Context context, Uri route, SDKRouterCallBack callback);

    public void querySubscription(Context context, Uri route, SDKRouterCallBack callback);

    public void manageSubscription(Context context, Uri route, SDKRouterCallBack callback);

    /**
     * Synchronous lookup; the id is returned directly rather than via a callback.
     */
    public String getPayMethodId(Context context, Uri route);

    public void dataReport(Context context, Uri route, SDKRouterCallBack callback);

    /**
     * callCertification starts the channel's real-name flow; getCertification only queries the
     * current state.
     */
    public void callCertification(Context context, Uri route, SDKRouterCallBack callback);

    public void getCertification(Context context, Uri route, SDKRouterCallBack callback);

}
