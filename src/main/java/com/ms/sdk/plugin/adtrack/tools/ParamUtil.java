/*
 * Reads string settings either from the application's manifest meta-data or from a synchronous
 * router action, returning an empty string when the value is absent or the lookup fails.
 */
package com.ms.sdk.plugin.adtrack.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;

public class ParamUtil {

    /**
     * 获取application的meta-data
     */
    public static String getMetaDataInApp(Context context, String key) {
        String valueStr = "";
        PackageManager pm = context.getPackageManager();
        String appPackageName = context.getPackageName();
        ApplicationInfo info;
        try {
            // If the package is not found, the stack trace is printed and the empty default is
            // returned.
            info = pm.getApplicationInfo(appPackageName, PackageManager.GET_META_DATA);
            Bundle bundle = info.metaData;
            if (bundle != null) {
                // A missing key keeps the empty default, and numeric meta-data becomes its decimal text.
                Object value = bundle.get(key);
                if (value != null) {
                    valueStr = String.valueOf(value);
                }
                return valueStr;
            } else {
                return valueStr;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return valueStr;
    }

    /**
     * 获取APP配置的数据
     */
    public static String getConfigData(String key) {
        String returnChannel = "";
        try {
            // The key is used as the route itself. A non-String result fails the cast, and the
            // empty catch turns that into "".
            Object channelObj = SDKRouter.getInstance().syncAction(ApplicationCache.get(), key, null);
            if (channelObj != null) {
                returnChannel = (String) channelObj;
            }
        } catch (Exception e) {
        }
        return returnChannel;

    }
}
