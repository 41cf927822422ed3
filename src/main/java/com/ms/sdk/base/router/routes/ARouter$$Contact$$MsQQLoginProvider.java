/*
 * Maps two router method names onto a MsQQLoginProvider instance. "auth" runs through the callback
 * and returns null, while "isInstall" returns the provider's answer directly. Any other name is
 * passed to the DegradeService when a callback is present.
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
import com.ms.sdk.plugin.login.qq.MsQQLoginProvider;

public class ARouter$$Contact$$MsQQLoginProvider implements IMethodContact {
    private static final String TAG = "MsQQLoginProvider Consts";

    @Override
    public Object contact(Context context, Object instance, String methodName, Uri params, SDKRouterCallBack callback) {
        MsQQLoginProvider contact = (MsQQLoginProvider)instance;
        if(methodName.equals("auth")) {
            Log.i(TAG, "consts: auth");
            contact.auth(context, params, callback);
            return null;
        } else if(methodName.equals("isInstall")) {
            Log.i(TAG, "consts: isInstall");
            // The callback is ignored on this branch; the result reaches the caller only as the
            // return value.
            return contact.isInstall(context, params);
        } else {
            // unknown method: hand it to the degrade service
            if(callback != null) {
                ARouter.getInstance().navigation(DegradeService.class).onLost(context, new Postcard(context, MethodType.ASYNCHRONOUS, params, params.getPath(), "", methodName, callback));
            }
            return null;
        }
    }
}
