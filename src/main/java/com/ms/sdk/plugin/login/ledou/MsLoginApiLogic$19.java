/*
 * Handles the token result of a third-party login and routes both outcomes through
 * SdkLogReportAspectJ's report advice. Each callback method packs its arguments and a join point
 * into a state array, wraps the array in an AjcClosure and hands it to the aspect, and the closure
 * then calls the matching static body. On success the body starts credential verification, whose
 * result reaches the caller through MsLoginApiLogic$19$1. On failure the body forwards the error
 * directly.
 */
package com.ms.sdk.plugin.login.ledou;

import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReportAspectJ;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.ledou.bean.RefreshTokenBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 第三方登录
 */
class MsLoginApiLogic$19 extends MsAccountCallback<RefreshTokenBean> {
        final MsLoginApiLogic logic;
        final MsAccountCallback callBack;

        MsLoginApiLogic$19(MsLoginApiLogic logic, MsAccountCallback callBack) {
            this.logic = logic;
            this.callBack = callBack;
        }

    static {
        Factory factory = new Factory("MsLoginApiLogic.java", MsLoginApiLogic$19.class);
        onSuccessTjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$19", "int:java.lang.String:com.ms.sdk.plugin.login.ledou.bean.RefreshTokenBean", "code:msg:object", "", "void"), 1112);
        onFailureTjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$19", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 1129);
    }

     /**
      * The token bean is not used here; success alone triggers verification through the enclosing
      * logic's data logic.
      */
     static final void onSuccessBody(MsLoginApiLogic$19 callback, int code, String msg, RefreshTokenBean tokenBodyBean, JoinPoint joinPoint) {
        MSLog.i(TAG, "thirdLogin onSuccess");
        callback.logic.iDataLogic.verifyCredentials(new MsLoginApiLogic$19$1(callback));
    }
    private static  JoinPoint.StaticPart onSuccessTjp;

    @Override
    @SdkLogReport(eventId = "mssdk_login", eventParam = "third_login_success")
    public void onSuccess(int code, String msg, RefreshTokenBean tokenBodyBean) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onSuccessTjp, this, this, new Object[]{Conversions.intObject(code), msg, tokenBodyBean});
            SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            // The element order must match the casts in MsLoginApiLogic$19$AjcClosure1.run: this,
            // code, msg, bean, join point.
            Object[] state = new Object[]{this, Conversions.intObject(code), msg, tokenBodyBean, joinPoint};
            // The aspect decides when the body runs by invoking the closure; any throwable it
            // raises is rethrown unchecked below.
            aspect.report((new MsLoginApiLogic$19$AjcClosure1(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void onFailureBody(MsLoginApiLogic$19 callback, int code, String msg, Object o, JoinPoint joinPoint) {
        callback.callBack.onFailure(code, msg, o);
    }
    private static  JoinPoint.StaticPart onFailureTjp;

    @Override
    @SdkLogReport(eventId = "mssdk_login", eventParam = "third_login_fail", eventParamValue = "onFailure")
    public void onFailure(int code, String msg, Object o) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onFailureTjp, this, this, new Object[]{Conversions.intObject(code), msg, o});
            SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            // Same layout as the success path, read back by MsLoginApiLogic$19$AjcClosure3.
            Object[] state = new Object[]{this, Conversions.intObject(code), msg, o, joinPoint};
            aspect.report((new MsLoginApiLogic$19$AjcClosure3(state)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable from the advice without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave methods that declare none; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }

}
