/*
 * Routes method names to a MsWeChatProvider instance by exact, case-sensitive string match,
 * logging each hit at info level. Four names forward the callback and return null, and "isInstall"
 * returns the provider's result. Anything else goes to the DegradeService through ARouter, but
 * only when a callback is given.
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
import com.ms.sdk.plugin.share.wechat.MsWeChatProvider;

public class ARouter$$Contact$$MsWeChatProvider implements IMethodContact {
    private static final String TAG = "MsWeChatProvider Consts";

    @Override
    public Object contact(Context context, Object instance, String methodName, Uri params, SDKRouterCallBack callback) {
        MsWeChatProvider contact = (MsWeChatProvider)instance;
        if(methodName.equals("image")) {
            Log.i(TAG, "consts: image");
            // "image" and "webpage" reach sendImageShare and sendWebpageShare, which differ from
            // the MsShareProvider methods reached by the same route names.
            contact.sendImageShare(context, params, callback);
            return null;
        } else if(methodName.equals("webpage")) {
            Log.i(TAG, "consts: webpage");
            contact.sendWebpageShare(context, params, callback);
            return null;
        } else if(methodName.equals("launchMiniProgram")) {
            Log.i(TAG, "consts: launchMiniProgram");
            contact.launchMiniProgram(context, params, callback);
            return null;
        } else if(methodName.equals("miniProgram")) {
            Log.i(TAG, "consts: miniProgram");
            contact.shareMiniProgram(context, params, callback);
            return null;
        } else if(methodName.equals("isInstall")) {
            Log.i(TAG, "consts: isInstall");
            // "isInstall" is answered by isWXAppInstalled, whose value is returned directly
            // without using the callback.
            return contact.isWXAppInstalled(context, params);
        } else {
            // unknown method: hand it to the degrade service
            if(callback != null) {
                ARouter.getInstance().navigation(DegradeService.class).onLost(context, new Postcard(context, MethodType.ASYNCHRONOUS, params, params.getPath(), "", methodName, callback));
            }
            return null;
        }
    }
}
