/*
 * Stand-in for WeChat's open SDK factory and the API object it makes
 * (com.tencent.mm.opensdk.openapi): the members the SDK calls. A sign-in request goes to the WeChat
 * installed on the phone (com.ms.sdk.stub.apps.OtherApps), which answers as WeChat does when its
 * user agrees: it starts the app's <package>.wxapi.WXEntryActivity with the answer (a code the
 * game's server exchanges for the user's openid in this app), and handleIntent there reads it back.
 * Shares and mini-program launches are answered there the same way (see share).
 */
package com.tencent.mm.opensdk.openapi;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.ms.sdk.stub.apps.OtherApps;
import com.ms.sdk.stub.apps.Shares;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class WXAPIFactory {

    private static final String KEY_APP_ID = "_wx_app_id";
    private static final String KEY_TYPE = "_wx_resp_type";
    private static final String KEY_ERR_CODE = "_wx_err_code";
    private static final String KEY_OPEN_ID = "_wx_open_id";
    private static final String KEY_CODE = "_wx_auth_code";
    private static final String KEY_TRANSACTION = "_wx_transaction";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * Both context and checkSignature are ignored in this stub; the real factory, given true,
     * checks the installed WeChat's signature before talking to it.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(appId);
    }

    private static class Api implements IWXAPI {

        private final String appId;

        Api(String appId) {
            this.appId = appId;
        }

        /**
         * The appId argument is ignored in this stub, which only reports whether WeChat is
         * installed; the real registerApp registers that app id with WeChat.
         */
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
            if (openId == null) {
                return false;
            }
            // No checkArgs is run on the request here, as the real sendReq does before sending;
            // only a blank mini-program userName or an unreadable message is refused, in share.
            if (!(req instanceof SendAuth.Req)) {
                return share(req);
            }
            String grant = appId + ":" + openId + ":" + System.nanoTime();
            String code = Base64.encodeToString(grant.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            // WeChat, another app, reaches the asking app's entry through the system
            Context system = ActivityThread.currentApplication();
            String entry = system.getPackageName() + ".wxapi.WXEntryActivity";
            system.startActivity(new Intent().setClassName(system.getPackageName(), entry)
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
            if (intent == null || !appId.equals(intent.getStringExtra(KEY_APP_ID))) {
                return false;
            }
            int type = intent.getIntExtra(KEY_TYPE, 0);
            if (type == SendMessageToWX.TYPE || type == WXLaunchMiniProgram.TYPE) {
                BaseResp resp = type == SendMessageToWX.TYPE ? new SendMessageToWX.Resp() : new WXLaunchMiniProgram.Resp();
                resp.errCode = intent.getIntExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
                resp.transaction = intent.getStringExtra(KEY_TRANSACTION);
                handler.onResp(resp);
                return true;
            }
            if (type != SendAuth.TYPE) {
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

        /**
         * The value is fixed in this stub rather than read from the installed WeChat, as the real
         * one does.
         */
        @Override
        public int getWXAppSupportAPI() {
            // an installed WeChat reads shared files from content:// Uris; 0 without WeChat
            return isWXAppInstalled() ? 0x28000000 : 0;
        }

        /**
         * WeChat takes a share it can read (something to share; an image it can open) or a
         * mini-program launch, keeps it (Shares), and answers as when its user sends it or comes
         * back from the mini program: to the entry activity, with the request's transaction.
         */
        private boolean share(BaseReq req) {
            int type;
            if (req instanceof WXLaunchMiniProgram.Req && !TextUtils.isEmpty(((WXLaunchMiniProgram.Req) req).userName)) {
                type = WXLaunchMiniProgram.TYPE;
            } else if (req instanceof SendMessageToWX.Req && readable(((SendMessageToWX.Req) req).message)) {
                type = SendMessageToWX.TYPE;
            } else {
                return false;
            }
            Shares.receive(OtherApps.WECHAT, req);
            Context system = ActivityThread.currentApplication();
            system.startActivity(new Intent().setClassName(system.getPackageName(), system.getPackageName() + ".wxapi.WXEntryActivity")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(KEY_APP_ID, appId)
                    .putExtra(KEY_TYPE, type)
                    .putExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_OK)
                    .putExtra(KEY_TRANSACTION, req.transaction));
            return true;
        }

        private static boolean readable(WXMediaMessage message) {
            if (message == null || message.mediaObject == null) {
                return false;
            }
            if (!(message.mediaObject instanceof WXImageObject)) {
                return true;
            }
            WXImageObject image = (WXImageObject) message.mediaObject;
            if (image.imageData != null && image.imageData.length > 0) {
                return true;
            }
            if (TextUtils.isEmpty(image.imagePath)) {
                return false;
            }
            if (!image.imagePath.startsWith("content://")) {
                return new File(image.imagePath).canRead();
            }
            // left open: closing a provider's descriptor fails under Robolectric on Java 17
            try {
                InputStream in = ActivityThread.currentApplication().getContentResolver().openInputStream(Uri.parse(image.imagePath));
                return in != null && in.read() != -1;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
