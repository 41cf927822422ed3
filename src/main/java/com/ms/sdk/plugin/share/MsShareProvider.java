package com.ms.sdk.plugin.share;

import android.content.Context;
import android.net.Uri;

import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

/**
 * Router-facing entry point; every method delegates straight to ShareHelper, and the Uri query
 * carries the share parameters.
 */
public class MsShareProvider implements IProvider {

    @Override
    public void load(Context context) {

    }

    /**
     * 分享到多平台 图片
     *
     * @param context
     * @param callBack 回调
     */
    public void shareImage(Context context, Uri uri, SDKRouterCallBack callBack) {
        // The "scene" query parameter picks the platform; failures arrive through callBack, not
        // exceptions.
        ShareHelper.shareImage(context, uri, callBack);
    }

    /**
     * 分享到多平台url
     *
     * @param context
     * @param callBack 回调
     */
    public void shareWebpage(Context context, Uri uri, SDKRouterCallBack callBack) {
        ShareHelper.shareWebpage(context, uri, callBack);
    }

    /**
     * 分享到微信小程序
     *
     * @param context
     * @param callBack 回调
     */
    public void shareMiniProgram(Context context, Uri uri, SDKRouterCallBack callBack) {
        ShareHelper.shareMiniProgram(context, uri, callBack);
    }

    /**
     * 微信拉起小程序
     *
     * @param context
     * @param callBack 回调
     */
    public void launchminiProgram(Context context, Uri uri, SDKRouterCallBack callBack) {
        // No scene check; always routes to the WeChat launch path.
        ShareHelper.launchminiProgram(context, uri, callBack);
    }

    /**
     * 该平台是否支持分享
     *
     * @param context
     * @return true支持 false不支持
     */
    public boolean isInstall(Context context, Uri uri) {
        // Reads "appName" rather than "scene"; unknown names return false.
        return ShareHelper.isInstall(context, uri);
    }
}
