/*
 * Exposes the WeChat share plugin to the SDK. It listens for the startup message, then sets up the
 * WeChat API with the app id from core data, and forwards share, launch and install-check requests
 * to MsWechatApi. Before each request it puts a one-time result handler into
 * OneTimeResultCallbackMap, under "share" or "wxminiprogram", which turns the returned
 * PluginResultBean into a call on the caller's SDKRouterCallBack. The same callback also goes to
 * MsWechatApi, which calls onFail directly when WeChat is not installed or the parameters are bad.
 */
package com.ms.sdk.plugin.share.wechat;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.wechat.bean.PluginResultBean;
import com.ms.sdk.plugin.wechat.callback.IResultHandler;
import com.ms.sdk.plugin.wechat.callback.OneTimeResultCallbackMap;
import com.ms.sdk.utils.CacheMemoryUtils;

public class MsWeChatProvider implements IProvider, IMsldNotify {
    private static final String TAG = "d5g-" + MsWeChatProvider.class.getSimpleName();

    @Override
    public void load(Context context) {
        MSLog.i(TAG, "load");
        CacheMemoryUtils.getInstance().get("ms_wechat");
        // Registering here is what lets notify receive the startup message that triggers init.
        MsldNotifyListener.get().register(this);
    }

    @Override
    public void notify(MsldMessage message) {
        // 4097: 启动开始消息
        if (message.code == 4097) {
            // Setup happens only on this message code; every other code is ignored.
            init();
        }
    }

    public void init() {
        MSLog.i(TAG, "init");
        // The app id is fetched synchronously from core data, then cached by MsWechatApi before
        // the logic layer is set up.
        String app_id = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getWxAppID", null);

        MsWechatApi.getInstance().init(ApplicationCache.get(), app_id);
    }

    public void sendImageShare(Context context, Uri uri, SDKRouterCallBack callBack) {
        MSLog.i(TAG, "wxImageShare uri ："+uri);
        // The handler is stored before the request is sent, so it is in place when the result
        // comes back. It only sees results delivered through the map, not the immediate failures
        // MsWechatApi sends to callBack.
        OneTimeResultCallbackMap.put("share", new IResultHandler() {
            @Override
            public void onFinish(PluginResultBean pluginResultBean) {
                Log.i(TAG, "onFinish: " + pluginResultBean.toString());
                // Code 0 means success; any other code goes to onFail with the same message and
                // data.
                if (pluginResultBean.getCode() == 0) {
                    callBack.onSuccess(pluginResultBean.getMessage(), pluginResultBean.getData());
                } else {
                    callBack.onFail(pluginResultBean.getCode(), pluginResultBean.getMessage(), pluginResultBean.getData());
                }
            }
        });
        MsWechatApi.getInstance().sendImageShare(context, uri, callBack);
    }


    public void sendWebpageShare(Context context, Uri uri, SDKRouterCallBack callBack) {
        MSLog.i(TAG, "wxWebpageShare uri ："+uri);
        OneTimeResultCallbackMap.put("share", new IResultHandler() {
            @Override
            public void onFinish(PluginResultBean pluginResultBean) {
                Log.i(TAG, "onFinish: " + pluginResultBean.toString());
                if (pluginResultBean.getCode() == 0) {
                    callBack.onSuccess(pluginResultBean.getMessage(), pluginResultBean.getData());
                } else {
                    callBack.onFail(pluginResultBean.getCode(), pluginResultBean.getMessage(), pluginResultBean.getData());
                }
            }
        });
        MsWechatApi.getInstance().sendWebpageShare(context, uri, callBack);
    }

    public void launchMiniProgram(Context context, Uri uri, SDKRouterCallBack callBack) {
        MSLog.i(TAG, "launchMiniProgram uri ："+uri);
        // The entry activity hands the launch result over under "wxminiprogram".
        OneTimeResultCallbackMap.put("wxminiprogram", new IResultHandler() {
            @Override
            public void onFinish(PluginResultBean pluginResultBean) {
                Log.i(TAG, "onFinish: " + pluginResultBean.toString());
                // Every launch result is passed to onSuccess; its code is not checked.
                callBack.onSuccess(pluginResultBean.getMessage(), pluginResultBean.getData());
            }
        });
        MsWechatApi.getInstance().launchMiniProgram(context, uri, callBack);

    }
    public void shareMiniProgram(Context context, Uri uri, SDKRouterCallBack callBack) {
        MSLog.i(TAG, "shareMiniProgram uri ："+uri);
        // Mini program shares use the same "share" key as image and webpage shares.
        OneTimeResultCallbackMap.put("share", new IResultHandler() {
            @Override
            public void onFinish(PluginResultBean pluginResultBean) {
                Log.i(TAG, "onFinish: " + pluginResultBean.toString());
                if (pluginResultBean.getCode() == 0) {
                    callBack.onSuccess(pluginResultBean.getMessage(), pluginResultBean.getData());
                } else {
                    callBack.onFail(pluginResultBean.getCode(), pluginResultBean.getMessage(), pluginResultBean.getData());
                }
            }
        });
        MsWechatApi.getInstance().shareMiniProgram(context, uri, callBack);

    }

    public boolean isWXAppInstalled(Context context, Uri uri) {
        // The uri is only logged; the install check does not depend on it.
        MSLog.i(TAG, "getISInstallWx uri ："+uri);
        boolean isInstall = MsWechatApi.getInstance().isWXAppInstalled();
        MSLog.i(TAG, "isWXAppInstalled uri ："+isInstall);
        return isInstall;
    }
}
