/*
 * Stand-in for WeChat's open SDK factory and the API object it makes
 * (com.tencent.mm.opensdk.openapi): the members the SDK calls. A sign-in request goes to the WeChat
 * installed on the phone (com.ms.sdk.stub.apps.OtherApps), which answers as WeChat does when its
 * user agrees: it starts the app's <package>.wxapi.WXEntryActivity with the answer (a code the
 * game's server exchanges for the user's openid in this app), and handleIntent there reads it back.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.ms.sdk.stub.apps.OtherApps;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.nio.charset.StandardCharsets;

public class WXAPIFactory {

    private static final String KEY_APP_ID = "_wx_app_id";
    private static final String KEY_TYPE = "_wx_resp_type";
    private static final String KEY_ERR_CODE = "_wx_err_code";
    private static final String KEY_OPEN_ID = "_wx_open_id";
    private static final String KEY_CODE = "_wx_auth_code";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext(), appId);
    }

    private static class Api implements IWXAPI {

        private final Context context;
        private final String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            return isWXAppInstalled();
        }

        @Override
        public void unregisterApp() {
        }

        @Override
        public boolean isWXAppInstalled() {
            return OtherApps.installed(OtherApps.WECHAT);
        }

        @Override
        public boolean sendReq(BaseReq req) {
            String openId = OtherApps.openId(OtherApps.WECHAT, appId);
            if (openId == null || !(req instanceof SendAuth.Req)) {
                return false;
            }
            String grant = appId + ":" + openId + ":" + System.nanoTime();
            String code = Base64.encodeToString(grant.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            String entry = context.getPackageName() + ".wxapi.WXEntryActivity";
            context.startActivity(new Intent().setClassName(context.getPackageName(), entry)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(KEY_APP_ID, appId)
                    .putExtra(KEY_TYPE, SendAuth.TYPE)
                    .putExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_OK)
                    .putExtra(KEY_OPEN_ID, openId)
                    .putExtra(KEY_CODE, code));
            return true;
        }

        /**
         * Hands WeChat's answer in the intent to the handler; false when the intent holds no
         * answer for this app.
         */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !appId.equals(intent.getStringExtra(KEY_APP_ID))
                    || intent.getIntExtra(KEY_TYPE, 0) != SendAuth.TYPE) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = intent.getIntExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.openId = intent.getStringExtra(KEY_OPEN_ID);
            resp.code = intent.getStringExtra(KEY_CODE);
            handler.onResp(resp);
            return true;
        }

        @Override
        public void detach() {
        }
    }
}
