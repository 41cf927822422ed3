package com.ms.sdk.base.permission.request.callback;

import android.content.Context;

/**
 * Entry for asking permissions and forwarding the system result.
 */
public interface IPermissionInit {

    /**
     * 申请权限
     *
     * @param activity           Context
     * @param permissions        String[]
     * @param requestCallback    IPermissionRequestCallback
     */
    void applyPermission(Context activity, String[] permissions,
                                IPermissionRequestCallback requestCallback);

    /**
     * onRequestPermissionsResult
     *
     * @param activity          Context
     * @param requestCode       requestid
     * @param permissions       String[]
     * @param grantResults      int[]
     */
    void onRequestPermissionsResult(Context activity, int requestCode,
                                    String[] permissions, int[] grantResults);
}
