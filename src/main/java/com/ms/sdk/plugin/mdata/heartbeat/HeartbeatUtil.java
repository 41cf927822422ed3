/*
 * Opens a heartbeat session when the first activity starts and closes it when the started-activity
 * count drops back to zero. startSession and finishSession hand their real bodies to
 * SdkLogReportAspectJ through closures. Those bodies create or drop the shared HeartbeatBean and a
 * Handler timer that reports the bean every five minutes. heartport updates and reports the bean.
 * On a day change it instead reports the bean unchanged and schedules a fresh startSession five
 * minutes later. A session is only opened when MDataApi holds a user with a non-empty pid.
 */
package com.ms.sdk.plugin.mdata.heartbeat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.idsky.zenvidex.utilities.basic.utils.LogUtil;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReportAspectJ;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.mdata.MDataApi;
import com.ms.sdk.plugin.mdata.bean.report.HeartbeatBean;
import com.ms.sdk.plugin.mdata.report.ReportHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HeartbeatUtil {

    private String TAG = "MData-HeartbeatUtil";
    public static HeartbeatUtil singleInstance;
    /**
     * Non-null only while a session is open; heartport and finishSession treat null as no session.
     */
    private HeartbeatBean heartbeatBean;
    Handler timerHandler;
    Runnable timerRunnable;

    /**
     * 5 * 60 * 1000 = 300000 ms between periodic heartbeat reports.
     */
    private static final long defaultMelayMillis = 5 * 60 * 1000;
    /**
     * Count of started but not yet stopped activities; it is static, so every registered callback
     * set shares it.
     */
    private static int mActivityCount = 0;

    private static JoinPoint.StaticPart startSessionPart;
    private static JoinPoint.StaticPart finishSessionPart;

    static {
        initJoinPoints();
    }

    // 切面 SdkLogReportAspectJ 所需的连接点描述
    private static void initJoinPoints() {
        Factory factory = new Factory("HeartbeatUtil.java", HeartbeatUtil.class);
        startSessionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "startSession", "com.ms.sdk.plugin.mdata.heartbeat.HeartbeatUtil", "", "",
                        "", "void"), 61);
        finishSessionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "finishSession", "com.ms.sdk.plugin.mdata.heartbeat.HeartbeatUtil", "", "",
                        "", "void"), 140);
    }

    public static HeartbeatUtil getInstance() {
        if (singleInstance == null) {
            singleInstance = new HeartbeatUtil();
        }
        return singleInstance;
    }

    static final void startSession_aroundBody0(final HeartbeatUtil util, JoinPoint point) {
        MSLog.d(util.TAG, "===> startSession...");
        // Without a user pid no bean or timer is created, so later heartport calls report nothing
        // and answer false.
        if (MDataApi.getInstance().userinfo != null && !TextUtils.isEmpty(MDataApi.getInstance().userinfo.pid)) {
            // An open session is closed first, which stops its timer, sends a final report with
            // isBack true and clears the bean, so the new session starts from a fresh bean.
            if (util.heartbeatBean != null) {
                util.finishSession();
            }

            if (util.heartbeatBean == null) {
                util.heartbeatBean = new HeartbeatBean();
            }

            // new Handler() binds to the calling thread's Looper, so this body must run on a
            // thread that has one, such as the main thread where lifecycle callbacks arrive.
            util.timerHandler = new Handler();
            util.timerRunnable = new Runnable() {
                @Override
                public void run() {
                    util.heartport(false, null);
                    // finishSession nulls both fields, so a run already in progress does not
                    // reschedule itself after the session closes.
                    if (util.timerHandler != null && util.timerRunnable != null) {
                        util.timerHandler.postDelayed(this, defaultMelayMillis);
                    }
                }
            };
            // The first report goes out at once, then one every 300000 ms.
            util.timerHandler.post(util.timerRunnable);
        } else {
            MSLog.d(util.TAG, "getvUsersid is null");
        }
    }

    // 经由 SdkLogReportAspectJ 切面执行 startSession_aroundBody0
    @SdkLogReport(eventId = "mssdk_heart", eventParam = "start_session")
    public void startSession() {
        try {
            // The closure carries this and the join point, and the aspect can reach the real body
            // only through the closure's run.
            JoinPoint point = Factory.makeJP(startSessionPart, this, this);
            SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            Object[] args = {this, point};
            aspect.report(new StartSessionClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * isBack is passed into the bean's update; finishSession passes true, the timer false. Without
     * an open session nothing is reported and the callback gets false.
     */
    public void heartport(boolean isBack, ReportHelper.CommonBooleanCallback callback) {
        if (heartbeatBean == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        // On a day change the bean is reported without updateCurrentHeartbeat. The current bean
        // and timer stay in place until the delayed startSession closes them through
        // finishSession.
        if (heartbeatBean.isTransitionDay) {
            MSLog.d(TAG, "isTransitionDay >> 直接上报");
            MDataApi.report(heartbeatBean, callback);
            startSecondDaySession();
        } else {
            heartbeatBean.updateCurrentHeartbeat(isBack);
            MDataApi.report(heartbeatBean, callback);
        }
    }

    /* 跨天后延迟重新执行 startSession() */
    public void startSecondDaySession() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                MSLog.d(TAG, "startSecondDaySession>>>");
                startSession();
            }
        };
        // The Handler is made per call and no reference is kept, so finishSession's
        // removeCallbacks does not reach this delayed start.
        new Handler().postDelayed(runnable, 5 * 60 * 1000);
    }

    static final void finishSession_aroundBody2(HeartbeatUtil util, JoinPoint point) {
        MSLog.d(util.TAG, "=== finishSession...");

        // The timer fields are set and cleared together with the bean, so passing this check means
        // timerHandler is non-null below.
        if (MDataApi.getInstance().userinfo == null || util.heartbeatBean == null) {
            MSLog.d(util.TAG, "=== finishSession... 11111");
            return;
        }

        // The timer is stopped before the final report, so no periodic report follows it.
        util.timerHandler.removeCallbacks(util.timerRunnable);
        util.timerHandler = null;
        util.timerRunnable = null;

        // Sent while the bean is still set, because heartport returns early once it is null.
        util.heartport(true, null);

        // Clearing the bean marks the session closed for later heartport and startSession calls.
        util.heartbeatBean = null;

    }

    // 经由 SdkLogReportAspectJ 切面执行 finishSession_aroundBody2
    @SdkLogReport(eventId = "mssdk_heart", eventParam = "stop_session")
    public void finishSession() {
        try {
            JoinPoint point = Factory.makeJP(finishSessionPart, this, this);
            SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            Object[] args = {this, point};
            aspect.report(new FinishSessionClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Each call registers another callback set, and every set updates the same static count.
     */
    public void onCreate(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mActivityCount++;
                // Only the 0 to 1 step opens a session. For example, activity A starting makes 1
                // and opens one, while B starting on top makes 2 and does nothing.
                if (mActivityCount == 1) {
                    LogUtil.d(TAG, "onActivityStarted()-> loginOnApplication -> startSession");
                    startSession();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mActivityCount--;
                // Switching activities goes 1, 2, 1 because the next activity starts before the
                // previous one stops, so only leaving the last visible activity closes the
                // session.
                if (mActivityCount == 0) {
                    LogUtil.d(TAG, "onActivityStopped() -> logoutOnApplication -> finishSession");
                    finishSession();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    // 不经声明直接抛出切面中产生的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable escapes without a throws clause.
        // This method never returns; callers write throw rethrow(t) only so the compiler sees the
        // path end.
        throw (T) thrown;
    }

}
