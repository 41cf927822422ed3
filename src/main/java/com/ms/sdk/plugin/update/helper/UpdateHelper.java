/*
 * Adds a null-data check on top of the download-info request. Also fixes where update APKs are
 * stored and how they are named; UPDATE_DIR is resolved once at class load.
 */
package com.ms.sdk.plugin.update.helper;

import com.ms.sdk.base.callback.MsCallBack;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.MsFileUtil;

public class UpdateHelper {

    public static final String TAG = "UPDATE:Helper";
    public static String UPDATE_DIR = MsFileUtil.getMsFilePath(ApplicationCache.get(), "download");

    public static void checkUpdate(final MsCallBack callBack) {
        MSLog.d(TAG, "获取更新信息");
        RequestHelper.getDownloadUrl(new MsCallBack() {
            @Override
            public void onSuccess(String message, Object data) {
                // A success without data is turned into failure -11001. This lets callers of
                // checkUpdate rely on non-null data in onSuccess.
                if (data == null) {
                    callBack.onFail(-11001, "获取更新信息失败", null);
                    return;
                }
                callBack.onSuccess("success", data);
            }

            @Override
            public void onFail(int code, String message, Object data) {
                callBack.onFail(code, "获取更新信息失败", data);
            }
        });
    }

    /**
     * For example "1.2.0" gives "update-1.2.0.apk". The same name is used to save a download and
     * to delete the old file.
     */
    public static String generateApkName(String versionName) {
        return "update-" + versionName + ".apk";
    }

}
