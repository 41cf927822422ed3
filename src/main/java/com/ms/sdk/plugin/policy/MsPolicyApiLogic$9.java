/*
 * Wraps the callback given to policyLimit. Successful results, which carry the pay-limit decision
 * codes 0, 1 or 2, go through SdkLogReportAspectJ via an AroundClosure before they reach the
 * original callback. Failures skip reporting and are passed on directly.
 */
package com.ms.sdk.plugin.policy;

import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReportAspectJ;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MsPolicyApiLogic$9 implements SDKRouterCallBack
{
    private static JoinPoint.StaticPart ajc$tjp_0;
    final MsPolicyApiLogic this$0;
    final SDKRouterCallBack val$originalallBack;

    static {
        ajc$preClinit();
    }
    
    private static void ajc$preClinit() {
        final Factory factory = new Factory("MsPolicyApiLogic.java", MsPolicyApiLogic$9.class);
        // Only onSuccess has a join point description, because only success is reported.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.policy.MsPolicyApiLogic$9", "java.lang.String:java.lang.Object", "s:o", "", "void"), 552);
    }

    MsPolicyApiLogic$9(final MsPolicyApiLogic logic, final SDKRouterCallBack originalallBack) {
        this.this$0 = logic;
        this.val$originalallBack = originalallBack;
    }

    static final void onSuccess_aroundBody0(final MsPolicyApiLogic$9 callback, final String msg, final Object object, final JoinPoint joinPoint) {
        // The decision message and code reach the original callback unchanged.
        callback.val$originalallBack.onSuccess(msg, object);
    }
    
    @SdkLogReport(eventId = "mssdk_policy", eventParam = "payment_limit", eventParamValue = "onSuccess")
    @Override
    public void onSuccess(final String s, final Object o) {
        try {
            // 经由 SdkLogReport 切面上报后再转发给原回调
            final JoinPoint makeJP = Factory.makeJP(MsPolicyApiLogic$9.ajc$tjp_0, (Object)this, (Object)this, (Object)s, o);
            final SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            final Object[] state = { this, s, o, makeJP };
            // The body runs only when the aspect proceeds through the closure.
            aspect.report(new MsPolicyApiLogic$9$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }
    
    @Override
    public void onFail(final int n, final String s, final Object o) {
        // No join point is built here, so failures are passed on without reporting.
        this.val$originalallBack.onFail(n, s, o);
    }

    private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
