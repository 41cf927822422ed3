/*
 * Fetches PackageInfo for a package name and flag set, caches each successful result, and gets the
 * PackageManager lazily from Utils.getApp().
 */
package com.ms.sdk.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.ConcurrentHashMap;

public class PmsUtil {
    private static PackageManager pm;
    private static ConcurrentHashMap<String, PackageInfo> packageInfoMap = new ConcurrentHashMap();

    public static PackageManager getPackageManager() {
        if (pm == null) {
            pm = Utils.getApp().getPackageManager();
        }

        return pm;
    }


    public static PackageInfo getPackageInfo(final String packageName, final int flags) {

        // cache key combines package name and flags
        String key = packageName + flags;
        if (packageInfoMap.containsKey(key)) {
            return packageInfoMap.get(key);
        } else {
            PackageInfo packageInfo = null;

            try {
                // Only the PackageManager query runs under the class lock; the cache check and
                // store happen outside it.
                synchronized (PmsUtil.class){
                    packageInfo = getPackageManager().getPackageInfo(packageName, flags);
                }
                // Failed or null lookups are not cached; they return null and are queried again on
                // the next call.
                if (packageInfo != null) {
                    packageInfoMap.put(key, packageInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return packageInfo;
        }

    }

    public static PackageInfo getPackageInfo(final String packageName) {
        // Uses flags 0, so it shares cache entries with explicit calls made with flags 0.
        return getPackageInfo(packageName, 0);
    }
 
}
