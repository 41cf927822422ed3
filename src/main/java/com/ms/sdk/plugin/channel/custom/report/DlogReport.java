/*
 * Sends a custom event to the router's dlog/customEventFlow action with the application context
 * and no callback. Up to four keyed strings go in a map, and any null or empty argument is left
 * out rather than sent blank.
 */
package com.ms.sdk.plugin.channel.custom.report;

import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;

import java.util.HashMap;

public class DlogReport {

    private static final String TAG = "MS-SDK:" + DlogReport.class.getSimpleName();

    public static void report(String eventId, String eventParam, String eventParamValue, String extStr) {
        // Capacity 4 matches the most keys the map can get.
        HashMap<String, String> map = new HashMap<>(4);
        if (!TextUtils.isEmpty(eventId)) {
            map.put("EventId", eventId);
        }
        if (!TextUtils.isEmpty(eventParam)) {
            map.put("EventParam", eventParam);
        }
        if (!TextUtils.isEmpty(eventParamValue)) {
            map.put("EventParamValue", eventParamValue);
        }
        if (!TextUtils.isEmpty(extStr)) {
            // The extra string is sent under the key extStr1.
            map.put("extStr1", extStr);
        }

        MSLog.i(TAG, "report: " + map);

        SDKRouter.getInstance().action(ApplicationCache.get(), "dlog/customEventFlow", map, null);
    }
}
