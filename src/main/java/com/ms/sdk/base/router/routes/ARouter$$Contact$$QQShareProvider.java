/*
 * Dispatches route names to a QQShareProvider. The two share routes answer only through the
 * callback and return null. isInstall is synchronous: it gets no callback, and its value is
 * returned straight from contact. Unmatched names go to the DegradeService when a callback exists.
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
import com.ms.sdk.plugin.share.qq.QQShareProvider;

/**
 * Maps "image", "webpage" and "isInstall" onto QQShareProvider; the shares answer through the
 * callback, isInstall returns its result.
 */
public class ARouter$$Contact$$QQShareProvider implements IMethodContact {
    private static final String TAG = "QQShareProvider Consts";

    @Override
    public Object contact(Context context, Object instance, String methodName, Uri params, SDKRouterCallBack callback) {
        // A host object of any other type throws ClassCastException here, before the name is
        // compared.
        QQShareProvider contact = (QQShareProvider)instance;
        if(methodName.equals("image")) {
            Log.i(TAG, "consts: image");
            contact.shareImage(context, params, callback);
            return null;
        } else if(methodName.equals("webpage")) {
            Log.i(TAG, "consts: webpage");
            contact.shareUrl(context, params, callback);
            return null;
        } else if(methodName.equals("isInstall")) {
            Log.i(TAG, "consts: isInstall");
            // This is the only branch that returns a non-null value. Callers of "isInstall" must
            // read the return value instead of waiting on the callback.
            return contact.isInstall(context, params);
        } else {
            // unknown method: hand it to the degrade service
            if(callback != null) {
                // The Postcard takes the Uri's path, so params must be non-null on this path.
                ARouter.getInstance().navigation(DegradeService.class).onLost(context, new Postcard(context, MethodType.ASYNCHRONOUS, params, params.getPath(), "", methodName, callback));
            }
            return null;
        }
    }
}
