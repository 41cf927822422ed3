/*
 * Router provider for WeChat login. When loaded it registers for SDK notifications. On message
 * code 4097 it fetches the WeChat app id from core data and sends the "wechatLogin/init" action;
 * init reads the same "wx_app_id" key from its Uri and sets up the API singleton. auth checks the
 * install state and registers a "wxAuth" result handler. It then posts the login request to the
 * main thread. The handler maps result code 0 to onSuccess and any other code to onFail.
 */
package com.ms.sdk.plugin.login.wechat;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ms.sdk.base.custom.report.sdklog.SdkLogInfo;
import com.ms.sdk.base.custom.report.sdklog.SdkLogUtils;
import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.wechat.bean.PluginResultBean;
import com.ms.sdk.plugin.wechat.callback.IResultHandler;
import com.ms.sdk.plugin.wechat.callback.OneTimeResultCallbackMap;
import com.ms.sdk.utils.CacheMemoryUtils;

import java.util.HashMap;

public class MsWechatLoginProvider implements IProvider, IMsldNotify {

    private static final String TAG = "d5g-MsWechatLogin";

    @Override
    public void load(Context context) {
        MSLog.i(TAG, "load");
        MsldNotifyListener.get().register(this);

    }

    @Override
    public void notify(MsldMessage msg) {
        // Only code 4097 is acted on; all other messages are ignored.
        if (msg.code == 4097) {
            initWechatLogin();
        }
    }

    private void initWechatLogin() {
        String appId = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getWxAppID", null);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("wx_app_id", appId);
        // Both outcomes are ignored here, so an init failure shows only in init's log and report.
        SDKRouter.getInstance().action(ApplicationCache.get(), "wechatLogin/init", hashMap, new SDKRouterCallBack() {
            @Override
            public void onSuccess(String msg, Object data) {

            }

            @Override
            public void onFail(int code, String msg, Object data) {

            }
        });
    }

    public void init(Context context, Uri uri, SDKRouterCallBack callBack) {
        MSLog.i(TAG, "init");
        try {
            // checkNotEmpty throws IllegalArgumentException for a null or empty id; the catch
            // reports -11005. The success path calls no callback.
            String appId = checkNotEmpty(uri.getQueryParameter("wx_app_id"), "app_id can not be null");

            // Also keeps the app id in memory under "ms_wechat_id".
            CacheMemoryUtils.getInstance().put("ms_wechat_id", appId);
            MSLog.i(TAG, "参数 app_id ："+appId);
            MsWechatLoginApiLogic.getInstance().init(context, appId);
        } catch (IllegalArgumentException e) {
            MSLog.i(TAG,"参数错误",e);
            callBack.onFail(-11005, ResourceToolsUtils.getString("ms_sdk_login_wechat_params_error"), null);
            SdkLogUtils.info(new SdkLogInfo("mssdk_WeChatAuthorization","init_exception",e.getMessage(),""));
        }
    }

    public void auth(Context context, Uri uri, SDKRouterCallBack callBack) {
        MSLog.i(TAG, "wxLogin uri ："+uri);
        // isInstalled is also false when init has not run yet, and that case is reported as
        // -12003, not installed, too.
        if (!MsWechatLoginApiLogic.getInstance().isInstalled()) {
            //通知插件未安装
            callBack.onFail(-12003, ResourceToolsUtils.getString("ms_sdk_login_wechat_not_install"), null);
            return;
        }

        //接收回调
        OneTimeResultCallbackMap.put("wxAuth", new IResultHandler() {
            @Override
            public void onFinish(PluginResultBean wxPayResultBean) {
                Log.i(TAG,"onFinish: "+ wxPayResultBean.toString());
                // Code 0 counts as success; any other code is passed on unchanged, with its
                // message and data.
                if (wxPayResultBean.getCode() == 0) {
                    callBack.onSuccess(wxPayResultBean.getMessage(), wxPayResultBean.getData());
                } else {
                    callBack.onFail(wxPayResultBean.getCode(), wxPayResultBean.getMessage(), wxPayResultBean.getData());
                }
            }
        });

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MsWechatLoginApiLogic.getInstance().login();
            }
        };

        // Posting to the main looper runs sendReq on the UI thread whatever thread auth was called
        // from; auth returns before the request is sent.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    private String checkNotEmpty(String value, String errorMsg) {
        if (TextUtils.isEmpty(value)) throw new IllegalArgumentException(errorMsg + "");
        return value;

    }
}
