/*
 * Wraps a caller's SDKRouterCallBack and hands it to PermissionEngine, so the permission result
 * reaches that caller through AdReportAspect. onSuccess and onFail each build a join point, pack
 * their arguments into a state array and pass a closure to AdReportAspect.report. The forward to
 * the wrapped callback happens only when that closure runs the matching *_aroundBody method. The
 * static block fills both join point static parts before any instance method can read them.
 */
package com.ms.sdk.plugin.adtrack.toutiao;

import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.adtrack.report.AdReport;
import com.ms.sdk.plugin.adtrack.report.AdReportAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

final class TTAdLogic$2 implements SDKRouterCallBack {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * Receives the forwarded result; set once in the constructor from the callback given to
     * TTAdLogic.requestPermission.
     */
    final SDKRouterCallBack callback;

    static {
        ajc$preClinit();
    }

    /**
     * Each static part records the join point kind and the method signature, with parameter types
     * and names separated by colons.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("TTAdLogic.java", TTAdLogic$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.adtrack.toutiao.TTAdLogic$2",
                "java.lang.String:java.lang.Object", "s:o", "", "void"), 97);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onFail", "com.ms.sdk.plugin.adtrack.toutiao.TTAdLogic$2",
                "int:java.lang.String:java.lang.Object", "i:s:o", "", "void"), 102);
    }

    TTAdLogic$2(SDKRouterCallBack callback) {
        this.callback = callback;
    }

    /**
     * Body of onSuccess, reached only through TTAdLogic$2$AjcClosure1.run.
     */
    static final void onSuccess_aroundBody0(TTAdLogic$2 self, String message, Object data, JoinPoint point) {
        self.callback.onSuccess(message, data);
    }

    @Override
    @AdReport(eventId = "mssdk_ad", eventParam = "Toutiao", eventParamValue = "permission_success")
    public void onSuccess(String message, Object data) {
        try {
            // This object is passed as both this and target, followed by the two arguments.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, message, data);
            AdReportAspect aspect = AdReportAspect.aspectOf();
            // The order must match the indices read in TTAdLogic$2$AjcClosure1.run: 0 self, 1
            // message, 2 data, 3 point.
            Object[] state = {this, message, data, point};
            aspect.report(new TTAdLogic$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked throwables from the aspect leave unchanged and unwrapped, even though
            // onSuccess declares none.
            throw rethrow$(thrown);
        }
    }

    static final void onFail_aroundBody2(TTAdLogic$2 self, int code, String message, Object data, JoinPoint point) {
        self.callback.onFail(code, message, data);
    }

    @Override
    @AdReport(eventId = "mssdk_ad", eventParam = "Toutiao", eventParamValue = "permission_fail")
    public void onFail(int code, String message, Object data) {
        try {
            // Three arguments go in an array; code is boxed as an Integer first.
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this,
                    new Object[]{Conversions.intObject(code), message, data});
            AdReportAspect aspect = AdReportAspect.aspectOf();
            // Code is stored boxed; TTAdLogic$2$AjcClosure3 unboxes it with Conversions.intValue
            // at index 1.
            Object[] state = {this, Conversions.intObject(code), message, data, point};
            aspect.report(new TTAdLogic$2$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
