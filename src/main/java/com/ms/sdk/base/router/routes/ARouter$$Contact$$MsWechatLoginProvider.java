/*
 * Dispatches the "init" and "auth" router method names to a MsWechatLoginProvider instance; both
 * run through the callback and return null, so no name here yields a direct result. Unknown names
 * reach the DegradeService only when a callback exists; otherwise null is returned with nothing
 * logged.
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
import com.ms.sdk.plugin.login.wechat.MsWechatLoginProvider;

public class ARouter$$Contact$$MsWechatLoginProvider implements IMethodContact {
    private static final String TAG = "MsWechatLoginProvider Consts";

    @Override
    public Object contact(Context context, Object instance, String methodName, Uri params, SDKRouterCallBack callback) {
        // A wrong instance type throws ClassCastException here, and a null methodName throws on
        // the first equals.
        MsWechatLoginProvider contact = (MsWechatLoginProvider)instance;
        if(methodName.equals("init")) {
            Log.i(TAG, "consts: init");
            contact.init(context, params, callback);
            return null;
        } else if(methodName.equals("auth")) {
            Log.i(TAG, "consts: auth");
            contact.auth(context, params, callback);
            return null;
        } else {
            // unknown method: hand it to the degrade service
            if(callback != null) {
                // params must be non-null here, since its path is read to build the Postcard.
                ARouter.getInstance().navigation(DegradeService.class).onLost(context, new Postcard(context, MethodType.ASYNCHRONOUS, params, params.getPath(), "", methodName, callback));
            }
            return null;
        }
    }
}
