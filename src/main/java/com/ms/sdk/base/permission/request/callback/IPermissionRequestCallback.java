/*
 * A no-argument callback that signals a permission application has finished.
 */
package com.ms.sdk.base.permission.request.callback;

/**
 * 申请权限结束回调
 */
public interface IPermissionRequestCallback {
    void onDone();
}
