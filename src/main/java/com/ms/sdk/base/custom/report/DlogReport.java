/*
 * Builds an event map from up to four strings and sends it to the dlog/sdkCustomEventFlow route,
 * using the cached application context.
 */
package com.ms.sdk.base.custom.report;

import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;

import java.util.HashMap;
import java.util.Map;

public class DlogReport {
    private static final String TAG = "d5g-base-DlogReport";

    /**
     * 上报用户行为
     *
     * @param eventId: 事件id
     * @param eventParam:  事件参数名
     * @param eventParamValue: 事件参数值
     * @param extStr1: 扩展字段
     */
    public static void report(String eventId, String eventParam, String eventParamValue, String extStr1) {
        // Null or empty arguments are left out rather than sent blank, so a call with all four
        // empty still posts an empty map.
        Map<String, Object> map = new HashMap<>(4);
        if (!TextUtils.isEmpty(eventId))
            map.put("EventId", eventId);
        if (!TextUtils.isEmpty(eventParam))
            map.put("EventParam", eventParam);
        if (!TextUtils.isEmpty(eventParamValue))
            map.put("EventParamValue", eventParamValue);
        if (!TextUtils.isEmpty(extStr1))
            map.put("extStr1", extStr1);
        MSLog.i(TAG, "report: " + map);
        // With a null callback, the caller never learns whether the report was delivered.
        SDKRouter.getInstance().action(ApplicationCache.get(), "dlog/sdkCustomEventFlow", map, null);
    }
}
