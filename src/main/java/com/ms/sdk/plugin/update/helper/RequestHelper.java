/*
 * Wraps the two update-plugin HTTP GET calls. One fetches download info for this app's package.
 * The other reports the app's version after a download. HOST is read once through the router when
 * the class loads, and both URL constants are built from it at that moment. getDownloadUrl passes
 * the server result on to a caller's callback, while report only logs its outcome.
 */
package com.ms.sdk.plugin.update.helper;

import com.ms.sdk.base.callback.MsCallBack;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.MsRequest;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.update.bean.UpdateInfo;

import java.util.HashMap;
import java.util.Map;

public class RequestHelper {

    /**
     * HOST must be declared before the URL constants, because static fields initialize in text
     * order and the constants concatenate it.
     */
    private static String HOST = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getMsHost", null);
    /**
     * 获取下载地址
     */
    public static final String URL_GET_DOWNLOAD_URL = HOST + "/ms-pcsys/sdk_/hotUpdate/getDownloadUrl";
    /**
     * 上报热更版本
     */
    public static final String URL_UPLOAD = HOST + "/ms-pcsys/sdk_/hotUpdate/upload";

    public static void getDownloadUrl(final MsCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("packageName", ApplicationCache.get().getPackageName());
        // The response is parsed as UpdateInfo. On success the server code is dropped and only
        // message and data are passed on; on failure code, message and data all reach the caller.
        MsRequest.get(ApplicationCache.get(), URL_GET_DOWNLOAD_URL, params, new MsRequestCallback<UpdateInfo>() {
            @Override
            public void onSuccess(int code, String message, UpdateInfo data) {
                callBack.onSuccess(message, data);
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                callBack.onFail(code, message, data);
            }
        });
    }

    public static void report() {
        // The version is read at the moment of the call and sent as beforeAppVersion. The result
        // is never given back to the caller.
        String version = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getAppVersion", null);
        Map<String, String> params = new HashMap<>();
        params.put("beforeAppVersion", version);
        MsRequest.get(ApplicationCache.get(), URL_UPLOAD, params, new MsRequestCallback<UpdateInfo>() {
            @Override
            public void onSuccess(int code, String message, UpdateInfo data) {
                MSLog.d(UpdateHelper.TAG, "report download success");

            }

            @Override
            public void onFailure(int code, String message, Object data) {
                MSLog.d(UpdateHelper.TAG, "report download fail");

            }
        });
    }

}
