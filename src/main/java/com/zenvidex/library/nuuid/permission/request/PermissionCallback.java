package com.zenvidex.library.nuuid.permission.request;

import android.content.Context;

/**
 * 权限请求回调
 */
public interface PermissionCallback {

    /**
     * 请求权限回调，只带请求中第一个权限的结果
     */
    void permissionCallBack(Context context, Permission permission);
}
