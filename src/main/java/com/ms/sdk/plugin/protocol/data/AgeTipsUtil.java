/*
 * Builds the age-tips endpoint URL from a host looked up through the SDK router and cached in a
 * static field, and holds the last age-tips text a caller set.
 */
package com.ms.sdk.plugin.protocol.data;

import android.text.TextUtils;

import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;

public class AgeTipsUtil {
    private static final String TAG = "protocol-AgeTipsUtil";

    private static String ageTips;

    private static String HOST;

    public static String getAgeTipsUrl() {
        // The host is looked up again on each call while it is still null or empty, so a failed
        // lookup is retried on the next call.
        if (TextUtils.isEmpty(HOST)) {
            HOST = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getMsHost", null);
        }
        return HOST + "/ms-pcsys/sdk_/privacyAgreement/getAgeTips";
    }

    public static void setAgeTips(String ageTips) {
        AgeTipsUtil.ageTips = ageTips;
    }

    public static String getAgetips() {
        return ageTips;
    }
}
