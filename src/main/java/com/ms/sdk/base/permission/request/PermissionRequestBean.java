/*
 * Holds one pending request: its code, the requested names, the callback, and two arrays parallel
 * to the names that hold grant codes and rationale flags.
 */
package com.ms.sdk.base.permission.request;

import com.ms.sdk.base.permission.request.callback.PermissionCallback;

public class PermissionRequestBean {
    public int requestCode;
    public String[] permisssions;
    public int[] grantResults;
    public PermissionCallback callback;
    public boolean[] shouldRationales;
    public boolean isCallbacked;

    private PermissionRequestBean() {
    }

    /**
     * permisssions must be non-null because its length sizes both parallel arrays; the array
     * reference is stored as given.
     */
    public PermissionRequestBean(int requestCode, String[] permisssions,
                                 PermissionCallback callback) {
        this.requestCode = requestCode;
        this.permisssions = permisssions;
        this.callback = callback;
        this.grantResults = new int[permisssions.length];
        this.shouldRationales = new boolean[permisssions.length];
        for (int i = 0; i < permisssions.length; i++) {
            // -111 marks a permission that has no result yet
            grantResults[i] = -111;
            shouldRationales[i] = false;
        }
    }

}
