/*
 * Pairs a permission list with work to run and an optional denial hook, plus helpers to check,
 * compare and request those permissions.
 */
package com.ms.sdk.plugin.adtrack.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public abstract class WithPermissionTask {

    private String[] permissions;

    protected WithPermissionTask(String[] permissions) {
        this.permissions = permissions;
    }

    protected abstract void run();

    protected void onDenied() {

    }

    public String[] getPermissions() {
        return permissions;
    }

     /**
      * Returns true only if every listed permission is granted, so an empty list gives true.
      */
     boolean isGrant(Context context) {
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                //如果列表中有任何一个权限没有成功授权，则直接返回 false
                return false;
            }
        }
        return true;
    }

     /**
      * The comparison is order-sensitive, so the same permissions in a different order count as
      * different.
      */
     boolean hasSamePermissions(String[] otherPermissions) {
        if (permissions.length != otherPermissions.length) {
            return false;
        }
        for (int i = 0; i < otherPermissions.length; i++) {
            if (!otherPermissions[i].equals(permissions[i])) {
                return false;
            }
        }
        return true;
    }

     void requestPermission(Activity context, int requestId) {
        // Activity.requestPermissions needs API 23. The result arrives in the activity's
        // onRequestPermissionsResult with this requestId.
        context.requestPermissions(permissions, requestId);
    }
}
