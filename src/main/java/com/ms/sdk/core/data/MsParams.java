/*
 * Runs parameter loading until it succeeds once: it parses the config files and records the app
 * version, then recomputes the hosts on every call.
 */
package com.ms.sdk.core.data;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ms.sdk.base.utils.ApplicationCache;

/**
 * @description: 参数管理类
 */
public class MsParams {

    public static boolean initSuccess = false;

    /**
     * 加载配置数据并初始化Host
     */
    public static synchronized boolean init(Context context) {
        // A failed parse leaves initSuccess false, so the next call retries all file parsing.
        // After one success, later calls go straight to the host step.
        if (!initSuccess) {
            //加载config文件
            boolean result = MsConfig.parse(context);
            initSuccess = result;
            parseAppVersion();
        }
        // Runs on every call, even after a failed parse, so the current environment mode is
        // applied each time.
        MsHost.initHost();
        return initSuccess;
    }

    /**
     * 解析app应用版本名
     */
    private static void parseAppVersion() {
        String versionName = "";
        try {
            // If the lookup throws, the empty string is stored. A null versionName is dropped by
            // ParamsWrapper.put, leaving no ms_app_version entry.
            PackageInfo packageInfo = ApplicationCache.get().getPackageManager().getPackageInfo(ApplicationCache.get().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ParamsWrapper.get().put("ms_app_version", versionName);
    }
}
