/*
 * Keeps a single shared loading dialog and counts nested show and close calls, so it is dismissed
 * only when every show has been matched by a close. Each dialog change is posted to a main-looper
 * Handler, so calls from any thread take effect on the UI thread in the order they were posted.
 * The constructor registers the instance with MsldLifecycleListener. The onResume override then
 * schedules a close after the longest auto-shutdown delay requested so far. setCloseDelayTime
 * schedules a close after a fixed number of seconds.
 */
package com.ms.sdk.base.view.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.lifecycles.MsldLifecycles;

/**
 * 自动管理的loading，通用
 */
public class AutoLoadingDialogUtil extends MsldLifecycles {
    private static AutoLoadingDialogUtil instance;

    /**
     * Creates the instance lazily under a class lock. The outer null check skips the lock once the
     * instance exists.
     */
    public static AutoLoadingDialogUtil getInstance() {
        if (instance == null) {
            synchronized (AutoLoadingDialogUtil.class) {
                if (instance == null) {
                    instance = new AutoLoadingDialogUtil();
                }
            }
        }
        return instance;
    }

    private AutoLoadingDialogUtil() {
        MsldLifecycleListener.get().register(this);
    }

    private Dialog mDialog;
    private Context mDialogContext;
    /**
     * Bound to the main looper, so dialog work runs on the UI thread whatever thread the caller is
     * on.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts show requests since the dialog was last shown. For example, show and show give 2; the
     * first close gives 1 and the dialog stays up; the second close gives 0 and dismisses it.
     */
    private int dialogNums = 0;

    /**
     * 展示加载框；
     *
     * @param context
     */
    public void showLoadingBar(final Context context) {
        post(new Runnable() {
            @Override
            public void run() {
                // The dialog is created with the first context and reused afterwards, unless the
                // activity it was created with is finishing.
                if (mDialog == null || (mDialogContext instanceof Activity
                        && ((Activity) mDialogContext).isFinishing())) {
                    mDialog = new LoadingDialog(context);
                    mDialogContext = context;
                }
                if (!mDialog.isShowing()) {
                    mDialog.show();
                    // Reset before the increment, so the first show after a dismiss always starts
                    // the count at 1.
                    dialogNums = 0;
                }
                dialogNums++;
            }
        });
    }

    /**
     * 关闭加载框；
     */
    public void closeLoadingBar() {
        post(new Runnable() {
            @Override
            public void run() {
                // A close with no pending show takes the count to -1. The <= test still dismisses,
                // and the reset below stops later counts from starting negative.
                dialogNums--;
                if (dialogNums <= 0) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    dialogNums = 0;
                }
            }
        });
    }

    public AutoLoadingDialogUtil setCloseDelayTime(final int time) {
        postDelay(new Runnable() {
            @Override
            public void run() {
                closeLoadingBar();
            }
        }, time * 1000);
        return instance;
    }

    private final int DEFAULT_TIME = 10;

    /***** 设置其在activityResume的时候关闭加载框 ****/
    private int displayTime = 0;

    public AutoLoadingDialogUtil setAutoShutDown() {
        return setAutoShutDown(DEFAULT_TIME);
    }

    /**
     * 设置其在activityResume的时候关闭加载框； 确保最长的关闭时间
     *
     * @param autoTime
     * @return
     */
    public AutoLoadingDialogUtil setAutoShutDown(int autoTime) {
        // Keeps the largest delay requested. For example, 5 then 10 gives 10, and a later 3 leaves
        // it at 10 until a scheduled close clears it.
        displayTime = displayTime > autoTime ? displayTime : autoTime;
        return instance;
    }

    private void post(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    private void postDelay(Runnable runnable, int time) {
        mMainHandler.postDelayed(runnable, time);
    }

    @Override
    public void onResume(Activity activity) {
        // Each resume while displayTime is above zero posts another delayed close. Several resumes
        // inside the window therefore each post a close.
        if (displayTime > 0) {
            postDelay(new Runnable() {
                @Override
                public void run() {
                    closeLoadingBar();
                    // Cleared after closing, so later resumes schedule nothing until
                    // setAutoShutDown is called again.
                    displayTime = 0;
                }
            }, displayTime * 1000);
        }
    }
}
