/*
 * Requests the runtime permissions named in a uri through the shared permission manager and
 * reports the outcome to one stored callback. If a permission is denied without the rationale flag
 * and the uri asks for a settings tip, it shows a dialog that can open the app's system settings
 * page. onResume then rechecks the same permissions and reports the result. The callback, the
 * permission list and the settings flag are instance state, so one request should finish before
 * the next one starts. The owning screen must call onResume for the settings path to report at
 * all.
 */
package com.ms.sdk.plugin.adtrack.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.ms.sdk.base.permission.request.Permission;
import com.ms.sdk.base.permission.request.callback.PermissionCallback;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.core.logic.PermissionProcesor;
import com.ms.sdk.utils.AppUtils;

public class PermissionEngine {
    public static final String KEY_PERMISSIONS = "permissions";
    /**
     * Each requestPermission call overwrites this with the list from the uri, and onResume
     * rechecks this list.
     */
    public String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    public static final String IS_SHOW_SETTING_TIP = "isShowSettingTip";
    private SDKRouterCallBack permissionCallback;

    /**
     * Below Android 6.0, permissions are granted at install time, so this returns true. From 6.0
     * on it checks against the application context.
     */
    public boolean hasPermission(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        int checkPermission = ApplicationCache.get().checkSelfPermission(permission);
        return checkPermission == PackageManager.PERMISSION_GRANTED;
    }

    private static final int REQ_CODE = 215;
    /**
     * Set only once the settings page has opened. onResume acts only while it is true and clears
     * it, so a later resume does nothing.
     */
    private boolean isGoSetting = false;

    public void requestPermission(final Activity activity, Uri uri, final SDKRouterCallBack callBack) {

        this.permissionCallback = callBack;

        boolean isShowSettingTip = false;
        // Only the exact value "1" turns on the settings dialog.
        if (!TextUtils.isEmpty(uri.getQueryParameter(IS_SHOW_SETTING_TIP)) && "1".equals(uri.getQueryParameter(IS_SHOW_SETTING_TIP))) {
            isShowSettingTip = true;
        }
        String permissions = "";
        if (!TextUtils.isEmpty(uri.getQueryParameter(KEY_PERMISSIONS))) {
            permissions = uri.getQueryParameter(KEY_PERMISSIONS);
        }
        // A comma-separated list: "a,b" gives two entries. A missing parameter gives one
        // empty-string entry.
        PERMISSIONS = permissions.split(",");
        final boolean finalIsShowSettingTip = isShowSettingTip;
        com.ms.sdk.base.permission.request.PermissionManager.getInstance().request(activity, REQ_CODE, new PermissionCallback() {
            @Override
            public void permissionCallBack(Context context, Permission[] permissions) {
                // A null or empty result counts as a refusal.
                if (permissions == null || permissions.length <= 0) {
                    permissionCallback.onFail(-11001, "授权已拒绝", "");
                    return;
                }

                boolean isAllGranted = true;
                boolean isShowRequestPermissionRationale = false;
                // Any denied permission fails the whole request. The rationale flag is set if any
                // denied permission can still be asked for again.
                for (Permission permission : permissions) {
                    if (!permission.granted) {
                        // 在申请的权限中，只要有一个权限被拒绝,就表示授权失败
                        isAllGranted = false;
                        if (permission.shouldShowRequestPermissionRationale) {
                            isShowRequestPermissionRationale = true;
                        }
                    }
                }
                // 授权成功
                if (isAllGranted) {
                    // This uses the callBack parameter, which is the same object stored in
                    // permissionCallback.
                    callBack.onSuccess("授权已成功", "");
                } else {
                    // 不在提示权限时的处理
                    if (!isShowRequestPermissionRationale) {
                        // 不在提示权限(点击了不在提示)
                        if (finalIsShowSettingTip) {
                            // Denial without the rationale flag is treated as "don't ask again",
                            // so only the settings page can grant the permission from here.
                            confirmWaringLogicDialog(activity);
                        } else {
                            permissionCallback.onFail(-11001, "授权已拒绝", "");
                        }
                    } else {
                        //拒绝授权了
                        permissionCallback.onFail(-11001, "授权已拒绝", "");
                    }
                }
            }
        }, PERMISSIONS);
    }

    private void confirmWaringLogicDialog(final Activity activity) {
        try {
            confirmWaringDialog(activity, new PermissionProcesor.ProcesorDialog.DialogListener() {
                @Override
                public void onClick(DialogInterface dialog, boolean isOK) {
                    if (isOK) {
                        //点击了确定
                        try {
                            openAppDetail(activity);
                            // The flag is set only if opening settings does not throw, so a failed
                            // launch reports failure instead of waiting for onResume.
                            isGoSetting = true;
                        } catch (Exception e1) {
                            permissionCallback.onFail(-11001, "授权已拒绝", "");
                        }
                    } else {
                        //点击了取消
                        permissionCallback.onFail(-11001, "授权已拒绝", "");
                    }
                }
            });
        } catch (Exception e1) {
            // If showing the dialog throws, that is also reported as a refusal.
            permissionCallback.onFail(-11001, "授权已拒绝", "");
        }
    }

    /**
     * Call this when the activity resumes. It reports only after a trip to the settings page that
     * this engine started.
     */
    public void onResume(Activity activity) {
        if (!isGoSetting) {
            return;
        }
        isGoSetting = false;
        // 判断下权限有没有授权
        boolean isAllGranted = true;
        // Stops at the first permission that is not granted.
        for (String permsission : PERMISSIONS) {
            if (!hasPermission(permsission)) {
                isAllGranted = false;
                break;
            }
        }

        if (isAllGranted) {
            permissionCallback.onSuccess("授权已成功", "");
        } else {
            permissionCallback.onFail(-11001, "授权已拒绝", "");
        }
    }

    private void confirmWaringDialog(final Activity activity, PermissionProcesor.ProcesorDialog.DialogListener clickListener) {
        // The message includes the app name so the user can find the right entry in system
        // settings.
        PermissionProcesor.ProcesorDialog.create(activity).title("权限申请").message("请在“设置-应用-"
                + AppUtils.getAppName() + "-权限”中开启权限").negative("取消").positive("去设置")
                .clickListener(clickListener).show();
    }

    public void openAppDetail(Context context) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK allows the launch from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri packageInfoUri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(packageInfoUri);
        context.startActivity(intent);
    }
}
