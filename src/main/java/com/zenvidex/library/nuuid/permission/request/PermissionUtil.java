/*
 * Static helpers that report whether this app holds a permission and whether the system would show
 * a rationale for it.
 */
package com.zenvidex.library.nuuid.permission.request;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtil {

    private static final String TAG = PermissionUtil.class.getSimpleName();

    public static boolean checkPermission(Context context, String permission) {
        // Asks the PackageManager about this app's own package, so it needs no Activity and works
        // from any Context.
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkSDCardPermission(Context context) {
        // True only when both external storage write and read are granted.
        return checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

}
