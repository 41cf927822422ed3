/*
 * Sends one custom event through SDKRouter's "dlog/sdkCustomEventFlow" action, after logging the
 * parameter map.
 */
package com.ms.sdk.plugin.payment.report;

import android.content.Context;
import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;

import java.util.HashMap;

public class DlogReport {

    private final static String TAG = "d5g-DlogReport";

    public static void report(String eventId,
                              String eventParam,
                              String eventParamValue,
                              String extraStr) {
        // Only non-empty arguments become entries, so null or empty ones leave their key out; if
        // all four are empty, an empty map is still sent.
        HashMap<String, String> params = new HashMap<>(0);
        if (!TextUtils.isEmpty(eventId)) {
            params.put("EventId", eventId);
        }
        if (!TextUtils.isEmpty(eventParam)) {
            params.put("EventParam", eventParam);
        }
        if (!TextUtils.isEmpty(eventParamValue)) {
            params.put("EventParamValue", eventParamValue);
        }
        if (!TextUtils.isEmpty(extraStr)) {
            params.put("extStr1", extraStr);
        }

        MSLog.i(TAG, "report: " + params);

        //打点
        SDKRouter.getInstance().action(getApplication(), "dlog/sdkCustomEventFlow", params, null);
    }

    //获取当前application
    private static Context getApplication() {
        // The context passed on is the cached application, not a caller's activity.
        return ApplicationCache.get();
    }

}
