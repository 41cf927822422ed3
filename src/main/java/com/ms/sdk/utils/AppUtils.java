/*
 * Reads the host application's label and version code from PackageManager, using the application
 * returned by Utils.getApp().
 */
package com.ms.sdk.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * App 信息
 */
public class AppUtils {

    /**
     * 应用名称，取不到返回 ""
     */
    public static String getAppName() {
        Application app = Utils.getApp();
        try {
            PackageManager pm = app.getPackageManager();
            // NameNotFoundException is a checked exception, so it must be caught here; on it the
            // trace is printed and the method returns its fallback.
            ApplicationInfo info = pm.getApplicationInfo(app.getPackageName(), 0);
            return pm.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 应用版本号，取不到返回 -1
     */
    public static int getAppVersionCode() {
        Application app = Utils.getApp();
        try {
            PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            // Failure gives -1 instead of throwing, so callers test the value rather than
            // catching.
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
