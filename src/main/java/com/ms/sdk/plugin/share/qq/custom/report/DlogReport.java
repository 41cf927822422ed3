/*
 * Sends one custom analytics event. Each non-empty argument is put into a map under its own key,
 * and the map goes to the router action "dlog/sdkCustomEventFlow" with the cached application
 * context. A call with all four arguments empty still sends, with an empty map.
 */
package com.ms.sdk.plugin.share.qq.custom.report;

import android.content.Context;
import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;

import java.util.HashMap;

/**
 * 埋点上报
 */
public class DlogReport {
    private static final String TAG = "d5g-" + DlogReport.class.getSimpleName();

    /**
     * 上报 SDK 产生的自定义事件日志
     * @param eventId        ： 配置中枢自定义事件ID                可选
     * @param eventParam     ： 事件参名称                          可选
     * @param eventParamValue：事件参值                           可选
     * @param extraStr       ： 额外标识                          可选
     */
    public static void report(String eventId, String eventParam, String eventParamValue, String extraStr) {
        HashMap<String, Object> map = new HashMap<>(0);
//        可选
        if (!TextUtils.isEmpty(eventId)) {
            map.put("EventId", eventId);
        }
//        可选
        if (!TextUtils.isEmpty(eventParam)) {
            map.put("EventParam", eventParam);
        }
//        可选
        if (!TextUtils.isEmpty(eventParamValue)) {
            map.put("EventParamValue", eventParamValue);
        }
//        可选
        if (!TextUtils.isEmpty(extraStr)) {
            // The extra tag is stored under "extStr1", a name that does not match the pattern of
            // the other three keys.
            map.put("extStr1", extraStr);
        }
        MSLog.i(TAG, "report: " + map);
        //发送 dlog 上报动作
        SDKRouter.getInstance().action(getApplication(), "dlog/sdkCustomEventFlow", map, null);
    }

    /**
     * Context for the router call, read from the application cache.
     */
    private static Context getApplication() {
        return ApplicationCache.get();
    }
}
