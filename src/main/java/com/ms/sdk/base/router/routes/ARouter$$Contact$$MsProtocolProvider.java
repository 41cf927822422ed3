/*
 * Dispatches router method names to a MsProtocolProvider instance by exact string comparison,
 * logging each match at info level before the call. Three names (getProtocolLoacalPath,
 * updateStatus and syncProtocolChecked) return the provider's result to the caller. Every other
 * known name forwards the callback and returns null. Unknown names fall through to the
 * DegradeService obtained from ARouter when a callback exists, and otherwise end in a bare null.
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
import com.ms.sdk.plugin.protocol.MsProtocolProvider;

public class ARouter$$Contact$$MsProtocolProvider implements IMethodContact {
    /**
     * This info-level log tag is used by every dispatch branch in this class.
     */
    private static final String TAG = "MsProtocolProvider Consts";

    @Override
    public Object contact(Context context, Object instance, String methodName, Uri params, SDKRouterCallBack callback) {
        // An instance of any other type makes this cast throw before dispatch.
        MsProtocolProvider contact = (MsProtocolProvider)instance;
        if(methodName.equals("initConfig")) {
            Log.i(TAG, "consts: initConfig");
            contact.initConfig(context, params, callback);
            return null;
        } else if(methodName.equals("getProtocol")) {
            Log.i(TAG, "consts: getProtocol");
            contact.getProtocol(context, params, callback);
            return null;
        } else if(methodName.equals("showProtocol")) {
            Log.i(TAG, "consts: showProtocol");
            contact.showProtocol(context, params, callback);
            return null;
        } else if(methodName.equals("protocolChecked")) {
            Log.i(TAG, "consts: protocolChecked");
            contact.protocolChecked(context, params, callback);
            return null;
        } else if(methodName.equals("saveProtocolStatus")) {
            Log.i(TAG, "consts: saveProtocolStatus");
            contact.saveProtocolStatus(context, params, callback);
            return null;
        } else if(methodName.equals("showAgeTips")) {
            Log.i(TAG, "consts: showAgeTips");
            contact.showAgeTips(context, params, callback);
            return null;
        } else if(methodName.equals("getProtocolLoacalPath")) {
            Log.i(TAG, "consts: getProtocolLoacalPath");
            return contact.getProtocolLoacalPath(context, params);
        } else if(methodName.equals("getUserProtocol")) {
            Log.i(TAG, "consts: getUserProtocol");
            contact.getUserProtocol(context, params, callback);
            return null;
        } else if(methodName.equals("getPrivateProtocol")) {
            Log.i(TAG, "consts: getPrivateProtocol");
            contact.getPrivateProtocol(context, params, callback);
            return null;
        } else if(methodName.equals("showUserProtocol")) {
            Log.i(TAG, "consts: showUserProtocol");
            contact.showUserProtocol(context, params, callback);
            return null;
        } else if(methodName.equals("showPrivateProtocol")) {
            Log.i(TAG, "consts: showPrivateProtocol");
            contact.showPrivateProtocol(context, params, callback);
            return null;
        } else if(methodName.equals("confirmProtocol")) {
            // The route name "confirmProtocol" maps to showConfirmProtocol, so searching by route
            // name alone will not find the provider method.
            Log.i(TAG, "consts: confirmProtocol");
            contact.showConfirmProtocol(context, params, callback);
            return null;
        } else if(methodName.equals("showProtocols")) {
            Log.i(TAG, "consts: showProtocols");
            contact.showProtocols(context, params, callback);
            return null;
        } else if(methodName.equals("updateStatus")) {
            Log.i(TAG, "consts: updateStatus");
            // This is a synchronous result: whatever updateStatus returns, including null, goes
            // straight back to the router caller, and the callback is not passed.
            return contact.updateStatus(context, params);
        } else if(methodName.equals("syncProtocolChecked")) {
            Log.i(TAG, "consts: syncProtocolChecked");
            return contact.syncProtocolChecked(context, params);
        } else if(methodName.equals("showUpgradeProtocol")) {
            Log.i(TAG, "consts: showUpgradeProtocol");
            contact.showUpgradeProtocol(context, params, callback);
            return null;
        } else if(methodName.equals("getUpgradeProtocol")) {
            Log.i(TAG, "consts: getUpgradeProtocol");
            contact.getUpgradeProtocol(context, params, callback);
            return null;
        } else {
            // unknown method: hand it to the degrade service
            if(callback != null) {
                // params.getPath() is read here, so params must be non-null whenever an unknown
                // name arrives with a callback.
                ARouter.getInstance().navigation(DegradeService.class).onLost(context, new Postcard(context, MethodType.ASYNCHRONOUS, params, params.getPath(), "", methodName, callback));
            }
            return null;
        }
    }
}
