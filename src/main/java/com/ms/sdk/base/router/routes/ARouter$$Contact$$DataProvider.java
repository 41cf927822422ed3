/*
 * Routes a string-named read or write to the core data provider and returns its value directly:
 * contact casts the service, tests the name against twenty-three keys in turn and returns what the
 * matching provider method gives, passing only context and URI. The callback is never forwarded to
 * a matched method; it is used only to report an unknown name to DegradeService, after which
 * contact returns null.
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

public class ARouter$$Contact$$DataProvider implements IMethodContact {
    private static final String TAG = "DataProvider Consts";
    @Override
    public Object contact(final Context ctx, Object providerService, String method, Uri uri, SDKRouterCallBack callBack) {
        // A service of another type throws ClassCastException here; a null method name throws at
        // the first equals.
        final com.ms.sdk.core.provider.DataProvider _provider = (com.ms.sdk.core.provider.DataProvider) providerService;
        // Each branch returns at once, so the first equal key wins; because all keys differ, order
        // only sets how many comparisons run, e.g. "save" is checked after the other twenty-two.
        if (method.equals("getConfig")) {
            Log.i(TAG,"consts: getConfig");
            // Routed name and provider method differ: "getConfig" calls getMSLDConfig and
            // "getConfigString" calls getMSLDConfigString, so callers must use the key strings.
            return _provider.getMSLDConfig(ctx,uri);
        } else if (method.equals("getConfigString")) {
            Log.i(TAG,"consts: getConfigString");
            return _provider.getMSLDConfigString(ctx,uri);
        } else if (method.equals("getDeviceID")) {
            Log.i(TAG,"consts: getDeviceID");
            return _provider.getDeviceID(ctx,uri);
        } else if (method.equals("getAppID")) {
            Log.i(TAG,"consts: getAppID");
            return _provider.getAppID(ctx,uri);
        } else if (method.equals("getAppKey")) {
            Log.i(TAG,"consts: getAppKey");
            return _provider.getAppKey(ctx,uri);
        } else if (method.equals("getAppSecret")) {
            Log.i(TAG,"consts: getAppSecret");
            return _provider.getAppSecret(ctx,uri);
        } else if (method.equals("getChannelID")) {
            Log.i(TAG,"consts: getChannelID");
            return _provider.getChannelID(ctx,uri);
        } else if (method.equals("getChannelGroupID")) {
            Log.i(TAG,"consts: getChannelGroupID");
            return _provider.getChannelGroupID(ctx,uri);
        } else if (method.equals("getSdkVersion")) {
            Log.i(TAG,"consts: getSdkVersion");
            return _provider.getSdkVersion(ctx,uri);
        } else if (method.equals("getAppVersion")) {
            Log.i(TAG,"consts: getAppVersion");
            return _provider.getAppVersion(ctx,uri);
        } else if (method.equals("getEnvMode")) {
            Log.i(TAG,"consts: getEnvMode");
            return _provider.getEnvMode(ctx,uri);
        } else if (method.equals("getQQAppID")) {
            Log.i(TAG,"consts: getQQAppID");
            return _provider.getQQAppID(ctx,uri);
        } else if (method.equals("getWxAppID")) {
            Log.i(TAG,"consts: getWxAppID");
            return _provider.getWxAppID(ctx,uri);
        } else if (method.equals("getWxAppSecret")) {
            Log.i(TAG,"consts: getWxAppSecret");
            return _provider.getWxAppSecret(ctx,uri);
        } else if (method.equals("getPublicKey")) {
            Log.i(TAG,"consts: getPublicKey");
            return _provider.getPublicKey(ctx,uri);
        } else if (method.equals("getChannelSdkParam")) {
            Log.i(TAG,"consts: getChannelSdkParam");
            return _provider.getChannelSdkParam(ctx,uri);
        } else if (method.equals("getChannelIdentifier")) {
            Log.i(TAG,"consts: getChannelIdentifier");
            return _provider.getChannelIdentifier(ctx,uri);
        } else if (method.equals("getMsHost")) {
            Log.i(TAG,"consts: getMsHost");
            return _provider.getMsHost(ctx,uri);
        } else if (method.equals("getCompanyEntity")) {
            Log.i(TAG,"consts: getCompanyEntity");
            return _provider.getCompanyEntity(ctx,uri);
        } else if (method.equals("getActivity")) {
            Log.i(TAG,"consts: getActivity");
            return _provider.getActivity(ctx,uri);
        } else if (method.equals("get")) {
            Log.i(TAG,"consts: get");
            return _provider.get(ctx,uri);
        } else if (method.equals("getMap")) {
            Log.i(TAG,"consts: getMap");
            return _provider.getMap(ctx,uri);
        } else if (method.equals("save")) {
            Log.i(TAG,"consts: save");
            return _provider.save(ctx,uri);
        } else {
            // An unknown name with a null callback is dropped without any report, and contact
            // returns null.
            if (callBack != null) {
                ARouter.getInstance().navigation(DegradeService.class).onLost(ctx, new Postcard(ctx, MethodType.ASYNCHRONOUS,uri, uri.getPath(),"", method, callBack));
            }
        }
        // Reached only by the unknown-name branch, since every matched branch returns earlier.
        return null;
    }
}
