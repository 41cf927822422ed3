/*
 * Dispatches "checkUpdate" and "update" to an UpdateProvider instance and always returns null.
 * Unmatched names become a lost call on the DegradeService, and only when a callback exists.
 * Otherwise the call is silently ignored.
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
import com.ms.sdk.plugin.update.UpdateProvider;

/**
 * Maps "checkUpdate" and "update" onto UpdateProvider; both answer through the callback.
 */
public class ARouter$$Contact$$UpdateProvider implements IMethodContact {
    private static final String TAG = "UpdateProvider Consts";

    @Override
    public Object contact(Context context, Object instance, String methodName, Uri params, SDKRouterCallBack callback) {
        // The cast happens for every call, so a wrong host type fails with ClassCastException even
        // when the name is unknown.
        UpdateProvider contact = (UpdateProvider)instance;
        if(methodName.equals("checkUpdate")) {
            Log.i(TAG, "consts: checkUpdate");
            contact.checkUpdate(context, params, callback);
            return null;
        } else if(methodName.equals("update")) {
            Log.i(TAG, "consts: update");
            contact.update(context, params, callback);
            return null;
        } else {
            // unknown method: hand it to the degrade service
            if(callback != null) {
                // The degrade Postcard is ASYNCHRONOUS and carries the Uri's path and the unknown
                // method name, so onLost can report which route was missing.
                ARouter.getInstance().navigation(DegradeService.class).onLost(context, new Postcard(context, MethodType.ASYNCHRONOUS, params, params.getPath(), "", methodName, callback));
            }
            return null;
        }
    }
}
