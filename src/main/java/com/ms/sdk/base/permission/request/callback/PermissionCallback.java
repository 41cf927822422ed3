package com.ms.sdk.base.permission.request.callback;

import android.content.Context;

import com.ms.sdk.base.permission.request.Permission;

/**
 * 权限请求回调
 */
public interface PermissionCallback {
    /**
     * 请求权限回调
     *
     * @param activity    Context
     * @param permissions Permission[]
     */
    void permissionCallBack(Context activity, Permission[] permissions);
}
