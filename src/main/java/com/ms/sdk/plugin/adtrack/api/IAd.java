/*
 * Base type for ad-tracking plugins. AdProxyProvider extends it too and fans each call out to the
 * plugins.
 */
package com.ms.sdk.plugin.adtrack.api;

import android.content.Context;
import android.net.Uri;

import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

public abstract class IAd {

    public abstract void requestPermission(Context context, Uri uri,
                                           SDKRouterCallBack callBack);

    public abstract void login(Context context, Uri uri, SDKRouterCallBack callBack);

    public abstract void register(Context context, Uri uri, SDKRouterCallBack callBack);

    public abstract void adClick(Context context, Uri uri, SDKRouterCallBack callBack);

    /**
     * Both purchase overloads do nothing by default, so a plugin overrides only the form it uses.
     * AdProxyProvider calls the amount-and-flag form.
     */
    public void purchase(Context context, Uri uri, SDKRouterCallBack callBack) {

    }

    public void purchase(Context context, String amount, boolean isSuccess) {

    }

    public abstract void createRole(Context context, Uri uri, SDKRouterCallBack callBack);

    public abstract void setUpdateLevel(Context context, Uri uri, SDKRouterCallBack callBack);

    public abstract void customEvent(Context context, Uri uri, SDKRouterCallBack callBack);
}
