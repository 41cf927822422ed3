/*
 * Routes a string-named call to the login provider: seventeen keys return the provider's value
 * directly, given only context and URI, while getPlayerIdList alone forwards the callback and
 * returns null. Unknown names are reported to DegradeService when a callback exists, and contact
 * then returns null.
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

public class ARouter$$Contact$$LoginProvider implements IMethodContact {
    private static final String TAG = "LoginProvider Consts";
    @Override
    public Object contact(final Context ctx, Object providerService, String method, Uri uri, SDKRouterCallBack callBack) {
        // A service of another type throws ClassCastException; a null method name throws at the
        // first equals.
        final com.ms.sdk.plugin.login.LoginProvider _provider = (com.ms.sdk.plugin.login.LoginProvider) providerService;
        // Returning branches end contact at once, so the first equal key wins and the order only
        // affects how many comparisons run.
        if (method.equals("isLedouLogin")) {
            Log.i(TAG,"consts: isLedouLogin");
            return _provider.isLedouLogin(ctx,uri);
        } else if (method.equals("isLogined")) {
            Log.i(TAG,"consts: isLogined");
            return _provider.isLogined(ctx,uri);
        } else if (method.equals("getMSLDAccount")) {
            Log.i(TAG,"consts: getMSLDAccount");
            return _provider.getMSLDAccount(ctx,uri);
        } else if (method.equals("getMSLDAccountString")) {
            Log.i(TAG,"consts: getMSLDAccountString");
            return _provider.getMSLDAccountString(ctx,uri);
        } else if (method.equals("getZXBPi")) {
            Log.i(TAG,"consts: getZXBPi");
            return _provider.getZXBPi(ctx,uri);
        } else if (method.equals("getCertification")) {
            Log.i(TAG,"consts: getCertification");
            return _provider.getCertification(ctx,uri);
        } else if (method.equals("isMinor")) {
            Log.i(TAG,"consts: isMinor");
            return _provider.isMinor(ctx,uri);
        } else if (method.equals("getAge")) {
            Log.i(TAG,"consts: getAge");
            return _provider.getAge(ctx,uri);
        } else if (method.equals("isGuestLogin")) {
            Log.i(TAG,"consts: isGuestLogin");
            return _provider.isGuestLogin(ctx,uri);
        } else if (method.equals("getLoginType")) {
            Log.i(TAG,"consts: getLoginType");
            return _provider.getLoginType(ctx,uri);
        } else if (method.equals("getPlayerId")) {
            Log.i(TAG,"consts: getPlayerId");
            return _provider.getPlayerId(ctx,uri);
        } else if (method.equals("getOpenId")) {
            Log.i(TAG,"consts: getOpenId");
            return _provider.getOpenId(ctx,uri);
        } else if (method.equals("getChannelOpenId")) {
            Log.i(TAG,"consts: getChannelOpenId");
            return _provider.getChannelOpenId(ctx,uri);
        } else if (method.equals("getUserId")) {
            Log.i(TAG,"consts: getUserId");
            return _provider.getUserId(ctx,uri);
        } else if (method.equals("isNewPlayer")) {
            Log.i(TAG,"consts: isNewPlayer");
            return _provider.isNewPlayer(ctx,uri);
        } else if (method.equals("getTokenType")) {
            Log.i(TAG,"consts: getTokenType");
            return _provider.getTokenType(ctx,uri);
        } else if (method.equals("getAccessToken")) {
            Log.i(TAG,"consts: getAccessToken");
            return _provider.getAccessToken(ctx,uri);
        } else if (method.equals("getPlayerIdList")) {
            Log.i(TAG,"consts: getPlayerIdList");
            _provider.getPlayerIdList(ctx,uri,callBack);
        } else {
            // An unknown name with a null callback is dropped without a report.
            if (callBack != null) {
                ARouter.getInstance().navigation(DegradeService.class).onLost(ctx, new Postcard(ctx, MethodType.ASYNCHRONOUS,uri, uri.getPath(),"", method, callBack));
            }
        }
        // Reached by getPlayerIdList and by unknown names only.
        return null;
    }
}
