/*
 * Network callback for the real-name certification request sent by realNameAuthentication. Both
 * outcomes first pass through a reporting aspect. onSuccess uses PolicyReportAspectJ advice, which
 * reads the method's PolicyReport annotation, reports it to DlogReport and then runs the body.
 * onFailure hands an AroundClosure to SdkLogReportAspectJ. On success the user info is refreshed
 * and the caller's callback goes to refreshUserInfo. Failure code 111129 also triggers a refresh,
 * but the caller still ends with the failure, and any other code goes straight to the caller.
 */
package com.ms.sdk.plugin.policy;

import android.content.Context;

import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReportAspectJ;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.policy.report.DlogReport;
import com.ms.sdk.plugin.policy.report.normal.PolicyReport;
import com.ms.sdk.plugin.policy.report.normal.PolicyReportAspectJ;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class MsPolicyApiLogic$11 extends MsRequestCallback
{
    /**
     * Static join point descriptions for onSuccess and onFailure. They are filled once in
     * ajc$preClinit when the class loads, and makeJP pairs them with each call's arguments.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final MsPolicyApiLogic this$0;
    final Context val$context;
    final SDKRouterCallBack val$callBack;

    static {
        ajc$preClinit();
    }
    
    private static void ajc$preClinit() {
        final Factory factory = new Factory("MsPolicyApiLogic.java", MsPolicyApiLogic$11.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.policy.MsPolicyApiLogic$11", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 696);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.policy.MsPolicyApiLogic$11", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 703);
    }

    /**
     * The outer logic, the Context and the caller's callback are captured here and used by both
     * outcome bodies.
     */
    MsPolicyApiLogic$11(final MsPolicyApiLogic logic, final Context context, final SDKRouterCallBack callBack) {
        this.this$0 = logic;
        this.val$context = context;
        this.val$callBack = callBack;
    }
    
    @PolicyReport(eventId = "sdk_idAuthentication", eventParam = "idAuthentication_success")
    @Override
    public void onSuccess(final int n, final String s, final Object o) {
        // The int code is boxed so the join point's argument array matches the (int, String,
        // Object) signature.
        final JoinPoint makeJP = Factory.makeJP(MsPolicyApiLogic$11.ajc$tjp_0, (Object)this, (Object)this, new Object[] { Conversions.intObject(n), s, o });
        onSuccess_aroundBody1$advice(this, n, s, o, makeJP, PolicyReportAspectJ.aspectOf(), (ProceedingJoinPoint)makeJP);
    }

    private static final void onSuccess_aroundBody0(final MsPolicyApiLogic$11 callback, final int code, final String msg, final Object object, final JoinPoint joinPoint) {
        // The caller's callback is passed to refreshUserInfo unchanged, so the refresh result, not
        // this response, decides what the caller receives.
        callback.this$0.refreshUserInfo(callback.val$context, callback.val$callBack);
    }

    // PolicyReport 切面：读取方法注解上报后再执行实际逻辑
    private static final Object onSuccess_aroundBody1$advice(final MsPolicyApiLogic$11 callback, final int code, final String msg, final Object object, final JoinPoint joinPoint, final PolicyReportAspectJ aspect, final ProceedingJoinPoint proceedingJoinPoint) {
        MSLog.i("d5g-policy-PolicyReportAspectJ", "report: ");
        // The annotation is looked up on the reflected method behind the join point. With no
        // PolicyReport, nothing is reported and the body still runs.
        final PolicyReport annotation = ((MethodSignature)proceedingJoinPoint.getSignature()).getMethod().getAnnotation(PolicyReport.class);
        if (annotation == null) {
            MSLog.w("d5g-policy-PolicyReportAspectJ", "report: policyReport为空");
            onSuccess_aroundBody0(callback, code, msg, object, proceedingJoinPoint);
            return null;
        }
        final Object[] args = proceedingJoinPoint.getArgs();
        try {
            // The notice branch applies only to the sdk_AntiAddictionNotice /
            // AntiAddictionNotice_request pair. This method is tagged sdk_idAuthentication, so it
            // skips the branch and reports the annotation's own eventParamValue.
            if (annotation.eventId().equalsIgnoreCase("sdk_AntiAddictionNotice") && annotation.eventParam().equalsIgnoreCase("AntiAddictionNotice_request")) {
                final String eventValue = (String)args[0];
                MSLog.d("d5g-policy-PolicyReportAspectJ", "AntiAddictionNotice : " + eventValue);
                DlogReport.report(annotation.eventId(), annotation.eventParam(), eventValue, annotation.extraStr());
                onSuccess_aroundBody0(callback, code, msg, object, proceedingJoinPoint);
                return null;
            }
        }
        catch (Exception ex) {
            // An exception in the notice branch is only logged. Control falls through to the
            // generic report, so the body still runs exactly once.
            MSLog.w("d5g-policy-PolicyReportAspectJ", " fail : " + ex);
        }
        DlogReport.report(annotation.eventId(), annotation.eventParam(), annotation.eventParamValue(), annotation.extraStr());
        onSuccess_aroundBody0(callback, code, msg, object, proceedingJoinPoint);
        return null;
    }
    
    @SdkLogReport(eventId = "sdk_idAuthentication", eventParam = "idAuthentication_fail", eventParamValue = "onFailure")
    @Override
    public void onFailure(final int n, final String s, final Object o) {
        try {
            // 经由 SdkLogReport 切面上报后再执行实际逻辑
            final JoinPoint makeJP = Factory.makeJP(MsPolicyApiLogic$11.ajc$tjp_1, (Object)this, (Object)this, new Object[] { Conversions.intObject(n), s, o });
            final SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            final Object[] state = { this, Conversions.intObject(n), s, o, makeJP };
            // The body runs only when SdkLogReportAspectJ.report proceeds through this closure.
            aspect.report(new MsPolicyApiLogic$11$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable) {
            // Any Throwable from the advice is rethrown as is, without wrapping.
            throw rethrow$(throwable);
        }
    }

    static final void onFailure_aroundBody2(final MsPolicyApiLogic$11 callback, final int code, final String msg, final Object object, final JoinPoint joinPoint) {
        // Only code 111129 leads to a user-info refresh. MsPolicyApiLogic$11$1 makes sure the
        // caller still receives this original failure once the refresh ends.
        if (code == 111129) {
            callback.this$0.refreshUserInfo(callback.val$context, new MsPolicyApiLogic$11$1(callback, code, msg, object));
        }
        else {
            callback.val$callBack.onFail(code, msg, object);
        }
    }

    /**
     * The unchecked cast to T lets a checked exception leave a method that declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
