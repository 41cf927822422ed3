/*
 * Routes payment method names to a MsPayProvider host object: the charge page, payment parameters,
 * paying by method id, paid checks and the product list. Every matched action passes callBack on
 * and returns null, so results arrive only through the callback. Unmatched names are sent to the
 * DegradeService when a callback exists.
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
import com.ms.sdk.plugin.payment.ledou.MsPayProvider;

public class ARouter$$Contact$$MsPayProvider implements IMethodContact {
    private static final String TAG = "MsPayProvider Consts";

    @Override
    public Object contact(Context context, Object hostObject, String methodName, Uri uri, SDKRouterCallBack callBack) {
        // The cast requires a MsPayProvider host, and methodName must be non-null for the equals
        // chain.
        MsPayProvider pay = (MsPayProvider) hostObject;

        if (methodName.equals("showChargePage")) {
            Log.i(TAG, "consts: showChargePage");

            pay.showChargePage(context,uri,callBack);
            return null;
        } else if (methodName.equals("getPaymentParam")) {
            Log.i(TAG, "consts: getPaymentParam");

            pay.getPaymentParam(context,uri,callBack);
            return null;
        } else if (methodName.equals("startPayByMethodId")) {
            Log.i(TAG, "consts: startPayByMethodId");

            pay.startPayByMethodId(context,uri,callBack);
            return null;
        } else if (methodName.equals("isProductPaid")) {
            Log.i(TAG, "consts: isProductPaid");

            pay.isProductPaid(context,uri,callBack);
            return null;
        } else if (methodName.equals("isProductPaidOLD")) {
            // isProductPaidOLD is its own route calling isProductPaidOLD; the exact,
            // case-sensitive match keeps it apart from isProductPaid.
            Log.i(TAG, "consts: isProductPaidOLD");

            pay.isProductPaidOLD(context,uri,callBack);
            return null;
        } else if (methodName.equals("getProductList")) {
            Log.i(TAG, "consts: getProductList");

            pay.getProductList(context,uri,callBack);
            return null;
        } else {
            // The Postcard for a miss is marked ASYNCHRONOUS and built from uri and uri.getPath(),
            // so uri must be non-null here.
            if (null != callBack) {
                ARouter.getInstance().navigation(DegradeService.class).onLost(context,new Postcard(context, MethodType.ASYNCHRONOUS, uri, uri.getPath(),"", methodName,callBack));
            }
            return null;
        }
    }
}
