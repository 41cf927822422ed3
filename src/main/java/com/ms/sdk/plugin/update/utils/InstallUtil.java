/*
 * Opens the system package installer for a downloaded APK. If the host Activity is paused, the
 * launch is postponed. Activities must forward onPause and onResume here. A request made while in
 * the background is kept in static fields and replayed on the next resume. A resume with a stored
 * path but no pending request reports an install failure to the stored callback. cancelInstall
 * clears the stored path and callback.
 */
package com.ms.sdk.plugin.update.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.ms.sdk.base.callback.MsCallBack;
import com.ms.sdk.base.router.compiler.utils.TextUtils;

import java.io.File;

public class InstallUtil {

    private static String installApkath;
    private static boolean isBackground;
    private static boolean isNeedInstall;
    private static MsCallBack cacheCallBack;

    /**
     * 安装apk
     */
    public static void installApk(Context context, String installApkath, MsCallBack cacheCallBack) {
        // Path and callback are kept even when the launch succeeds. Returning to the app without
        // installing therefore reaches the failure branch in onResume.
        InstallUtil.installApkath = installApkath;

        InstallUtil.cacheCallBack = cacheCallBack;

        if (isBackground){
            isNeedInstall = true;
            return;
        }
        File apk = new File(installApkath);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri data;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N a content Uri from FileProvider is used instead of a file Uri.
                // The authority string has to match a provider declared for this package.
                data = FileProvider.getUriForFile(context, context.getPackageName()+".ms.update.fileProvider", apk);
            } else {
                data = Uri.fromFile(apk);
            }
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            // Reports -11001 with an empty message, then deletes the APK file.
            cacheCallBack.onFail(-11001,"",null);
            e.printStackTrace();
            apk.delete();
        }
    }

    public static void onResume(Activity activity) {
        isBackground = false;

        if (!TextUtils.isEmpty(installApkath)) {
            if (cacheCallBack != null) {
                if (isNeedInstall){
                    installApk(activity, installApkath, cacheCallBack);
                    // Cleared after the replay, so a later resume with the same path reports
                    // failure instead of launching again.
                    isNeedInstall = false;
                }else {
                    cacheCallBack.onFail(-11001, "安装失败", null);
                }
            }
        }
    }

    public static void onPause(Activity activity) {
        isBackground = true;
    }

    public static void cancelInstall() {
        installApkath = null;
        cacheCallBack = null;
    }
}
