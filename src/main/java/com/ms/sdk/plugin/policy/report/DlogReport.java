/*
 * Builds a map from up to four report values and passes it to the SDK router's
 * "dlog/sdkCustomEventFlow" action, which sends the event on behalf of PolicyReportAspectJ and any
 * other callers.
 */
package com.ms.sdk.plugin.policy.report;

import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;

import java.util.HashMap;
import java.util.Map;

public class DlogReport {
    private static final String TAG = "d5g-policy-" + DlogReport.class.getSimpleName();


    /**
     * 数据上报
     *
     * @param eventId         上报的类型标识,例如 eventId = mssdk_policy
     * @param eventParam      事件参数,例如 eventParam = show_protocol_confirm_panel
     * @param eventParamValue 事件参数值
     * @param extStr1         扩张参数1
     */
    public static void report(String eventId, String eventParam, String eventParamValue, String extStr1) {
        // A key is added only when its value is non-empty, so a null or "" argument drops that key
        // instead of sending an empty entry.
        Map<String, Object> params = new HashMap<>(4);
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
