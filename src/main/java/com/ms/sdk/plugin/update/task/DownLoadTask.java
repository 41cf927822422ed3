/*
 * Downloads the update APK into a fixed file and gives the callback its absolute path, or a
 * failure code. start() first checks connectivity. It then reuses an existing file if its CRC
 * matches, or if no CRC was given, and creates the directory. Next it either downloads at once or
 * first asks on the main thread, when the server requests traffic tips and the network is not
 * wifi. A finished download is checked against the CRC, reported through RequestHelper.report, and
 * passed on. Codes: -22003 no network, -22002 cancelled at the data prompt, -22001 dialog error,
 * -22004 CRC mismatch, -11001 download error.
 */
package com.ms.sdk.plugin.update.task;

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
import com.ms.sdk.plugin.update.helper.RequestHelper;
import com.ms.sdk.plugin.update.utils.DownloadThread;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

public class DownLoadTask {
    private String mTargetDirPath;
    private String mTagetFileName;
    private Context mContext;
    private MsCallBack mCallBack;
    private UpdateInfo mUpdateInfo;

    public DownLoadTask(Context context, UpdateInfo updateInfo, String targetDirPath, String tagetFileName, MsCallBack callBack) {
        mContext = context;
        mUpdateInfo = updateInfo;
        mTargetDirPath = targetDirPath;
        mTagetFileName = tagetFileName;
        mCallBack = callBack;
    }

    public void start() {
        // Without the ACCESS_NETWORK_STATE permission isServerReachable returns false, so the task
        // fails with -22003 even when a network exists.
        if (!isServerReachable(mContext)) {
            mCallBack.onFail(-22003, "网络异常", null);
            return;
        }
        // 文件存在
        File file = new File(mTargetDirPath, mTagetFileName);
        if (file.exists()) {
            // 检查CRC
            if (!TextUtils.isEmpty(mUpdateInfo.crcValue)) {
                boolean crcIsTrue = checkCRC(file.getAbsolutePath());
                // 文件存在，并且CRC正确
                if (crcIsTrue) {
                    mCallBack.onSuccess("文件已存在", file.getAbsolutePath());
                    return;
                }
                //crc校验失败,删除文件
                file.delete();
            } else {
                //未找到CRC的值，文件变直接返回
                mCallBack.onSuccess("文件已存在", file.getAbsolutePath());
                return;
            }
        }
        // 文件不存在
        File dir = new File(mTargetDirPath);
        // 创建下载目录
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Only trafficTips == 1 asks first; any other value, or a wifi connection, downloads
        // directly. The permission was already checked in start, so getNetworkType reaches its
        // ConnectivityManager branch here.
        if (mUpdateInfo.trafficTips == 1 && !"wifi".equals(getNetworkType(mContext.getApplicationContext()))) {
            netWorkHint(mContext);
        } else {
            download();
        }
    }

    //非wifi状况给出网络提示
    private void netWorkHint(final Context context) {
        // The dialog is built inside a Runnable posted to the main thread, because start itself
        // may run on whatever thread called it.
        MsThreadUtil.postMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final UpdateDialog dialog = UpdateDialog.create(context)
                            .setTips("您当前处于非wifi网络环境下,继续更新可能产生流量");
                    dialog.setConfirmListener("继续更新", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            download();
                        }
                    });
                    // A forced update gets no cancel button, so continuing is the only choice
                    // offered.
                    if (!mUpdateInfo.isForce()) {
                        dialog.setCancelListener("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // UpdateTask treats -22002 as an end of the run rather than
                                // offering a retry.
                                mCallBack.onFail(-22002, "用户取消下载", null);
                            }
                        });
                    }
                    dialog.show();
                } catch (Exception e) {
                    // Any exception while building or showing the dialog ends the task with -22001
                    // and the exception text.
                    mCallBack.onFail(-22001, e.toString(), null);
                }
            }
        });
    }

    private void download() {
        DownloadThread thread = new DownloadThread(mContext, mUpdateInfo.url, mTargetDirPath, mTagetFileName, false, true) {

            @Override
            public void onSuccess(String filePath) {
                // super.onSuccess runs first, then the CRC check runs only when the server
                // supplied a CRC value.
                super.onSuccess(filePath);
                if (!TextUtils.isEmpty(mUpdateInfo.crcValue)) {
                    if (!checkCRC(filePath)) {
                        mCallBack.onFail(-22004, "下载出错", null);
                        return;
                    }
                }
                // The version is reported only after the file passes the check, and the report's
                // outcome does not affect the callback.
                RequestHelper.report();
                mCallBack.onSuccess("下载成功", filePath);
            }

            @Override
            protected void onFail(String failMsg) {
                // The thread's failure message is dropped; the caller always gets -11001 with
                // fixed text.
                mCallBack.onFail(-11001, "下载出错", null);
            }
        };
        thread.start();
    }

    /**
     * Streams the file through CRC32 in 1024-byte chunks and compares the lowercase hex value with
     * crcValue. Long.toHexString writes no leading zeros, so 0x0000ABCD gives "abcd", and crcValue
     * must be written the same way to match.
     */
    private boolean checkCRC(String targetFilePath) {
        InputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(targetFilePath));
            CRC32 crc32 = new CRC32();
            int readLen;
            byte[] b = new byte[1024];
            while ((readLen = inputStream.read(b)) != -1) {
                crc32.update(b, 0, readLen);
            }
            String crc = Long.toHexString(crc32.getValue());
            return crc.equals(mUpdateInfo.crcValue);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This line is reached only when reading failed. It returns true only for an empty
        // crcValue, but both callers invoke checkCRC only with a non-empty one, so a read error
        // counts as a mismatch.
        return "".equals(mUpdateInfo.crcValue);
    }

    /**
     * 获取当前的网络状态   --> 返回类型
     */
    private String getNetworkType(Context context) {
        // Returns "wifi" for any active non-mobile network, or the mobile extra info cut to 10
        // characters. It returns "unknown" without permission, without an active network, or when
        // the extra info is empty. start only compares the result with "wifi".
        if (!PermissionUtil.checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return "unknown";
        }

        String netType = "unknown";
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getExtraInfo();
            if (TextUtils.isEmpty(extraInfo)) {
                netType = "unknown";
            } else {
                if (extraInfo.length() > 10) {
                    extraInfo = extraInfo.substring(0, 10);
                }
                netType = extraInfo;
            }
        } else {
            netType = "wifi";
        }
        return netType;
    }


    /**
     * No host is contacted: the check only asks whether the active network is connected.
     */
    private boolean isServerReachable(Context context) {
        if (!PermissionUtil.checkPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return false;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
