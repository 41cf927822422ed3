/*
 * Exposes one router method name, "getOaid", on an OaidProvider instance and returns the
 * provider's result directly. The callback is used only to decide whether an unknown name is
 * handed to the DegradeService.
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
import com.ms.sdk.plugin.oaid.OaidProvider;

public class ARouter$$Contact$$OaidProvider implements IMethodContact {
    private static final String TAG = "OaidProvider Consts";

    @Override
    public Object contact(Context context, Object instance, String methodName, Uri params, SDKRouterCallBack callback) {
        OaidProvider contact = (OaidProvider)instance;
        if(methodName.equals("getOaid")) {
            Log.i(TAG, "consts: getOaid");
            // The callback is not passed on, so the value arrives only as this return.
            return contact.getOaid(context, params);
        } else {
            // unknown method: hand it to the degrade service
            if(callback != null) {
                ARouter.getInstance().navigation(DegradeService.class).onLost(context, new Postcard(context, MethodType.ASYNCHRONOUS, params, params.getPath(), "", methodName, callback));
            }
            return null;
        }
    }
}
