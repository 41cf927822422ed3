/*
 * Carries one permission's outcome to a PermissionCallback: its name, whether it was granted, and
 * whether the system would show a rationale.
 */
package com.zenvidex.library.nuuid.permission.request;

public class Permission {
    public String name;
    public boolean granted;          // 是否授权
    public boolean shouldShowRequestPermissionRationale;        // 是否显示提示框

    private Permission(String name, int granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        // A grant result of 0, PackageManager.PERMISSION_GRANTED, becomes true; any other value,
        // such as -1 for denied, becomes false.
        this.granted = granted == 0;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    public static Permission builder(String name, int granted, boolean shouldShowRequestPermissionRationale) {
        return new Permission(name, granted, shouldShowRequestPermissionRationale);
    }
}
