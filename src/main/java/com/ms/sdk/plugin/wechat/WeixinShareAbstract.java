/*
 * Activity that receives WeChat Open SDK results and hands them to handlers waiting in
 * OneTimeResultCallbackMap. onCreate reads the app id from the in-memory cache, builds and
 * registers the static api, passes its launch intent to the api with itself as event handler, and
 * finishes at once. onNewIntent repeats the dispatch with the existing api. onResp turns a mini
 * program launch, login or share response into a PluginResultBean and delivers it to the handler
 * stored under "wxminiprogram", "wxAuth" or "share", and the lookup also removes that handler.
 * onDestroy unregisters and detaches the api and clears the static field.
 */
package com.ms.sdk.plugin.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.wechat.bean.PluginResultBean;
import com.ms.sdk.plugin.wechat.callback.OneTimeResultCallbackMap;
import com.ms.sdk.utils.CacheMemoryUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

/**
 * 微信分享接受回调的父类
 */
public class WeixinShareAbstract extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "d5g-WeixinShareAbstract";

    /**
     * Shared by every instance: created in onCreate, reused by onNewIntent, and released and set
     * to null in onDestroy.
     */
    public static IWXAPI api;
    WeakReference<Activity> mWeakReferenceActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MSLog.d(TAG, "onCreate");
        // Set before super.onCreate so the translucent, title-less fullscreen theme is in place
        // before the window is built, which keeps this short-lived screen from being seen.
        setTheme(android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        super.onCreate(savedInstanceState);
        // When no id is cached under "ms_wechat_id", nothing is dispatched, no handler is called
        // and the activity just closes.
        String appid = (String) CacheMemoryUtils.getInstance().get("ms_wechat_id");
        if (null != appid) {
            MSLog.d(TAG, "onCreate appId:" + appid);
            mWeakReferenceActivity = new WeakReference<>(this);
            api = WXAPIFactory.createWXAPI(mWeakReferenceActivity.get(), appid);
            api.registerApp(appid);
            api.handleIntent(getIntent(), this);
        }
        // Runs whether or not an app id was found, so the activity does not stay open after
        // handling its intent.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MSLog.d(TAG, "onNewIntent");
        // Replaces the stored intent so later getIntent calls return this newer one rather than
        // the launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are only logged; nothing is dispatched or answered.
        MSLog.d(TAG, "onResp:" + req);
    }

    @Override
    public void onResp(BaseResp resp) {
        MSLog.d(TAG, "onResp:" + resp);
        // A null response closes the activity without calling any handler, so whatever is
        // registered stays in the map until the next get for its key.
        if (null == resp) {
            finish();
            return;
        }

        // 19: 拉起小程序
        if(resp.getType() == 19) {
            // The cast relies on type 19 responses being WXLaunchMiniProgram.Resp objects.
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
            MSLog.d(TAG, "小程序组件 onResp:" + launchMiniProResp.extMsg);
            MSLog.d(TAG, "onResp   ---   errStr：" + resp.errStr + " --- errCode： " + resp.errCode + " --- transaction： " + resp.transaction + " --- openId：" + resp.openId + " --- extMsg：" + launchMiniProResp.extMsg);
            // The whole response, including errCode and extMsg, is serialized to JSON and passed
            // as data, with result code 0 whatever errCode holds.
            String respJson = new Gson().toJson(launchMiniProResp);
            OneTimeResultCallbackMap.get("wxminiprogram").onFinish(new PluginResultBean(
                    0, "success", respJson));
            // Returns before the closing finish call, but onCreate and onNewIntent still finish
            // the activity after handleIntent returns.
            return;
        }

        // 1: 授权登录, 2: 分享
        if (resp.getType() == 1) {
            // A type 1 response of any other class produces no callback.
            if (resp instanceof SendAuth.Resp) {
                MSLog.i(TAG, "WechatLogin errorCode: " + resp.errCode + "  errStr:" + resp.errStr);
                SendAuth.Resp authResp = (SendAuth.Resp) resp;
                PluginResultBean result;
                String msg = "";
                // Only ERR_OK passes the authorization code as data, so errCode 0 gives (0,
                // success text, code). Every other branch passes the numeric errCode instead:
                // -16002 for user cancel, -11001 for codes not listed, and -16004 for the rest,
                // each with its own message string.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        msg = ResourceToolsUtils.getString("ms_sdk_wechat_authorize_refused");
                        result = new PluginResultBean(-16004, msg, authResp.errCode);
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        msg = ResourceToolsUtils.getString("ms_sdk_wechat_authorize_cancel");
                        result = new PluginResultBean(-16002, msg, authResp.errCode);
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        msg = ResourceToolsUtils.getString("ms_sdk_wechat_authorize_success");
                        String code = authResp.code;
                        result = new PluginResultBean(0, msg, code);
                        break;
                    case -3:
                        msg = ResourceToolsUtils.getString("ms_sdk_wechat_authorize_request_fail");
                        result = new PluginResultBean(-16004, msg, authResp.errCode);
                        break;
                    case BaseResp.ErrCode.ERR_COMM:
                        msg = ResourceToolsUtils.getString("ms_sdk_wechat_authorize_connect_fail");
                        result = new PluginResultBean(-16004, msg, authResp.errCode);
                        break;
                    case -5 :
                    case -6:
                        msg = ResourceToolsUtils.getString("ms_sdk_wechat_authorize_fail");
                        result = new PluginResultBean(-16004, msg, authResp.errCode);
                        break;
                    default:
                        msg = ResourceToolsUtils.getString("ms_sdk_wechat_authorize_fail");
                        result = new PluginResultBean(-11001, msg, authResp.errCode);
                        break;
                }
                // get removes the handler, so a repeated login response reaches only the logging
                // placeholder.
                OneTimeResultCallbackMap.get("wxAuth").onFinish(result);
                MSLog.d(TAG, "wx login resp.errCode:" + resp.errCode + ", result:" + result);
            }
        } else if (resp.getType() == 2) {
            String result;
            // Both message and data hold the same localized string. ERR_OK gives 0,
            // ERR_USER_CANCEL and any unlisted code give -16002, and ERR_AUTH_DENIED and -16002
            // give -16004.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    result = ResourceToolsUtils.getString("ms_sdk_wechat_share_success");
                    OneTimeResultCallbackMap.get("share").onFinish(new PluginResultBean(
                            0, result, result));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    result = ResourceToolsUtils.getString("ms_sdk_wechat_share_cancel");
                    OneTimeResultCallbackMap.get("share").onFinish(new PluginResultBean(
                            -16002, result, result));
                    break;
                case -16002:
                    result = ResourceToolsUtils.getString("ms_sdk_wechat_share_cancel");
                    OneTimeResultCallbackMap.get("share").onFinish(new PluginResultBean(
                            -16004, result, result));
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    result = ResourceToolsUtils.getString("ms_sdk_wechat_share_refused");
                    OneTimeResultCallbackMap.get("share").onFinish(new PluginResultBean(
                            -16004, result, result));
                    break;
                default:
                    result = ResourceToolsUtils.getString("ms_sdk_wechat_share_back");
                    OneTimeResultCallbackMap.get("share").onFinish(new PluginResultBean(
                            -16002, result, result));
                    break;
            }
            MSLog.d(TAG, "wx share resp.errCode:" + resp.errCode + ", result:" + result);
        }
        // Reached for login, share and every other type except 19, closing the activity after the
        // callback.
        finish();
    }

    @Override
    protected void onDestroy() {

        if (mWeakReferenceActivity != null) {
            mWeakReferenceActivity.clear();
            mWeakReferenceActivity = null;
        }

        // Because api is static, this unregisters and detaches the one shared instance, and the
        // next onCreate builds a new one.
        if (api != null) {
            api.unregisterApp();
            api.detach();
            api = null;
        }
        super.onDestroy();
    }

}
