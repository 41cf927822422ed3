/*
 * Routes a string-named payment call to its provider: "pay" and "getPaymentParam" are forwarded
 * with context, URI and callback, results go through the callback, and contact returns null on
 * every path.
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

public class ARouter$$Contact$$AliPayH5Provider implements IMethodContact {
    private static final String TAG = "AliPayH5Provider Consts";
    @Override
    public Object contact(final Context ctx, Object providerService, String method, Uri uri, SDKRouterCallBack callBack) {
        final com.ms.sdk.plugin.payment.ledou.alipay.h5.AliPayH5Provider _provider = (com.ms.sdk.plugin.payment.ledou.alipay.h5.AliPayH5Provider) providerService;
        if (method.equals("pay")) {
            Log.i(TAG,"consts: pay");
            _provider.pay(ctx,uri,callBack);
        } else if (method.equals("getPaymentParam")) {
            Log.i(TAG,"consts: getPaymentParam");
            _provider.getPaymentParam(ctx,uri,callBack);
        } else {
            // Any other name is passed to DegradeService.onLost as a lost asynchronous request
            // built from the URI path and the name, but only when a callback exists to be told.
            if (callBack != null) {
                ARouter.getInstance().navigation(DegradeService.class).onLost(ctx, new Postcard(ctx, MethodType.ASYNCHRONOUS,uri, uri.getPath(),"", method, callBack));
            }
        }
        return null;
    }
}
