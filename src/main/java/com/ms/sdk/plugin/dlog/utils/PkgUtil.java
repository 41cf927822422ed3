/*
 * Reads this app's own PackageInfo afresh on every call, without caching. Each getter turns a
 * failed lookup into an empty string instead of throwing.
 */
package com.ms.sdk.plugin.dlog.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 应用包信息, 取不到时返回 ""
 */
public class PkgUtil {

    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionName can be null even when the PackageInfo exists, so both cases map to "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // The integer code becomes its decimal text, so 12 gives "12". Only a failed lookup gives
        // "".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            DlogLog.e("DLOG:PkgUtil", e.toString());
            return null;
        }
    }
}
