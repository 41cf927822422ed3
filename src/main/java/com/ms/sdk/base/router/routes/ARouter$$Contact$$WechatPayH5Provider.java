/*
 * Casts the host object to WechatPayH5Provider and forwards the context, Uri and callback to pay
 * or getPaymentParam. Both answer through the callback. Other names reach the DegradeService's
 * onLost only when a callback is present.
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
import com.ms.sdk.plugin.payment.ledou.wechat.h5.WechatPayH5Provider;

/**
 * Routes "pay" and "getPaymentParam" to the WechatPayH5Provider instance; any other name goes to
 * the degrade path.
 */
public class ARouter$$Contact$$WechatPayH5Provider implements IMethodContact {
    private static final String TAG = "WechatPayH5Provider Consts";

    @Override
    public Object contact(Context ctx, Object providerService, String method, Uri uri, SDKRouterCallBack callBack) {
        WechatPayH5Provider _provider = (WechatPayH5Provider) providerService;
        if (method.equals("pay")) {
            Log.i(TAG, "consts: pay");
            _provider.pay(ctx, uri, callBack);
        } else if (method.equals("getPaymentParam")) {
            Log.i(TAG, "consts: getPaymentParam");
            _provider.getPaymentParam(ctx, uri, callBack);
        } else {
            if (callBack != null) {
                ARouter.getInstance().navigation(DegradeService.class).onLost(ctx, new Postcard(ctx, MethodType.ASYNCHRONOUS, uri, uri.getPath(), "", method, callBack));
            }
        }
        // A single return after all branches means every outcome, including a degraded call,
        // yields null to the router.
        return null;
    }
}
