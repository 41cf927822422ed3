/*
 * Callback for one server check of remaining play time, built by TimeCountManager.checkRemainTime
 * for each request. Each public callback method builds an AspectJ join point and passes the real
 * body, wrapped in a closure, to SdkLogReportAspectJ.report under its @SdkLogReport event. On
 * success the body stores the RemainderTime on the manager. It then ends play, starts a new
 * countdown, or ends play once the shared static totalRetryTimes counter has reached 3. On failure
 * it ends play unless this was the first check.
 */
package com.ms.sdk.plugin.policy.manager;

import android.content.Context;

import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReportAspectJ;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.policy.bean.RemainderTime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class TimeCountManager$2 implements SDKRouterCallBack {
    /**
     * Static join-point descriptions for onSuccess and onFail, filled once in the static
     * initializer before any callback can run.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    final TimeCountManager timeCountManager;
    final Context context;
    /**
     * Decides whether a failed check blocks play: false, meaning a check during play, makes a
     * failure end the game.
     */
    final boolean isFirstTry;

    TimeCountManager$2(TimeCountManager timeCountManager, Context context, boolean isFirstTry) {
        this.timeCountManager = timeCountManager;
        this.context = context;
        this.isFirstTry = isFirstTry;
    }

    static {
        ajc$preClinit();
    }

    static final void onSuccess_aroundBody0(TimeCountManager$2 ajc$this$TimeCountManager$2, String s, Object data, JoinPoint thisJoinPoint) {
        MSLog.d(TimeCountManager.TAG, "checkRemainTime onSuccess:" + data.toString());
        try {
            ajc$this$TimeCountManager$2.timeCountManager.remainderTime = (RemainderTime) data;

            // A negative remaining time matches neither branch, so no countdown and no timeout
            // happen, though the counter below still goes up.
            if (ajc$this$TimeCountManager$2.timeCountManager.remainderTime.getRemainderTime() == 0) {
                //剩余时间为0,完全不可玩,要弹框退出
                ajc$this$TimeCountManager$2.timeCountManager.timeOut(ajc$this$TimeCountManager$2.context);
            } else if (ajc$this$TimeCountManager$2.timeCountManager.remainderTime.getRemainderTime() > 0) {
                //剩余时间大于0,开始倒计时,再次重新校验时间
                if (TimeCountManager.totalRetryTimes < 3) {
                    // The counter is read before it is increased: after a first check resets it to
                    // 0, the values 0, 1 and 2 start countdowns, and the fourth answer, seeing 3,
                    // ends play. The server's remaining time is passed as seconds, and startCount
                    // multiplies it by 1000.
                    ajc$this$TimeCountManager$2.timeCountManager.startCount(ajc$this$TimeCountManager$2.context, ajc$this$TimeCountManager$2.timeCountManager.remainderTime.getRemainderTime());
                } else {
                    ajc$this$TimeCountManager$2.timeCountManager.timeOut(ajc$this$TimeCountManager$2.context);
                }
            }

            //每次校正之后再累计次数
            TimeCountManager.totalRetryTimes++;


        } catch (Exception e) {
            // Any exception in the body, such as data that is not a RemainderTime, is only
            // printed; if it is thrown before the increment, the counter stays unchanged.
            e.printStackTrace();
        }
    }

    @Override
    @SdkLogReport(eventId = "mssdk_policy",
            eventParam = "start_time_limit",
            eventParamValue = "onSuccess"
    )
    public void onSuccess(String s, Object data) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, s, data);
            // The closure holds the arguments and the join point so the aspect can run the body
            // through it.
            SdkLogReportAspectJ.aspectOf().report(new TimeCountManager$2$AjcClosure1(new Object[]{this, s, data, thisJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ lets a checked Throwable from the aspect leave a method that declares none.
            throw rethrow$(undeclared$);
        }
    }

    static final void onFail_aroundBody2(TimeCountManager$2 ajc$this$TimeCountManager$2, int errCode, String resultMsg, Object data, JoinPoint thisJoinPoint) {
        MSLog.d(TimeCountManager.TAG, "checkRemainTime onFailure:" + resultMsg);
        // A failed first check leaves play unrestricted with no countdown running; during play a
        // failure ends the game.
        if (!ajc$this$TimeCountManager$2.isFirstTry) {
            ajc$this$TimeCountManager$2.timeCountManager.timeOut(ajc$this$TimeCountManager$2.context);
        }
    }

    @Override
    @SdkLogReport(eventId = "mssdk_policy",
            eventParam = "start_time_limit",
            eventParamValue = "onFailure"
    )
    public void onFail(int errCode, String resultMsg, Object data) {
        try {
            // errCode is boxed because join-point arguments are passed as Objects.
            JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{Conversions.intObject(errCode), resultMsg, data});
            SdkLogReportAspectJ.aspectOf().report(new TimeCountManager$2$AjcClosure3(new Object[]{this, Conversions.intObject(errCode), resultMsg, data, thisJoinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void ajc$preClinit() {
        // Builds the method signatures of both callbacks; runs from the static initializer so the
        // two static parts are set before first use.
        Factory factory = new Factory("TimeCountManager.java", TimeCountManager$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.policy.manager.TimeCountManager$2", "java.lang.String:java.lang.Object", "s:data", "", "void"), 164);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFail", "com.ms.sdk.plugin.policy.manager.TimeCountManager$2", "int:java.lang.String:java.lang.Object", "i:s:o", "", "void"), 187);
    }

    // Rethrows any throwable from the aspect without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
