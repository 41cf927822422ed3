/*
 * Router callback for the refreshUserInfo action sent by MsPolicyApiLogic.refreshUserInfo. It
 * reports the refresh outcome and passes it on to the caller's callback when there is one. Success
 * runs PolicyReportAspectJ advice inline, which reports the annotation to DlogReport before the
 * body. Failure is wrapped in an AroundClosure for SdkLogReportAspectJ. On success the caller gets
 * a fixed message instead of the router's; on failure it gets the router's code, message and
 * payload unchanged.
 */
package com.ms.sdk.plugin.policy;

import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReportAspectJ;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.policy.report.DlogReport;
import com.ms.sdk.plugin.policy.report.normal.PolicyReport;
import com.ms.sdk.plugin.policy.report.normal.PolicyReportAspectJ;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class MsPolicyApiLogic$12 implements SDKRouterCallBack
{
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final MsPolicyApiLogic this$0;
    /**
     * May be null; both bodies check it before calling.
     */
    final SDKRouterCallBack val$callBack;

    static {
        ajc$preClinit();
    }
    
    private static void ajc$preClinit() {
        final Factory factory = new Factory("MsPolicyApiLogic.java", MsPolicyApiLogic$12.class);
        // Join point descriptions for the two callback methods, built once when the class loads.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.policy.MsPolicyApiLogic$12", "java.lang.String:java.lang.Object", "msg:object", "", "void"), 734);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFail", "com.ms.sdk.plugin.policy.MsPolicyApiLogic$12", "int:java.lang.String:java.lang.Object", "i:s:o", "", "void"), 742);
    }

    MsPolicyApiLogic$12(final MsPolicyApiLogic logic, final SDKRouterCallBack callBack) {
        this.this$0 = logic;
        this.val$callBack = callBack;
    }
    
    @PolicyReport(eventId = "sdk_idAuthentication", eventParam = "refreshUserInfo_success")
    @Override
    public void onSuccess(final String s, final Object o) {
        // The router's message and payload become the join point's arguments.
        final JoinPoint makeJP = Factory.makeJP(MsPolicyApiLogic$12.ajc$tjp_0, (Object)this, (Object)this, (Object)s, o);
        onSuccess_aroundBody1$advice(this, s, o, makeJP, PolicyReportAspectJ.aspectOf(), (ProceedingJoinPoint)makeJP);
    }

    // PolicyReport 切面：读取方法注解上报后再执行实际逻辑
    private static final Object onSuccess_aroundBody1$advice(final MsPolicyApiLogic$12 callback, final String msg, final Object object, final JoinPoint joinPoint, final PolicyReportAspectJ aspect, final ProceedingJoinPoint proceedingJoinPoint) {
        MSLog.i("d5g-policy-PolicyReportAspectJ", "report: ");
        // Without a PolicyReport annotation nothing is reported, but the body still runs.
        final PolicyReport annotation = ((MethodSignature)proceedingJoinPoint.getSignature()).getMethod().getAnnotation(PolicyReport.class);
        if (annotation == null) {
            MSLog.w("d5g-policy-PolicyReportAspectJ", "report: policyReport为空");
            onSuccess_aroundBody0(callback, msg, object, proceedingJoinPoint);
            return null;
        }
        final Object[] args = proceedingJoinPoint.getArgs();
        try {
            // The notice branch needs the anti-addiction notice eventId/eventParam pair. This
            // method is tagged sdk_idAuthentication / refreshUserInfo_success, so it reports
            // eventParamValue through the generic path.
            if (annotation.eventId().equalsIgnoreCase("sdk_AntiAddictionNotice") && annotation.eventParam().equalsIgnoreCase("AntiAddictionNotice_request")) {
                final String eventValue = (String)args[0];
                MSLog.d("d5g-policy-PolicyReportAspectJ", "AntiAddictionNotice : " + eventValue);
                DlogReport.report(annotation.eventId(), annotation.eventParam(), eventValue, annotation.extraStr());
                onSuccess_aroundBody0(callback, msg, object, proceedingJoinPoint);
                return null;
            }
        }
        catch (Exception ex) {
            // A failure in the notice branch is logged and falls through to the generic report, so
            // the body runs once.
            MSLog.w("d5g-policy-PolicyReportAspectJ", " fail : " + ex);
        }
        DlogReport.report(annotation.eventId(), annotation.eventParam(), annotation.eventParamValue(), annotation.extraStr());
        onSuccess_aroundBody0(callback, msg, object, proceedingJoinPoint);
        return null;
    }

    private static final void onSuccess_aroundBody0(final MsPolicyApiLogic$12 callback, final String msg, final Object object, final JoinPoint joinPoint) {
        final SDKRouterCallBack callBack = callback.val$callBack;
        if (callBack != null) {
            // The router's msg and object are dropped. Callers always get the fixed text with an
            // empty string as payload.
            callBack.onSuccess("Authentication successful", "");
        }
    }

    static final void onFail_aroundBody2(final MsPolicyApiLogic$12 callback, final int code, final String msg, final Object object, final JoinPoint joinPoint) {
        final SDKRouterCallBack callBack = callback.val$callBack;
        if (callBack != null) {
            // The failure is passed on unchanged, including the router's error code.
            callBack.onFail(code, msg, object);
        }
    }
    
    @SdkLogReport(eventId = "sdk_idAuthentication", eventParam = "refreshUserInfo_fail", eventParamValue = "onFailure")
    @Override
    public void onFail(final int n, final String s, final Object o) {
        try {
            // 经由 SdkLogReport 切面上报后再执行实际逻辑
            final JoinPoint makeJP = Factory.makeJP(MsPolicyApiLogic$12.ajc$tjp_1, (Object)this, (Object)this, new Object[] { Conversions.intObject(n), s, o });
            final SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            final Object[] state = { this, Conversions.intObject(n), s, o, makeJP };
            // The body runs only when SdkLogReportAspectJ.report proceeds through the closure.
            aspect.report(new MsPolicyApiLogic$12$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Rethrows the Throwable unchanged; the cast to T keeps the compiler from demanding a throws
     * clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
