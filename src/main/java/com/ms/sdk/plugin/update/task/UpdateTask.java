/*
 * Drives one update run: fetch update info, ask the user, download the APK, and open the system
 * installer. When a URL comes back, start shows an update dialog on the main thread, and
 * confirming runs DownLoadTask. A successful download leads to install; any failure other than a
 * cancel offers a retry dialog. Every end of the run reaches the caller through tempcallBack,
 * which also clears goToInstall. Once the installer is launched, goToInstall stays set and the
 * caller is not notified. A later updateContinue, called from UpdateManager.onResume, then treats
 * the return as an unfinished install and offers a retry.
 */
package com.ms.sdk.plugin.update.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.ms.sdk.base.callback.MsCallBack;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.base.utils.MsThreadUtil;
import com.ms.sdk.plugin.update.bean.UpdateInfo;
import com.ms.sdk.plugin.update.dialog.UpdateDialog;
import com.ms.sdk.plugin.update.helper.UpdateHelper;
import com.ms.sdk.plugin.update.report.normal.UpdateReport;

import java.io.File;

public class UpdateTask {
    public static final String TAG = "UPDATE:UpdateTask";
    private Context mContext;
    private UpdateInfo mUpdateInfo;
    private String mApkPath;
    private MsCallBack tempcallBack;
    /**
     * Set only after the installer activity has started; cleared whenever the run ends through
     * tempcallBack.
     */
    private boolean goToInstall = false;

    public UpdateTask(Context context, final MsCallBack callBack) {
        mContext = context;
        // Wraps the caller's callback so every end of the run also clears goToInstall. This stops
        // onResume from showing a retry dialog after the run has ended.
        tempcallBack = new MsCallBack() {
            @Override
            public void onSuccess(String message, Object data) {
                goToInstall = false;
                callBack.onSuccess(message, data);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                goToInstall = false;
                callBack.onFail(code, message, data);
            }
        };
    }

    public void start() {
        UpdateHelper.checkUpdate(new MsCallBack<UpdateInfo>() {
            @Override
            public void onSuccess(String message, UpdateInfo updateInfo) {
                // updateInfo is non-null here because UpdateHelper.checkUpdate fails on null data.
                // An empty url means no newer version, so the run ends as a success with an empty
                // string as data.
                if (TextUtils.isEmpty(updateInfo.url)) {
                    MSLog.d(TAG, "没有可更新版本");
                    tempcallBack.onSuccess("没有可更新版本", "");
                } else { // 弹出更新提示框
                    mUpdateInfo = updateInfo;
                    showUpdateDialog();
                }
            }

            @Override
            public void onFail(int code, String message, Object data) {
                tempcallBack.onFail(code, message, data);
            }
        });
    }

    private void showUpdateDialog() {
        MsThreadUtil.postMainThread(new Runnable() {
            @Override
            public void run() {
                final UpdateDialog dialog = UpdateDialog.create(mContext)
                        .setTips(mUpdateInfo.updateTips);
                dialog.setConfirmListener("更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        downloadApk();
                    }
                });
                // With a forced update there is no cancel button, so the dialog offers only the
                // update.
                if (!mUpdateInfo.isForce()) {
                    dialog.setCancelListener("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tempcallBack.onFail(-22002, "用户取消更新", null);
                        }
                    });
                }
                dialog.show();
            }
        });
    }

    private void downloadApk() {
        DownLoadTask downLoadTask = new DownLoadTask(mContext, mUpdateInfo, UpdateHelper.UPDATE_DIR,
                UpdateHelper.generateApkName(mUpdateInfo.updateVersion), new MsCallBack<String>() {
            @Override
            public void onSuccess(String message, String path) {
                mApkPath = path;
                install();
            }

            // Every download failure is reported with its code and message, cancels included.
            @UpdateReport(eventId = "update", eventParam = "download", eventParamValue = "fail")
            @Override
            public void onFail(int code, String message, Object data) {
                // -22002 ends the run. Every other code opens the retry dialog, so a forced update
                // can only be retried and never cancelled.
                if (code == -22002) {
                    tempcallBack.onFail(code, message, data);
                } else {
                    downloadFailRetry(message);
                }
            }
        });
        downLoadTask.start();
    }

    private void downloadFailRetry(final String failMsg) {
        MsThreadUtil.postMainThread(new Runnable() {
            @Override
            public void run() {
                final UpdateDialog dialog = UpdateDialog.create(mContext)
                        .setTips("更新失败,请重试");
                dialog.setConfirmListener("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Retry creates a fresh DownLoadTask, which reuses the saved file when its
                        // CRC matches.
                        downloadApk();
                    }
                });
                if (!mUpdateInfo.isForce()) {
                    dialog.setCancelListener("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel ends the run with -22002 and the original failure message.
                            tempcallBack.onFail(-22002, failMsg, null);
                        }
                    });
                }
                dialog.show();
            }
        });
    }

    private void install() {
        File apk = new File(mApkPath);
        Uri uri;
        // These flags let the installer read the content URI it is handed.
        int flags = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(flags);
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".ms.update.fileProvider", apk);
            } else {
                uri = Uri.fromFile(apk);
            }

            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            mContext.startActivity(intent);
            // Set only after startActivity returns. The caller's callback is not called here, so
            // the run stays open in UpdateManager.
            goToInstall = true;
        } catch (Exception e) {
            tempcallBack.onFail(-22001, e.toString(), null);
            e.printStackTrace();
            // On failure the APK is deleted, so the next attempt downloads it again instead of
            // reusing it.
            apk.delete();
        }
    }

    /**
     * Called on host resume. If the installer had been opened, coming back is treated as an
     * unfinished install: the retry dialog appears, and "安装失败" becomes the message if the user
     * cancels.
     */
    public void updateContinue() {
        if (goToInstall) {
            downloadFailRetry("安装失败");
        }
    }

}
