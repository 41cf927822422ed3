/*
 * Lazily created singleton that wraps the WeChat IWXAPI. init must run before login or
 * isInstalled; until then login does nothing and isInstalled returns false. api is static, so
 * calling init again replaces it.
 */
package com.ms.sdk.plugin.login.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MsWechatLoginApiLogic {

    private static final String TAG = "d5g-MsWechatLoginApiLogic";

    private static MsWechatLoginApiLogic instance;

    private static IWXAPI api;

    public static MsWechatLoginApiLogic getInstance() {
        if (instance == null) {
            instance = new MsWechatLoginApiLogic();
        }
        return instance;
    }

    private MsWechatLoginApiLogic() {

    }

    public void init(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId, true);
    }

    public void login() {
        if (api == null) {
            return;
        }
        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        // Requests the "snsapi_userinfo" scope. sendReq returns no result here; the outcome is
        // delivered separately.
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }

    public boolean isInstalled() {
        if (api == null) {
            return false;
        }
        return api.isWXAppInstalled();
    }
}
