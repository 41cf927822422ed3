/*
 * Routes method names to a login provider host object through separate if checks, each of which
 * returns, so at most one branch runs. init, checkAuthEnable and auth forward the callback and
 * return null, while closeAuth returns the provider's value directly. Unknown names fall through
 * to the DegradeService fallback when a callback is given.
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
import com.ms.sdk.plugin.login.jiguang.MsJiguangLoginProvider;

public class ARouter$$Contact$$MsJiguangLoginProvider implements IMethodContact {
    private static final String TAG = "MsJiguangLoginProvider Consts";

    @Override
    public Object contact(Context context, Object hostObject, String methodName, Uri uri, SDKRouterCallBack callBack) {
        MsJiguangLoginProvider jiguanglogin = (MsJiguangLoginProvider) hostObject;

        if (methodName.equals("init")) {
            Log.i(TAG, "consts: init");
            jiguanglogin.init(context,uri,callBack);
            return null;
        }
        if (methodName.equals("checkAuthEnable")) {
            Log.i(TAG, "consts: checkAuthEnable");
            jiguanglogin.checkAuthEnable(context,uri,callBack);
            return null;
        }
        if (methodName.equals("auth")) {
            Log.i(TAG, "consts: auth");
            jiguanglogin.auth(context,uri,callBack);
            return null;
        }
        if (methodName.equals("closeAuth")) {
            Log.i(TAG, "consts: closeAuth");

            // closeAuth takes no callback, so its result is only available as this return value.
            return jiguanglogin.closeAuth(context,uri);
        }
        else {
            // The else binds only to the closeAuth check, but since every earlier branch returns,
            // it is reached exactly for names matching none of the four.
            if (null != callBack) {
                ARouter.getInstance().navigation(DegradeService.class).onLost(context, new Postcard(context, MethodType.ASYNCHRONOUS, uri, uri.getPath(), "",methodName,callBack));
            }
            return null;
        }
    }
}
