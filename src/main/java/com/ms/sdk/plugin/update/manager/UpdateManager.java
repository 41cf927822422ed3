/*
 * Entry point for an update run. A lazily created singleton holds at most one UpdateTask at a
 * time. update() starts the task, and the task's callback clears the slot before notifying the
 * caller, so a new run can begin only after the current one reports success or failure. onResume
 * is fed from the host's lifecycle and lets a running task react when the user returns, for
 * example from the installer.
 */
package com.ms.sdk.plugin.update.manager;

import android.app.Activity;
import android.content.Context;

import com.ms.sdk.base.callback.MsCallBack;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.update.helper.UpdateHelper;
import com.ms.sdk.plugin.update.report.normal.UpdateReport;
import com.ms.sdk.plugin.update.task.UpdateTask;

import java.io.File;

/**
 * 热更入口
 */
public class UpdateManager {

    public static final String TAG = "UPDATE:UpdataManager";

    private UpdateTask mUpdateTask;

    public static UpdateManager get() {
        // Holder-class idiom: the instance is created on the first get() call, and JVM class
        // initialization ensures exactly one is made.
        return SingleTonFifthInner.SINGLETON;
    }

    private static class SingleTonFifthInner {
        private static final UpdateManager SINGLETON = new UpdateManager();
    }

    private UpdateManager() {
    }

    public synchronized void update(final Context context, final MsCallBack callBack) {
        // 外部调用
        if (mUpdateTask != null) {
            // A second call while a task is pending fails at once with -11001 instead of starting
            // a parallel run.
            callBack.onFail(-11001, "正在更新中", null);
            return;
        }
        mUpdateTask = new UpdateTask(context, new MsCallBack() {
            @Override
            public void onSuccess(String message, Object data) {
                mUpdateTask = null;
                callBack.onSuccess(message, data);
            }

            // The annotation makes UpdateReportAspectJ report the failure's code and message
            // before this body runs.
            @UpdateReport(eventId = "update", eventParam = "update", eventParamValue = "fail")
            @Override
            public void onFail(int code, String message, Object data) {
                mUpdateTask = null;
                callBack.onFail(code, message, data);
            }
        });
        mUpdateTask.start();
        // Deletes the APK named after the currently installed version, for example
        // update-1.2.0.apk while 1.2.0 runs. This happens right after start(), which only issues
        // an asynchronous request.
        deleteOldApkFile();
    }

    /**
     * 删除update文件
     */
    public void deleteOldApkFile() {
        Object version = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getAppVersion", null);
        if (version == null) {
            return;
        }
        String versionName = (String) version;
        File file = new File(UpdateHelper.UPDATE_DIR, UpdateHelper.generateApkName(versionName));
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 宿主生命周期回调
     */
    public void onResume(Activity activity) {
        // The field is read once into a local, because the task's callbacks may set it to null
        // between the check and the call.
        UpdateTask updateTask = mUpdateTask;
        if (updateTask != null) {
            updateTask.updateContinue();
        }
    }

}
