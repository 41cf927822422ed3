/*
 * Wraps the callback given to getRemainTime so that the remaining-time query result is reported
 * before it is passed on. Each outcome builds a join point, packs its arguments into an
 * AroundClosure and hands it to SdkLogReportAspectJ.report. The closure then calls the matching
 * static body, which forwards the message and payload unchanged to the original callback. The
 * annotations tag success and failure with separate eventParam values under sdk_TimeAntiAddiction.
 */
package com.ms.sdk.plugin.policy;

import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReportAspectJ;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class MsPolicyApiLogic$2 implements SDKRouterCallBack
{
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    final MsPolicyApiLogic this$0;
    /**
     * Receives every outcome. getRemainTime wraps it once and uses the wrapper for both the
     * local-timer path and the server path.
     */
    final SDKRouterCallBack val$originalCallBack;

    static {
        ajc$preClinit();
    }
    
    private static void ajc$preClinit() {
        final Factory factory = new Factory("MsPolicyApiLogic.java", MsPolicyApiLogic$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.policy.MsPolicyApiLogic$2", "java.lang.String:java.lang.Object", "s:o", "", "void"), 165);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFail", "com.ms.sdk.plugin.policy.MsPolicyApiLogic$2", "int:java.lang.String:java.lang.Object", "i:s:o", "", "void"), 171);
    }

    MsPolicyApiLogic$2(final MsPolicyApiLogic logic, final SDKRouterCallBack originalCallBack) {
        this.this$0 = logic;
        this.val$originalCallBack = originalCallBack;
    }

    static final void onSuccess_aroundBody0(final MsPolicyApiLogic$2 callback, final String msg, final Object object, final JoinPoint joinPoint) {
        // The message and payload go through unchanged, whether they are the local result map or
        // the map filled by MsPolicyApiLogic$3.
        callback.val$originalCallBack.onSuccess(msg, object);
    }
    
    @SdkLogReport(eventId = "sdk_TimeAntiAddiction", eventParam = "RemainingTimeQuery_success", eventParamValue = "onSuccess")
    @Override
    public void onSuccess(final String s, final Object o) {
        try {
            // 经由 SdkLogReport 切面上报后再转发给原回调
            final JoinPoint makeJP = Factory.makeJP(MsPolicyApiLogic$2.ajc$tjp_0, (Object)this, (Object)this, (Object)s, o);
            final SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            final Object[] state = { this, s, o, makeJP };
            // The body runs only when the aspect proceeds through the closure; the closure unpacks
            // the same four-element state.
            aspect.report(new MsPolicyApiLogic$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void onFail_aroundBody2(final MsPolicyApiLogic$2 callback, final int code, final String msg, final Object object, final JoinPoint joinPoint) {
        callback.val$originalCallBack.onFail(code, msg, object);
    }
    
    @SdkLogReport(eventId = "sdk_TimeAntiAddiction", eventParam = "RemainingTimeQuery_fail", eventParamValue = "onFailure")
    @Override
    public void onFail(final int n, final String s, final Object o) {
        try {
            final JoinPoint makeJP = Factory.makeJP(MsPolicyApiLogic$2.ajc$tjp_1, (Object)this, (Object)this, new Object[] { Conversions.intObject(n), s, o });
            final SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            final Object[] state = { this, Conversions.intObject(n), s, o, makeJP };
            // The int code is boxed for the state array and unboxed again by
            // MsPolicyApiLogic$2$AjcClosure3.
            aspect.report(new MsPolicyApiLogic$2$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable) {
            // Rethrows the Throwable from the advice without wrapping it.
            throw rethrow$(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
