/*
 * Routes a string-named analytics event to the log provider: contact casts the service, tests the
 * name against sixteen keys in turn and forwards context, URI and callback to the matching method.
 * Every path returns null, so results reach the caller only through the callback, and unknown
 * names go to DegradeService when a callback is present.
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

public class ARouter$$Contact$$DlogProvider implements IMethodContact {
    private static final String TAG = "DlogProvider Consts";
    @Override
    public Object contact(final Context ctx, Object providerService, String method, Uri uri, SDKRouterCallBack callBack) {
        // The cast fails with ClassCastException for a service of another type, and method must be
        // non-null because equals is called on it.
        final com.ms.sdk.plugin.dlog.DlogProvider _provider = (com.ms.sdk.plugin.dlog.DlogProvider) providerService;
        // Matching is exact and case-sensitive; "sdkCustomEventFlow" and "customEventFlow" are
        // separate keys reaching separate provider methods.
        if (method.equals("sdkCustomEventFlow")) {
            Log.i(TAG,"consts: sdkCustomEventFlow");
            _provider.sdkCustomEventFlow(ctx,uri,callBack);
        } else if (method.equals("loginEvent")) {
            Log.i(TAG,"consts: loginEvent");
            _provider.playerLogin(ctx,uri,callBack);
        } else if (method.equals("logoutEvent")) {
            Log.i(TAG,"consts: logoutEvent");
            _provider.logout(ctx,uri,callBack);
        } else if (method.equals("roleLoginEvent")) {
            Log.i(TAG,"consts: roleLoginEvent");
            _provider.characterLogin(ctx,uri,callBack);
        } else if (method.equals("roleFlow")) {
            Log.i(TAG,"consts: roleFlow");
            _provider.characterActs(ctx,uri,callBack);
        } else if (method.equals("roleLevelUpEvent")) {
            Log.i(TAG,"consts: roleLevelUpEvent");
            _provider.characterLevelup(ctx,uri,callBack);
        } else if (method.equals("moneyFlow")) {
            Log.i(TAG,"consts: moneyFlow");
            _provider.moneyFlow(ctx,uri,callBack);
        } else if (method.equals("itemFlow")) {
            Log.i(TAG,"consts: itemFlow");
            _provider.itemFlow(ctx,uri,callBack);
        } else if (method.equals("itemMoneyFlow")) {
            Log.i(TAG,"consts: itemMoneyFlow");
            _provider.itemMoneyFlow(ctx,uri,callBack);
        } else if (method.equals("roundFlow")) {
            Log.i(TAG,"consts: roundFlow");
            _provider.roundFlow(ctx,uri,callBack);
        } else if (method.equals("playModeEvent")) {
            Log.i(TAG,"consts: playModeEvent");
            _provider.gamePlayMode(ctx,uri,callBack);
        } else if (method.equals("activityFlowEvent")) {
            Log.i(TAG,"consts: activityFlowEvent");
            _provider.activityFlow(ctx,uri,callBack);
        } else if (method.equals("funnelAnalysisEvent")) {
            Log.i(TAG,"consts: funnelAnalysisEvent");
            _provider.funnelAnalysis(ctx,uri,callBack);
        } else if (method.equals("customEventFlow")) {
            Log.i(TAG,"consts: customEventFlow");
            _provider.customEventFlow(ctx,uri,callBack);
        } else if (method.equals("extensionEvent")) {
            Log.i(TAG,"consts: extensionEvent");
            _provider.extensionEvent(ctx,uri,callBack);
        } else if (method.equals("businessBaseFields")) {
            Log.i(TAG,"consts: businessBaseFields");
            _provider.businessBaseFields(ctx,uri,callBack);
        } else {
            // Builds an asynchronous Postcard from the URI path and the unknown name for
            // DegradeService; without a callback the event name is dropped and nothing is
            // reported.
            if (callBack != null) {
                ARouter.getInstance().navigation(DegradeService.class).onLost(ctx, new Postcard(ctx, MethodType.ASYNCHRONOUS,uri, uri.getPath(),"", method, callBack));
            }
        }
        // The same null is returned after a forwarded event and after a degraded one.
        return null;
    }
}
