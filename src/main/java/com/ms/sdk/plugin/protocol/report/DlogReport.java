/*
 * Sends a custom analytics event by packing up to four optional string fields into a map and
 * passing it to the SDK router's dlog route, with no result callback.
 */
package com.ms.sdk.plugin.protocol.report;

import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;

import java.util.HashMap;

public class DlogReport {
    private static final String TAG = "d5g-policy-DlogReport";

    /**
     * 上报自定义事件，空参数不放入上报内容
     *
     * @param eventId 事件id
     */
    public static void report(String eventId, String eventParam, String eventParamValue, String extStr1) {
        // A null or empty argument leaves its key out, so report("a", null, "", "x") sends
        // {EventId=a, extStr1=x}.
        HashMap<String, Object> params = new HashMap<>(4);
        if (!TextUtils.isEmpty(eventId)) {
            params.put("EventId", eventId);
        }
        if (!TextUtils.isEmpty(eventParam)) {
            params.put("EventParam", eventParam);
        }
        if (!TextUtils.isEmpty(eventParamValue)) {
            params.put("EventParamValue", eventParamValue);
        }
        if (!TextUtils.isEmpty(extStr1)) {
            params.put("extStr1", extStr1);
        }
        MSLog.i(TAG, "report: " + params);
        SDKRouter.getInstance().action(ApplicationCache.get(), "dlog/sdkCustomEventFlow", params, null);
    }
}
