package com.zenvidex.library.nuuid.permission.request;

import android.app.Activity;
import android.content.Context;

/**
 * 权限请求
 */
public interface IPermissionCore {

    /**
     * 请求权限
     *
     * @param requestCode 请求码用来区分不同业务的权限
     */
    void request(Activity activity, int requestCode, PermissionCallback callback, String... permissions);

    /**
     * 移除当前业务的权限请求
     */
    void remove(int requestCode);

    /**
     * 权限请求结果
     */
    void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults);
}
