/*
 * Routes method names to a login UI provider host object, covering auto and guest login, the login
 * screen, user center, phone binding, account deletion, logout and authentication. Each matched
 * name is logged, forwarded with context, uri and callBack, and answered with null, so all results
 * come through the callback. Unknown names go to the DegradeService only when a callback is given.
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
import com.ms.sdk.plugin.login.ledou.ui.MsLoginUIProvider;

public class ARouter$$Contact$$MsLoginUIProvider implements IMethodContact {
    private static final String TAG = "MsLoginUIProvider Consts";

    @Override
    public Object contact(Context context, Object hostObject, String methodName, Uri uri, SDKRouterCallBack callBack) {
        // hostObject must be a MsLoginUIProvider and methodName non-null; matching is exact and
        // case-sensitive.
        MsLoginUIProvider loginUI = (MsLoginUIProvider) hostObject;

        if (methodName.equals("autoLogin")) {
            Log.i(TAG, "consts: autoLogin");

            loginUI.autoLogin(context,uri,callBack);
            return null;
        } else if (methodName.equals("guestLogin")) {
            Log.i(TAG, "consts: guestLogin");

            loginUI.guestLogin(context,uri,callBack);
            return null;
        } else if (methodName.equals("login")) {
            Log.i(TAG, "consts: login");

            loginUI.login(context,uri,callBack);
            return null;
        } else if (methodName.equals("userCenter")) {
            Log.i(TAG, "consts: userCenter");

            // The route name differs from the provider method here: userCenter calls
            // showUserCenter.
            loginUI.showUserCenter(context,uri,callBack);
            return null;
        } else if (methodName.equals("bindPhone")) {
            Log.i(TAG, "consts: bindPhone");

            loginUI.bindPhone(context,uri,callBack);
            return null;
        } else if (methodName.equals("deleteAccount")) {
            Log.i(TAG, "consts: deleteAccount");

            loginUI.deleteAccount(context,uri,callBack);
            return null;
        } else if (methodName.equals("logout")) {
            Log.i(TAG, "consts: logout");

            loginUI.logout(context,uri,callBack);
            return null;
        } else if (methodName.equals("authentication")) {
            Log.i(TAG, "consts: authentication");

            // authentication calls showAuthentication, while the non-UI login dispatcher sends the
            // same name to a different method.
            loginUI.showAuthentication(context,uri,callBack);
            return null;
        } else {
            // The fallback reads uri.getPath(), so uri must be non-null when a name is unknown and
            // a callback is set.
            if (null != callBack) {
                ARouter.getInstance().navigation(DegradeService.class).onLost(context,new Postcard(context, MethodType.ASYNCHRONOUS, uri, uri.getPath(),"", methodName,callBack));
            }
            return null;
        }
    }
}
