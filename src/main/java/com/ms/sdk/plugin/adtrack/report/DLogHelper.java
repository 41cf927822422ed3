/*
 * Builds a map of the non-empty event fields and sends it to the "dlog/sdkCustomEventFlow" router
 * action with the cached application context.
 */
package com.ms.sdk.plugin.adtrack.report;

import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;

import java.util.HashMap;

/**
 * @describe dlog上报工具
 */
public class DLogHelper {
    private static final String TAG = "MS-DLogHelper";

    public static void report(String eventId, String eventParamName, String eventParamValue, String extraStr){
        // The capacity of 4 matches the four possible keys.
        HashMap<String, String> hashMap = new HashMap<String, String>(4);
        // Null or empty fields are left out, so report("x", "p", "", "") sends {EventId=x,
        // EventParam=p}.
        if (!TextUtils.isEmpty(eventId)) {
            // 事件Id
            hashMap.put("EventId", eventId);
        }
        if (!TextUtils.isEmpty(eventParamName)) {
            // 参数名
            hashMap.put("EventParam", eventParamName);
        }
        if (!TextUtils.isEmpty(eventParamValue)) {
            // 参数值
            hashMap.put("EventParamValue", eventParamValue);
        }
        if (!TextUtils.isEmpty(extraStr)) {
            hashMap.put("extStr1", extraStr);
        }
        MSLog.i(TAG,"report: "+hashMap);
        // A null callback means the outcome of the action is not observed.
        SDKRouter.getInstance().action(ApplicationCache.get(), "dlog/sdkCustomEventFlow", hashMap, null);
    }

    public static void report(String eventId, String paramName) {
        // Shorthand that sends only EventId and EventParam.
        DLogHelper.report(eventId, paramName, null, null);
    }
}
