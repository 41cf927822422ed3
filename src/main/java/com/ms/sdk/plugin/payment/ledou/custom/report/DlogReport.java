/*
 * Sends one custom analytics event through the router's dlog/sdkCustomEventFlow action, using the
 * cached application context.
 */
package com.ms.sdk.plugin.payment.ledou.custom.report;

import android.content.Context;
import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;

import java.util.HashMap;

public class DlogReport {
    private static final String TAG = "d5g-DlogReport";

    /**
     *  日志打点
     */
    public static void report(String EventId, String EventParam, String EventParamValue, String eventParamValue2) {
        // Only non-empty arguments become map entries, and the fourth argument is sent under
        // extStr1. For example, report("a", "", null, "x") sends {EventId=a, extStr1=x}.
        HashMap<String, Object> extras = new HashMap<>(0);

        if (!TextUtils.isEmpty(EventId)) {
            extras.put("EventId", EventId);
        }

        if (!TextUtils.isEmpty(EventParam)) {
            extras.put("EventParam", EventParam);
        }

        if (!TextUtils.isEmpty(EventParamValue)) {
            extras.put("EventParamValue", EventParamValue);
        }

        if (!TextUtils.isEmpty(eventParamValue2)) {
            extras.put("extStr1", eventParamValue2);
        }

        MSLog.i(TAG, "report: " + extras);

        SDKRouter sdkrouter = SDKRouter.getInstance();
        // No callback is passed, so the outcome of the router action is never observed here.
        sdkrouter.action(getApplication(), "dlog/sdkCustomEventFlow", extras, null);
    }

    private static Context getApplication() {
        return ApplicationCache.get();
    }
}
