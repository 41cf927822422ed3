/*
 * Describes one permission's outcome: its name, whether it was granted, and whether a rationale
 * should be shown. builder turns a raw grant code into a flag, so only
 * PackageManager.PERMISSION_GRANTED gives granted true and any other code, including -111, gives
 * false.
 */
package com.ms.sdk.base.permission.request;

import android.content.pm.PackageManager;

public class Permission {

    public String name;
    public boolean granted;
    public boolean shouldShowRequestPermissionRationale;

    private Permission(String name, int grant, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = grant == PackageManager.PERMISSION_GRANTED;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    public static Permission builder(String name, int grant, boolean shouldShowRequestPermissionRationale) {
        return new Permission(name, grant, shouldShowRequestPermissionRationale);
    }


    /**
     * Matches on name alone and ignores the granted and rationale flags.
     */
    public boolean equals(Permission permission) {
        return this.name.equals(permission.name);
    }
}
