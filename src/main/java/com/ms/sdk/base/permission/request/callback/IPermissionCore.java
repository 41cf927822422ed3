package com.ms.sdk.base.permission.request.callback;

import android.app.Activity;
import android.content.Context;

/**
 * Core permission request API; the request code groups one business's permissions.
 */
public interface IPermissionCore {


    /**
     * 请求权限
     *
     * @param activity          activity
     * @param requestCode       请求码用来区分不同业务的权限
     * @param permissionCallback 权限请求结果的回调
     * @param permissions       请求的权限数组
     */
    void request(Activity activity, int requestCode, PermissionCallback permissionCallback, String[] permissions);


    /**
     * 权限请求结果
     *
     * @param activity          activity
     * @param requestCode       requestCode
     * @param permissions       permissions
     * @param grantResults      grantResults
     */
    void onRequestPermissionsResult(Context activity, int requestCode,
                                    String[] permissions, int[] grantResults);


    /***
     * 移除或取消当前业务的权限请求
     * @param requestCode
     */
    void remove(int requestCode);


}
