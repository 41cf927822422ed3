/*
 * Dispatches router method names to a MsShareProvider instance by exact string match, logging each
 * match at info level. The sharing names pass the callback and return null, and "isInstall"
 * returns the provider result. Unmatched names are forwarded to the DegradeService when a callback
 * is supplied.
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
import com.ms.sdk.plugin.share.MsShareProvider;

public class ARouter$$Contact$$MsShareProvider implements IMethodContact {
    private static final String TAG = "MsShareProvider Consts";

    @Override
    public Object contact(Context context, Object instance, String methodName, Uri params, SDKRouterCallBack callback) {
        MsShareProvider contact = (MsShareProvider)instance;
        // Route names are shorter than the provider methods they reach, so "image" calls
        // shareImage and "webpage" calls shareWebpage.
        if(methodName.equals("image")) {
            Log.i(TAG, "consts: image");
            contact.shareImage(context, params, callback);
            return null;
        } else if(methodName.equals("webpage")) {
            Log.i(TAG, "consts: webpage");
            contact.shareWebpage(context, params, callback);
            return null;
        } else if(methodName.equals("miniProgram")) {
            Log.i(TAG, "consts: miniProgram");
            contact.shareMiniProgram(context, params, callback);
            return null;
        } else if(methodName.equals("launchminiProgram")) {
            Log.i(TAG, "consts: launchminiProgram");
            contact.launchminiProgram(context, params, callback);
            return null;
        } else if(methodName.equals("isInstall")) {
            Log.i(TAG, "consts: isInstall");
            return contact.isInstall(context, params);
        } else {
            // unknown method: hand it to the degrade service
            if(callback != null) {
                // Building the Postcard reads params.getPath(), so params must be non-null on this
                // path.
                ARouter.getInstance().navigation(DegradeService.class).onLost(context, new Postcard(context, MethodType.ASYNCHRONOUS, params, params.getPath(), "", methodName, callback));
            }
            return null;
        }
    }
}
