/*
 * Routes calls to the extension provider, which accepts only the single key "dispatch"; it gets
 * the context, URI and callback, and contact returns null on every path.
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

public class ARouter$$Contact$$ExtProxyProvider implements IMethodContact {
    private static final String TAG = "ExtProxyProvider Consts";
    @Override
    public Object contact(final Context ctx, Object providerService, String method, Uri uri, SDKRouterCallBack callBack) {
        final com.ms.sdk.ext.provider.ExtProxyProvider _provider = (com.ms.sdk.ext.provider.ExtProxyProvider) providerService;
        if (method.equals("dispatch")) {
            Log.i(TAG,"consts: dispatch");
            _provider.dispatch(ctx,uri,callBack);
        } else {
            // Any other name, including a different-case "Dispatch", goes to DegradeService.onLost
            // only when a callback is present; otherwise it is dropped.
            if (callBack != null) {
                ARouter.getInstance().navigation(DegradeService.class).onLost(ctx, new Postcard(ctx, MethodType.ASYNCHRONOUS,uri, uri.getPath(),"", method, callBack));
            }
        }
        return null;
    }
}
