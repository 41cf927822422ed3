/*
 * Routes method names to a delete-account provider host object. Only the name show is recognised;
 * it calls deleteAccount with the context, uri and callback and returns null, so results come
 * through the callback. Any other name goes to the DegradeService fallback when a callback is
 * present.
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
import com.ms.sdk.plugin.deleteaccount.MsDeleteAccountProvider;

public class ARouter$$Contact$$MsDeleteAccountProvider implements IMethodContact {
    private static final String TAG = "MsDeleteAccountProvider Consts";

    @Override
    public Object contact(Context context, Object hostObject, String methodName, Uri uri,SDKRouterCallBack callBack) {
        MsDeleteAccountProvider deleteAccount = (MsDeleteAccountProvider) hostObject;

        // The route name show, not deleteAccount, triggers the deletion call.
        if (methodName.equals("show")) {
            Log.i(TAG, "consts: show");

            deleteAccount.deleteAccount(context,uri,callBack);
            return null;
        } else {
            if (null != callBack) {
                ARouter.getInstance().navigation(DegradeService.class).onLost(context,new Postcard(context, MethodType.ASYNCHRONOUS, uri, uri.getPath(),"", methodName,callBack));
            }
            return null;
        }
    }
}
