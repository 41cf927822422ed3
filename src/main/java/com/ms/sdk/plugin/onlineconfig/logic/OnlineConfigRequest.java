/*
 * Fetches online config from the host returned by the router action "coreData/getMsHost" plus the
 * config API path, at most once per 300000 ms. The response goes to OnlineConfigRequestCallback,
 * which writes the raw JSON to config/onlineConfig.json and parses it into OnlieConfigManager. At
 * startup, parseLocalConfigCache loads that file instead. When no usable cache parses,
 * isNeedWaitingGetOnlineConfig reports that init must wait for a fetch. The static lastUpdateTime
 * is the shared throttle state.
 */
package com.ms.sdk.plugin.onlineconfig.logic;

import android.content.Context;
import android.text.TextUtils;

import com.ms.sdk.base.custom.report.sdklog.SdkLogInfo;
import com.ms.sdk.base.custom.report.sdklog.SdkLogUtils;
import com.google.gson.Gson;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.MsRequest;
import com.ms.sdk.base.net.ms.oauth.OAuthUtils;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.MsFileUtil;
import com.ms.sdk.plugin.onlineconfig.OnlineConfigProvider;
import com.ms.sdk.plugin.onlineconfig.bean.ConfigRequestBean;
import com.ms.sdk.plugin.onlineconfig.constants.ConfigConstants;
import com.ms.sdk.plugin.onlineconfig.manager.OnlieConfigManager;

import java.io.File;
import java.util.HashMap;

public class OnlineConfigRequest {

    private static final String TAG = "OnlineConfig:Request";

    private static final String ONLINE_CONFIG_PATH = "config" + File.separator + "onlineConfig.json";

    //获取5分钟间隔
    private static long lastUpdateTime = 0;

    public static void update(Context context) {
        // Skips the fetch until the provider is initialised; otherwise it sends request type 1
        // with no caller callback.
        if (OnlineConfigProvider.isInit) {
            request(context, 1, null);
        }else{
            MSLog.d(TAG,"在线参数请求失败,未初始化");
        }
    }

    /**
     * Synchronized so the throttle check and the update of lastUpdateTime happen together across
     * threads. The first call always passes, because lastUpdateTime starts at 0.
     */
    public static synchronized void request(Context context, int requsetType, SDKRouterCallBack callBack){
        // 更新频率为 5min
        if (System.currentTimeMillis() - lastUpdateTime < 300000) {
            MSLog.d(TAG,"在线参数更新失败,距离上一次获取时间未到5分钟");
            if (callBack != null) {
                callBack.onFail(-11001, "", null);
            }
            return;
        }
        MSLog.d(TAG,"在线参数 -> request");
        // Stamped before the request is sent, so even a failing request blocks the next one. A
        // call at t=0 followed by one at t=120000 ms gets -11001.
        lastUpdateTime = System.currentTimeMillis();
        String invokeStr = (String) SDKRouter.getInstance().syncAction(context, "coreData/getMsHost", null);
        String url = invokeStr + ConfigConstants.ONLINE_CONFIG_API;
        MSLog.d(TAG,"在线参数请求url : "+url);
        HashMap<String, String> header = null;
        // The OAuth header is built only when a callback is present, and it only feeds the log
        // record below; MsRequest.get is not given it.
        if (callBack != null) {
            header = OAuthUtils.getHeader(ApplicationCache.get(), null, null, OAuthUtils.RequestType.GET, null, null);
        }
        SdkLogUtils.info(new SdkLogInfo("mssdk_online_config", "request", header == null ? "" : header.toString(), ""));
        MsRequest.get(context, url, null, requsetType, new OnlineConfigRequestCallback(context, callBack));
    }

    /**
     * Returns true only when the JSON yields a bean with a non-null config, which is then handed
     * to OnlieConfigManager. Empty input, malformed JSON, a null config, or any exception thrown
     * while parsing or initialising gives false.
     */
    static boolean parseOnlineConfig(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                Gson gson = new Gson();
                ConfigRequestBean bean = gson.fromJson(data, ConfigRequestBean.class);
                if (bean != null && bean.getConfig() != null){
                    OnlieConfigManager.getInstance().initOnlineConfig(bean);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Shares the class lock with request and parseLocalConfigCache, so writing the cache file and
     * reading it never interleave.
     */
    static synchronized void  saveConfig(Context context, String resultJson) {
        MsFileUtil.saveFileFromString(context, ONLINE_CONFIG_PATH, resultJson);
    }

    public static synchronized boolean parseLocalConfigCache() {
        MSLog.d(TAG,"开始获取在线参数缓存");
        String result = MsFileUtil.readMsFile2String(ApplicationCache.get(), ONLINE_CONFIG_PATH);
        return parseOnlineConfig(result);
    }


    /**
     * Parsing the cache here also loads it into OnlieConfigManager as a side effect. The result is
     * true only when nothing usable was cached.
     */
    public static boolean isNeedWaitingGetOnlineConfig(){
        MSLog.d(TAG,"计算sdk初始化是否需要等待在线参数获取");
        // 本地没有可用的缓存时需要等待
        return !parseLocalConfigCache();
    }

}
