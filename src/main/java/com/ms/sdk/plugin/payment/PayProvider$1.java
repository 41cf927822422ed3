/*
 * Network callback that PayProvider.reportComsumedBody passes to MsPayRequest, relaying the
 * consume outcome to the router callback. Both onSuccess and onFailure build an AspectJ join point
 * and pack this, the arguments and the join point into a state array. They then hand a closure
 * over that array to SdkLogReportAspectJ.report, and the real body runs through the closure's run
 * method. The static join point parts are created in the static initializer, so they exist before
 * either callback can fire.
 */
package com.ms.sdk.plugin.payment;

import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReportAspectJ;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class PayProvider$1 extends MsRequestCallback {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * Router callback captured at construction; both bodies report through it.
     */
    final SDKRouterCallBack val$callBack;
    final PayProvider val$payProvider;

    static {
        initJoinPoints();
    }

    PayProvider$1(PayProvider payProvider, SDKRouterCallBack sDKRouterCallBack) {
        this.val$payProvider = payProvider;
        this.val$callBack = sDKRouterCallBack;
    }

    static final void onSuccessBody(PayProvider$1 ajc$this, int code, String msg, Object data, JoinPoint ajc$thisJoinPoint) {
        // On success only msg is forwarded, with null as the second argument; code and data stay
        // here.
        ajc$this.val$callBack.onSuccess(msg, null);
    }

    @Override
    @SdkLogReport(eventId = "mssdk_pay", eventParam = "consume_success")
    public void onSuccess(int code, String msg, Object data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{Conversions.intObject(code), msg, data});
            SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            // This order is read back by index and cast in PayProvider$1$AjcClosure1.run, so
            // changing it breaks that closure.
            Object[] state = {this, Conversions.intObject(code), msg, data, joinPoint};
            aspect.report(new PayProvider$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, propagates unchanged instead of being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    static final void onFailureBody(PayProvider$1 ajc$this, int code, String msg, Object data, JoinPoint ajc$thisJoinPoint) {
        ajc$this.val$callBack.onFail(code, msg, data);
    }

    @Override
    @SdkLogReport(eventId = "mssdk_pay", eventParam = "consume_failed", eventParamValue = "onFailure")
    public void onFailure(int code, String msg, Object data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{Conversions.intObject(code), msg, data});
            SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            Object[] state = {this, Conversions.intObject(code), msg, data, joinPoint};
            aspect.report(new PayProvider$1$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PayProvider.java", PayProvider$1.class);
        // Each static part records a method's modifiers, name, declaring type, parameter types and
        // names, and return type, so the logging advice can inspect the method signature.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.payment.PayProvider$1", "int:java.lang.String:java.lang.Object", "code:msg:data", "", "void"), 80);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.payment.PayProvider$1", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 86);
    }

    // 将受检异常原样抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as-is. The
        // declared RuntimeException return is never produced and only lets callers write "throw
        // rethrow(...)".
        throw (T) thrown;
    }
}
