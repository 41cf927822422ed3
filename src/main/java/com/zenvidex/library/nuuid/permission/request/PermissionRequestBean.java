/*
 * Holds one permission request: its code, the permissions asked for, the callback to notify, and
 * whether that callback has already run.
 */
package com.zenvidex.library.nuuid.permission.request;

/**
 * 一次权限请求
 */
public class PermissionRequestBean {

    public int requestCode;
    public String[] permisssions;
    public PermissionCallback callback;
    public boolean isCallbacked;

    public PermissionRequestBean(int requestCode, String[] permisssions, PermissionCallback callback) {
        this.requestCode = requestCode;
        this.permisssions = permisssions;
        this.callback = callback;
    }
}
