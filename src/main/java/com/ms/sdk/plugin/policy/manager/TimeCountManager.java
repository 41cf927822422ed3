/*
 * Lazily created singleton that drives the play-time limit. checkRemainTime asks the server
 * through MsPolicyApiLogic, and the TimeCountManager$2 callback either starts a local
 * TimeCountTask for the returned seconds or calls timeOut. When the task completes, the listener
 * uploads a heartbeat through SDKRouter and, on success, checks again. This forms a loop bounded
 * by totalRetryTimes, and any failure along it ends play through playLimit. At most one task is
 * held at a time, and onPause, onResume and onDestroy forward lifecycle events to it.
 */
package com.ms.sdk.plugin.policy.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.policy.MsPolicyApiLogic;
import com.ms.sdk.plugin.policy.bean.RemainderTime;
import com.ms.sdk.plugin.policy.timecount.BaseTimeCountTask;
import com.ms.sdk.plugin.policy.timecount.TimeCountSimpleListener;
import com.ms.sdk.plugin.policy.timecount.TimeCountTask;

import java.util.HashMap;

/**
 * 倒计时管理器
 */
public class TimeCountManager {
    static final String TAG = "d5g-policy-" + TimeCountManager.class.getSimpleName();

    /**
     * Created on the first getImp call and kept for the process.
     */
    private static TimeCountManager mTimeCountManager = null;

    private BaseTimeCountTask mTimeCountTask;


    /**
     * Static count of successful server answers since the last first-try check; reset by
     * checkRemainTime(..., true) and onDestroy, read and increased by the success callback.
     */
    static int totalRetryTimes = 0;

    static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Last server answer; clearTimeCount keeps it, so the status, description and playLimit calls
     * can still read it after a countdown stops.
     */
    RemainderTime remainderTime;


    public static TimeCountManager getImp() {
        if (mTimeCountManager == null) {
            synchronized (TimeCountManager.class) {
                if (mTimeCountManager == null) {
                    mTimeCountManager = new TimeCountManager();
                }
            }
        }
        return mTimeCountManager;
    }

    public void startCount(Context context, long milliseconds) {
        // Cancels any running task first so two countdowns never run together.
        if (mTimeCountTask != null) {
            mTimeCountTask.cancel();
        }
        // The argument is multiplied by 1000 before setTotalTime, so 300 becomes 300000;
        // checkLocalRemainTime divides by 1000 again.
        mTimeCountTask = new TimeCountTask(context)
                .setTotalTime(milliseconds * 1000)
                .setListener(new MyTimeCountListener());
        mTimeCountTask.start();
    }

    public void onPause() {
        if (mTimeCountTask != null) {
            // No-op when no countdown exists, for example before the first answer or after
            // timeOut.
            mTimeCountTask.pause();
        }
    }

    public void onResume() {
        if (mTimeCountTask != null) {
            mTimeCountTask.restart();

        }
    }

    protected void showMsg(Context context, String msg) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void onDestroy() {
        clearTimeCount();
        // Resets the counter so a later check starts its count from 0 even without a first-try
        // reset.
        totalRetryTimes = 0;
    }

    private void uploadPLayTime(Context context) {
        // The heartbeat is sent with an empty parameter map; only its success or failure decides
        // the next step.
        SDKRouter.getInstance().action(context, "mdata/HeartbeatEvent", new HashMap<>(), new SDKRouterCallBack() {
            @Override
            public void onSuccess(String s, Object o) {
                MSLog.d(TAG, "uploadPLayTime HeartbeatEvent onSuccess");
                //本地计时任务已经完成，重新校验剩余时长并重新计时
                checkRemainTime(context, 1, false);
            }

            @Override
            public void onFail(int i, String s, Object o) {
                MSLog.d(TAG, "uploadPLayTime HeartbeatEvent onFail");
                //上报时长失败
                timeOut(context);
            }
        });

    }


    public void clearTimeCount() {
        if (mTimeCountTask != null) {
            mTimeCountTask.cancel();
        }
        // Set to null so checkLocalRemainTime reports -1 until a new countdown starts.
        mTimeCountTask = null;
    }


    public String checkLocalLimitStatus() {
        // Returns "0" until a server answer has been stored.
        return remainderTime != null ? remainderTime.getForceTimeLimit() : "0";
    }

    /**
     * 获取本地剩余可玩时长，单位为秒
     *
     * @return 没有进行中的倒计时则返回-1
     */
    public long checkLocalRemainTime() {
        // Integer division drops part seconds: 90500 ms left reports 90.
        return mTimeCountTask != null ?
                mTimeCountTask.getRemainTime() / 1000 :
                -1;
    }

    public String getDescribe() {
        return remainderTime != null ? remainderTime.getDescribe() : "";
    }

    /**
     * 倒计时结束后，到服务端获取剩余限制时间接口，根据内容，进行递归继续校验或退出游戏
     *
     * @param context
     * @param isFirstTry 是否是游戏初始化后第一次到服务端校验时间，区别于游戏过程中递归调用校验时间
     */
    public void checkRemainTime(Context context, int forlornType, boolean isFirstTry) {
        // Stops any countdown before asking, so none runs while the answer is pending; the
        // callback then restarts it or ends play.
        clearTimeCount();
        if (isFirstTry) {
            totalRetryTimes = 0;
        }

        // A new callback per request holds this request's context and isFirstTry flag.
        MsPolicyApiLogic.getInstance().checkRemainTime(context, forlornType, new TimeCountManager$2(this, context, isFirstTry));
    }

    /**
     * 时间到，禁止玩游戏，关闭游戏界面，提示文案
     */
    final void timeOut(Context context) {
        // Clears the countdown first so no completion fires afterwards; remainderTime is passed
        // even when it is still null.
        clearTimeCount();
        //防沉迷文案
        MsPolicyApiLogic.getInstance().playLimit(context, remainderTime);

    }

    private class MyTimeCountListener extends TimeCountSimpleListener {
        @Override
        protected void pause(BaseTimeCountTask task) {
            super.pause(task);
            MSLog.d(TAG, "pause");

        }

        @Override
        protected void resume(BaseTimeCountTask task) {
            super.resume(task);
            MSLog.d(TAG, "resume");

        }

        @Override
        protected void started(BaseTimeCountTask task) {
            super.started(task);
            MSLog.d(TAG, "started");

        }

        @Override
        protected void complete(BaseTimeCountTask task) {
            super.complete(task);
            MSLog.d(TAG, "complete");

            //计时完成,再次上报玩了多少时长
            Context context = ((TimeCountTask) task).getContext();

            uploadPLayTime(context);
        }
    }
}
