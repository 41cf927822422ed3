/*
 * Static permission checks for the calling app. checkPermission asks PackageManager about the
 * app's own package name and returns true only for PERMISSION_GRANTED. checkSDCardPermission needs
 * both external storage checks to pass, and the rationale helper forwards to ActivityCompat.
 */
package com.ms.sdk.base.permission.request;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class PermissionUtil {
    private static final String TAG = PermissionUtil.class.getSimpleName();

    public static boolean checkPermission(Context context, String permission) {
        boolean result = false;
        PackageManager localPackageManager = context.getPackageManager();
        if (localPackageManager.checkPermission(permission, context.getPackageName())
                == PackageManager.PERMISSION_GRANTED) {
            result = true;
        }
        return result;
    }

    public static boolean checkSDCardPermission(Context context) {
        boolean flag = false;
        // The && short-circuits, so the read permission is checked only when the write permission
        // is granted.
        if (checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
                && checkPermission(context, "android.permission.READ_EXTERNAL_STORAGE")) {
            flag = true;
        }
        return flag;

    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity,
                                                               String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
