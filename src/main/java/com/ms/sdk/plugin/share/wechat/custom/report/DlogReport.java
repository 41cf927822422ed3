/*
 * Builds a map from the non-empty event fields and logs it. It then hands the map and the cached
 * application context to the SDK router's "dlog/sdkCustomEventFlow" action, with no callback.
 */
package com.ms.sdk.plugin.share.wechat.custom.report;

import android.content.Context;
import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;

import java.util.HashMap;

public class DlogReport {
    private static final String TAG = "d5g-DlogReport";

    public static void report(String eventId, String eventParam, String eventParamValue, String extraStr) {
        HashMap<String, Object> param = new HashMap<>(0);
        // Null or empty arguments are left out, not stored as empty values. With all four empty,
        // the router gets an empty map. The initial capacity of 0 is only a size hint.
        if (!TextUtils.isEmpty(eventId)) {
            param.put("EventId", eventId);
        }
        if (!TextUtils.isEmpty(eventParam)) {
            param.put("EventParam", eventParam);
        }
        if (!TextUtils.isEmpty(eventParamValue)) {
            param.put("EventParamValue", eventParamValue);
        }
        if (!TextUtils.isEmpty(extraStr)) {
            param.put("extStr1", extraStr);
        }
        MSLog.i(TAG, "report: " + param);
        SDKRouter.getInstance().action(getApplication(), "dlog/sdkCustomEventFlow", param, null);
    }

    private static Context getApplication() {
        return ApplicationCache.get();
    }
}
