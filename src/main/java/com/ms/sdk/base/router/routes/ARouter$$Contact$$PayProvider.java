/*
 * Dispatches a route method name to the matching method on a PayProvider instance and passes the
 * context, request Uri and callback through unchanged. Each branch logs the name before it calls.
 * Every result comes back through the callback, because contact always returns null. A name that
 * matches no branch goes to the DegradeService's onLost, but only when a callback was given.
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
import com.ms.sdk.plugin.payment.PayProvider;

/**
 * Routes "payment/" calls to PayProvider. Every route is callback-based and returns null.
 */
public class ARouter$$Contact$$PayProvider implements IMethodContact {
    private static final String TAG = "PayProvider Consts";

    @Override
    public Object contact(Context context, Object hostObject, String methodName, Uri uri, SDKRouterCallBack callBack) {
        // The cast runs before any name is checked, so even an unknown method name throws
        // ClassCastException if the host object is not a PayProvider.
        PayProvider pay = (PayProvider) hostObject;

        // Matching is exact and case-sensitive, and a null methodName throws NullPointerException
        // here. "isProductPaid" and "isProductPaidOLD" are separate routes that reach different
        // methods.
        if (methodName.equals("startOrderPollin")) {
            Log.i(TAG, "consts: startOrderPollin");
            pay.startOrderPollin(context, uri, callBack);
        } else if (methodName.equals("stopOrderPollin")) {
            Log.i(TAG, "consts: stopOrderPollin");
            // 路由名与方法名不同: stopOrderPollin -> stopOrderResultPollin
            pay.stopOrderResultPollin(context, uri, callBack);
        } else if (methodName.equals("reportComsumed")) {
            Log.i(TAG, "consts: reportComsumed");
            pay.reportComsumed(context, uri, callBack);
        } else if (methodName.equals("orderUpdate")) {
            Log.i(TAG, "consts: orderUpdate");
            pay.orderUpdate(context, uri, callBack);
        } else if (methodName.equals("getChannelOrder")) {
            Log.i(TAG, "consts: getChannelOrder");
            pay.getChannelOrder(context, uri, callBack);
        } else if (methodName.equals("getProductList")) {
            Log.i(TAG, "consts: getProductList");
            pay.getProductList(context, uri, callBack);
        } else if (methodName.equals("isProductPaid")) {
            Log.i(TAG, "consts: isProductPaid");
            pay.isProductPaid(context, uri, callBack);
        } else if (methodName.equals("isProductPaidOLD")) {
            Log.i(TAG, "consts: isProductPaidOLD");
            pay.isProductPaidOLD(context, uri, callBack);
        } else {
            if (null != callBack) {
                // The lost call is wrapped in an ASYNCHRONOUS Postcard built from the Uri's path,
                // so a null uri would throw here. Without a callback, an unknown name is dropped
                // silently.
                ARouter.getInstance().navigation(DegradeService.class).onLost(context, new Postcard(context, MethodType.ASYNCHRONOUS, uri, uri.getPath(), "", methodName, callBack));
            }
        }
        return null;
    }
}
