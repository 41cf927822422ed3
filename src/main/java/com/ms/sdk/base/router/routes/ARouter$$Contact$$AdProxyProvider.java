/*
 * Routes a string-named call to an ad-tracking provider: contact casts the passed service, tests
 * the name against eight fixed keys in turn and forwards context, URI and callback to the matching
 * method. Results go only through the callback, so every path returns null.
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

public class ARouter$$Contact$$AdProxyProvider implements IMethodContact {
    private static final String TAG = "AdProxyProvider Consts";
    @Override
    public Object contact(final Context ctx, Object providerService, String method, Uri uri, SDKRouterCallBack callBack) {
        // Throws ClassCastException if the service is of another type; method must be non-null,
        // since equals is called on it.
        final com.ms.sdk.plugin.adtrack.AdProxyProvider _provider = (com.ms.sdk.plugin.adtrack.AdProxyProvider) providerService;
        if (method.equals("requestPermission")) {
            Log.i(TAG,"consts: requestPermission");
            _provider.requestPermission(ctx,uri,callBack);
        } else if (method.equals("login")) {
            Log.i(TAG,"consts: login");
            _provider.login(ctx,uri,callBack);
        } else if (method.equals("register")) {
            Log.i(TAG,"consts: register");
            _provider.register(ctx,uri,callBack);
        } else if (method.equals("adclick")) {
            Log.i(TAG,"consts: adclick");
            _provider.adClick(ctx,uri,callBack);
        } else if (method.equals("purchase")) {
            Log.i(TAG,"consts: purchase");
            _provider.purchase(ctx,uri,callBack);
        } else if (method.equals("createrole")) {
            Log.i(TAG,"consts: createrole");
            _provider.createRole(ctx,uri,callBack);
        } else if (method.equals("setlevel")) {
            Log.i(TAG,"consts: setlevel");
            _provider.setUpdateLevel(ctx,uri,callBack);
        } else if (method.equals("customevent")) {
            Log.i(TAG,"consts: customevent");
            _provider.customEvent(ctx,uri,callBack);
        } else {
            // Unknown names reach DegradeService.onLost only with a callback; with a null callback
            // the call is dropped without any report.
            if (callBack != null) {
                ARouter.getInstance().navigation(DegradeService.class).onLost(ctx, new Postcard(ctx, MethodType.ASYNCHRONOUS,uri, uri.getPath(),"", method, callBack));
            }
        }
        return null;
    }
}
