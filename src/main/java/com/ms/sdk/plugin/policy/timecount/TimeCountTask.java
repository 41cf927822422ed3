/*
 * Counts down a total time in 1000 ms ticks using an Android CountDownTimer, records the last
 * remaining time, and tracks a TimeCountStatus value. Callers set the total time and listener
 * through the chained setters before calling start. pause cancels the timer and keeps the last
 * remainder. restart builds a new timer over that remainder. When the timer finishes, the
 * remainder becomes 0, the status becomes COMPLETED, and the listener's complete is called.
 */
package com.ms.sdk.plugin.policy.timecount;

import android.content.Context;
import android.os.CountDownTimer;

import com.ms.sdk.base.log.MSLog;

/**
 * Description 设置倒计时
 */
public class TimeCountTask implements BaseTimeCountTask {

    private static final String TAG = "d5g-policy-" + TimeCountTask.class.getSimpleName();

    //倒计时回调间隔
    private static final long COUNTDONWNINTERVAL = 1000;
    //倒计时总时长
    private long mTotalTime;
    //倒计时状态回调监听
    private TimeCountListener mListener;
    //剩余时长
    private long mRemainTime;
    //任务 状态
    private int mStatus = 1;
    //带的参数
    private Object mTag;
    //android 计时器
    private CountDownTimer timer;

    /**
     * Kept only to be returned by getContext; the countdown never reads it.
     */
    private Context mContext;

    public TimeCountTask(Context context) {
        this.mContext = context;
    }

    @Override
    public BaseTimeCountTask setTotalTime(long totalTime) {
        this.mTotalTime = totalTime;
        return this;
    }

    @Override
    public BaseTimeCountTask setListener(TimeCountListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public BaseTimeCountTask setTag(Object tag) {
        this.mTag = tag;
        return this;
    }

    @Override
    public boolean isRunning() {
        return this.mStatus == TimeCountStatus.RUNNING;
    }

    @Override
    public boolean isPause() {
        return this.mStatus == TimeCountStatus.PAUSE;
    }

    @Override
    public void start() {
        // With a zero total time or no listener, the task is marked ERROR and no timer is created.
        if (checkParams()) {
            readyToCount(false);
        } else {
            this.mStatus = TimeCountStatus.ERROR;
        }
    }

    @Override
    public void pause() {
        // Does nothing unless a timer exists and the status is RUNNING, so repeated calls, or
        // calls after completion, have no effect.
        if (this.timer != null && isRunning()) {
            this.timer.cancel();
            //设置状态
            this.mStatus = TimeCountStatus.PAUSE;
            if (mListener != null) {
                mListener.pause(this);
            }
        }
    }

    @Override
    public void restart() {
        //如果是 暂停状态
        //当前时间已暂停
        if (isPause()) {
            if (this.timer != null) {
                this.timer.cancel();
            }
            // The last reported remainder becomes the new total; for example, a timer paused after
            // reporting 8000 ms left resumes as an 8000 ms countdown. getTotalTime then returns
            // 8000, not the original value.
            this.mTotalTime = this.mRemainTime;
            readyToCount(true);
        }
    }

    @Override
    public void cancel() {
        // Stops the timer and drops it without changing status, remaining time or the listener;
        // once the timer is cleared, a later pause call has no effect.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    @Override
    public TimeCountListener getListener() {
        return mListener;
    }

    @Override
    public long getTotalTime() {
        return mTotalTime;
    }

    @Override
    public long getRemainTime() {
        return mRemainTime;
    }

    @Override
    public int getStatus() {
        return this.mStatus;
    }

    @Override
    public Object getTag() {
        return mTag;
    }

    private void readyToCount(final boolean isResume) {
        //创建计时器
        timer = new CountDownTimer(this.mTotalTime, COUNTDONWNINTERVAL) {
            @Override
            public void onTick(long remainTime) {

                MSLog.d(TAG, "onTick : " + remainTime);
                //剩余时间为 remainTime
                mRemainTime = remainTime;
            }

            @Override
            public void onFinish() {
                //倒计时完成
                //设置 剩余时间0
                mRemainTime = 0;
                // Status and remainder are updated before complete is called, so the listener sees
                // COMPLETED and 0.
                mStatus = TimeCountStatus.COMPLETED; //设置状态为完成
                if (mListener != null) {
                    mListener.complete(TimeCountTask.this);
                }
            }
        };
        //开始计时
        timer.start();

        //设置状态，运行中
        this.mStatus = TimeCountStatus.RUNNING;
        // The status is already RUNNING and the timer is set when the callback runs, so a listener
        // can call pause from started or resume.
        if (mListener != null) {
            //运行监听回调
            if (isResume) {
                mListener.resume(this);
            } else {
                mListener.started(this);
            }
        }
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 初始化判断，总时间和监听不能为null
     */
    private boolean checkParams() {
        // Only exactly zero is rejected here; a negative total passes this check.
        if (this.mTotalTime == 0) {
            MSLog.e(TAG, "please set TotalTime");
            return false;
        }

        if (this.mListener == null) {
            MSLog.e(TAG, "please set Listener");
            return false;
        }
        return true;
    }
}
