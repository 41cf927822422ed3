/*
 * Sends plain requests through NetHelper with no headers, auth lookup or encryption, and no retry
 * count, so each call goes out with NetHelper's defaults.
 */
package com.ms.sdk.base.net.ms;

import android.content.Context;

import com.ms.sdk.base.net.NetHelper;
import com.ms.sdk.base.net.ms.callback.MsStringCallBack;
import com.ms.sdk.base.utils.Map2JsonUtil;

import java.util.Map;

/**
 * 无OAuth感染的网络请求类
 */
public class NormalRequest {

    /**
     * The map becomes a JSON string and travels as the POST body.
     */
    public static void post(Context context, String url, Map<String, String> params, MsStringCallBack msStringCallBack) {
        String content = Map2JsonUtil.mapToJsonStr(params);
        NormalRequest.post(context, url, content, msStringCallBack);
    }

    public static void post(Context context, String url, String content, MsStringCallBack msStringCallBack) {
        new NetHelper.Builder()
                .url(url)
                .content(content)
                .callback(msStringCallBack)
                .post();
    }

    /**
     * The params are appended to the URL as a query string, because url is set before mapParams.
     */
    public static void get(Context context, String url, Map<String, String> params, MsStringCallBack msStringCallBack) {
        new NetHelper.Builder()
                .url(url)
                .mapParams(params)
                .callback(msStringCallBack)
                .get();
    }

}
