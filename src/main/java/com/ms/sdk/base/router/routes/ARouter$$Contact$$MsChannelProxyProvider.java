/*
 * Routes a string method name to the matching call on a channel provider host object, so callers
 * can reach its operations by name instead of by direct reference. contact casts hostObject,
 * compares methodName against a fixed set of names in order, logs the match and calls the provider
 * method with the context and uri. Queries such as getPolicy, isChannel and getPayMethodId hand
 * back the provider's return value. The other actions pass callBack along and return null, so
 * their results arrive through the callback. A name with no match is reported to the
 * DegradeService when a callback is given.
 */
package com.ms.sdk.base.router.routes;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.ms.sdk.base.router.facade.Postcard;
import com.ms.sdk.base.router.facade.enums.MethodType;
import com.ms.sdk.base.router.facade.service.DegradeService;
import com.ms.sdk.base.router.facade.template.IMethodContact;
import com.ms.sdk.base.router.launcher.ARouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.channel.MsChannelProxyProvider;

public class ARouter$$Contact$$MsChannelProxyProvider implements IMethodContact {
    /**
     * Log tag shared by every branch; each matched name is logged at info level before the
     * provider call.
     */
    private static final String TAG = "MsChannelProxyProvider Consts";

    @Override
    public Object contact(Context context, Object hostObject, String methodName, Uri uri,SDKRouterCallBack callBack) {
        // The cast expects hostObject to be a MsChannelProxyProvider; any other type fails here
        // with ClassCastException before any name is checked.
        MsChannelProxyProvider channel = (MsChannelProxyProvider) hostObject;

        // methodName must be non-null, and the match is exact and case-sensitive, so callers must
        // send names such as reportComsumed spelled exactly as written below.
        if (methodName.equals("getPolicy")) {
            Log.i(TAG, "consts: getPolicy");

            // The route name getPolicy differs from the provider method getChannelPolicy; callers
            // use the route name.
            return channel.getChannelPolicy(context,uri);
        } else if (methodName.equals("getPolicyCertification")) {
            Log.i(TAG, "consts: getPolicyCertification");

            return channel.getPolicyCertification(context,uri);
        } else if (methodName.equals("isChannel")) {
            Log.i(TAG, "consts: isChannel");

            return channel.isChannel(context,uri);
        } else if (methodName.equals("isSupport")) {
            Log.i(TAG, "consts: isSupport");

            return channel.isSupport(context,uri);
        } else if (methodName.equals("init")) {
            Log.i(TAG, "consts: init");

            // Callback-style actions return null at once, so the caller reads their outcome only
            // from callBack.
            channel.init(context,uri,callBack);
            return null;
        } else if (methodName.equals("login")) {
            Log.i(TAG, "consts: login");

            channel.login(context,uri,callBack);
            return null;
        } else if (methodName.equals("pay")) {
            Log.i(TAG, "consts: pay");

            channel.pay(context,uri,callBack);
            return null;
        } else if (methodName.equals("logout")) {
            Log.i(TAG, "consts: logout");

            channel.logout(context,uri,callBack);
            return null;
        } else if (methodName.equals("switchAccount")) {
            Log.i(TAG, "consts: switchAccount");

            channel.switchAccount(context,uri,callBack);
            return null;
        } else if (methodName.equals("setThirdLoginInfo")) {
            Log.i(TAG, "consts: setThirdLoginInfo");

            // setThirdLoginInfo takes no callback and returns the provider's result directly,
            // unlike its neighbours.
            return channel.setThirdLoginInfo(context,uri);
        } else if (methodName.equals("exit")) {
            Log.i(TAG, "consts: exit");

            channel.exit(context,uri,callBack);
            return null;
        } else if (methodName.equals("showFloatView")) {
            Log.i(TAG, "consts: showFloatView");

            channel.showFloatView(context,uri,callBack);
            return null;
        } else if (methodName.equals("dismissFloatView")) {
            Log.i(TAG, "consts: dismissFloatView");

            channel.dismissFloatView(context,uri,callBack);
            return null;
        } else if (methodName.equals("dataReport")) {
            Log.i(TAG, "consts: dataReport");

            channel.dataReport(context,uri,callBack);
            return null;
        } else if (methodName.equals("getPayMethodId")) {
            Log.i(TAG, "consts: getPayMethodId");

            // getPayMethodId is a synchronous query here, while getPaymentParam below is
            // callback-driven.
            return channel.getPayMethodId(context,uri);
        } else if (methodName.equals("getPaymentParam")) {
            Log.i(TAG, "consts: getPaymentParam");

            channel.getPaymentParam(context,uri,callBack);
            return null;
        } else if (methodName.equals("showDashBoard")) {
            Log.i(TAG, "consts: showDashBoard");

            channel.showDashBoard(context,uri,callBack);
            return null;
        } else if (methodName.equals("getCertification")) {
            Log.i(TAG, "consts: getCertification");

            channel.getCertification(context,uri,callBack);
            return null;
        } else if (methodName.equals("callCertification")) {
            Log.i(TAG, "consts: callCertification");

            channel.callCertification(context,uri,callBack);
            return null;
        } else if (methodName.equals("gotoForum")) {
            Log.i(TAG, "consts: gotoForum");

            channel.gotoForum(context,uri,callBack);
            return null;
        } else if (methodName.equals("gotoPrivilege")) {
            Log.i(TAG, "consts: gotoPrivilege");

            channel.gotoPrivilege(context,uri,callBack);
            return null;
        } else if (methodName.equals("querySubscription")) {
            Log.i(TAG, "consts: querySubscription");

            channel.querySubscription(context,uri,callBack);
            return null;
        } else if (methodName.equals("manageSubscription")) {
            Log.i(TAG, "consts: manageSubscription");

            channel.manageSubscription(context,uri,callBack);
            return null;
        } else if (methodName.equals("reportComsumed")) {
            Log.i(TAG, "consts: reportComsumed");

            channel.reportComsumed(context,uri,callBack);
            return null;
        } else if (methodName.equals("afterDeleteAccount")) {
            Log.i(TAG, "consts: afterDeleteAccount");

            channel.afterDeleteAccount(context,uri,callBack);
            return null;
        } else if (methodName.equals("refreshUserInfo")) {
            Log.i(TAG, "consts: refreshUserInfo");

            channel.refreshUserInfo(context,uri,callBack);
            return null;
        } else {
            // Without a callback an unknown name is dropped silently and null is returned; with
            // one, the miss is passed to the DegradeService obtained through ARouter.
            if (null != callBack) {
                // The Postcard carries the uri, its path, an empty string, the unmatched name and
                // callBack, marked ASYNCHRONOUS; because uri.getPath() is read, uri must be
                // non-null on this path.
                ARouter.getInstance().navigation(DegradeService.class).onLost(context,new Postcard(context, MethodType.ASYNCHRONOUS, uri, uri.getPath(), "",methodName,callBack));
            }
            return null;
        }
    }
}
