/*
 * Starts an APK update download on a pool thread. The task first creates the target directory if
 * needed and deletes an existing target file when checkCRC returns false. If the update info has
 * trafficTips set to 1 and the active network is not Wi-Fi, it posts a confirmation dialog to the
 * main thread instead of downloading directly. Otherwise it calls download right away. A user
 * cancel or an error while building the dialog reaches the caller through MsCallBack.onFail with
 * negative codes.
 */
package com.ms.sdk.plugin.update.utils;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;

import com.ms.sdk.base.callback.MsCallBack;
import com.ms.sdk.base.permission.request.PermissionUtil;
import com.ms.sdk.base.utils.MsThreadUtil;
import com.ms.sdk.plugin.update.bean.UpdateInfo;
import com.ms.sdk.plugin.update.dialog.UpdateDialog;
import com.ms.sdk.utils.ThreadPoolUtil;

import java.io.File;

public class DownloadUtil {

    public static void downloadApk(Context context, UpdateInfo downloadUrl, String targetDirPath, String tagetFileName,MsCallBack callBack){
        // Returns immediately. All file and network checks run on the ThreadPoolUtil thread.
        ThreadPoolUtil.get().execute(new DownloadFileTask(context,downloadUrl,targetDirPath,tagetFileName,callBack));
    }


    /**
     * Returns "wifi" for any active network that is not mobile. For a mobile network it returns
     * the network's extra info cut to 10 characters. It returns "unknown" when
     * ACCESS_NETWORK_STATE is not granted, when there is no active network, or when the extra info
     * is empty.
     */
    private static String getNetworkType(Context context) {
        if (!PermissionUtil.checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return "unknown";
        }
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null)
            return "unknown";
        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            String type = manager.getNetworkInfo(
                    ConnectivityManager.TYPE_MOBILE).getExtraInfo();
            if (TextUtils.isEmpty(type))
                return "unknown";
            if (type.length() > 10)
                type = type.substring(0, 10);
            return type;
        } else {
            return "wifi";
        }
    }

    /**
     * Holds the caller's arguments unchanged. run decides between prompting and downloading.
     */
    private static class DownloadFileTask implements Runnable{
        private Context mContext;// 上下文对象
        private UpdateInfo mDownloadUrl;//更新信息
        private String mTargetDirPath;//本地目录地址
        private String mTagetFileName;//文件名称
        private MsCallBack mCallBack;

        public DownloadFileTask(Context context, UpdateInfo downloadUrl, String targetDirPath, String tagetFileName, MsCallBack callBack) {
            this.mContext =context;
            this.mDownloadUrl =downloadUrl;
            this.mTargetDirPath =targetDirPath;
            this.mTagetFileName =tagetFileName;
            this.mCallBack =callBack;
        }

        @Override
        public void run() {
            // mkdirs also creates any missing parent directories of the target path.
            File dir = new File(mTargetDirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(mTargetDirPath, mTagetFileName);
            if (file.exists()) {
                if (!checkCRC()) {
                    //校验失败,重新下载文件
                    file.delete();
                }
            }
            // Only the exact string "wifi" skips the prompt, so an "unknown" network also shows it
            // when trafficTips is 1.
            if (mDownloadUrl.trafficTips==1 && !("wifi".equals(getNetworkType(mContext.getApplicationContext())))) {
                netWorkHint(mContext);
            }else {
                download();
            }
        }

        private boolean checkCRC() {
            return false;
        }

        private void  netWorkHint(final Context context){
            // The dialog is built on the main thread, so when the confirm button calls download,
            // it runs on the main thread too.
            MsThreadUtil.postMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        UpdateDialog dialog = UpdateDialog.create(context)
                                .setTips("您当前处于非wifi网络环境下,继续更新可能产生流量")
                                .setConfirmListener("继续更新", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        download();
                                    }
                                });
                        if (!mDownloadUrl.isForce()){ //不是强制更新时 才可以取消更新
                            dialog.setCancelListener("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // -22002 marks a user cancel. -11001, used below, covers any
                                    // exception while building or showing the dialog.
                                    mCallBack.onFail(-22002,"用户取消下载",null);
                                }
                            });
                        }
                        dialog.show();
                    }catch (Exception e){
                        mCallBack.onFail(-11001,"未知异常",null);
                    }
                }
            });
        }

        private void download() {
        }
    }
}
