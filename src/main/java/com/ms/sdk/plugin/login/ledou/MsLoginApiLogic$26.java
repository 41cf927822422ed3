/*
 * Receives the outcome of a second authorization flow, reported under eventId mssdk_login with the
 * qqAuthorization_qqCallback param. On success it passes the returned data to
 * MsLoginApiLogic.fetchResultForServer; on failure it forwards the error to the caller's callback.
 * Each public callback pairs a static part from the class initializer with the call to form an
 * AspectJ join point. It then calls its aroundBody method, which reports through DlogReport before
 * running the matching body. Unlike MsLoginApiLogic$25, neither body here touches isWechatAuth.
 */
package com.ms.sdk.plugin.login.ledou;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.login.ledou.custom.report.DlogReport;
import com.ms.sdk.plugin.login.ledou.custom.report.wechat.WeChatAuthReport;
import com.ms.sdk.plugin.login.ledou.custom.report.wechat.WeChatAuthReportAspectJ;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class MsLoginApiLogic$26
implements SDKRouterCallBack {
    /**
     * initJoinPoints sets both static parts once, when the class is initialized, so every call
     * finds them ready.
     */
    private static JoinPoint.StaticPart onSuccessStaticPart;
    private static JoinPoint.StaticPart onFailStaticPart;
    final MsLoginApiLogic loginApiLogic;
    /**
     * Both outcomes use the type and caller callback captured when this object was created.
     */
    final String val$type;
    final SDKRouterCallBack val$callBack;

    MsLoginApiLogic$26(MsLoginApiLogic loginApiLogic, String type, SDKRouterCallBack callBack) {
        this.loginApiLogic = loginApiLogic;
        this.val$type = type;
        this.val$callBack = callBack;
    }

    static {
        MsLoginApiLogic$26.initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MsLoginApiLogic.java", MsLoginApiLogic$26.class);
        onSuccessStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$26",
                        "java.lang.String:java.lang.Object", "msg:data", "", "void"), 1432);
        onFailStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onFail", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$26",
                        "int:java.lang.String:java.lang.Object", "code:msg:errorData", "", "void"), 1439);
    }

    @Override
    @WeChatAuthReport(eventId = "mssdk_login", eventParam = "qqAuthorization_qqCallback", eventParamValue = "success")
    public void onSuccess(String msg, Object data) {
        // Here the join point's args are [msg, data]. Index 1 would be the data, but this class
        // never reaches the code that reads it.
        JoinPoint joinPoint = Factory.makeJP(onSuccessStaticPart, this, this, msg, data);
        onSuccess_aroundBody1(this, msg, data, joinPoint, WeChatAuthReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Woven report advice: reports the annotated event, then runs the original body.
    private static final Object onSuccess_aroundBody1(MsLoginApiLogic$26 target, String msg, Object data, JoinPoint joinPoint,
            WeChatAuthReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
        MSLog.i("d5g-WeChatAuthReportAspectJ", "reportLoginRequest: ");
        WeChatAuthReport annotation = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod()
                .getAnnotation(WeChatAuthReport.class);
        // A missing annotation only skips the report, and the body runs as usual.
        if (annotation == null) {
            MSLog.w("d5g-WeChatAuthReportAspectJ", "WeChatAuthReport: m\u4e3a\u7a7a???");
            onSuccess_aroundBody0(target, msg, data, proceedingJoinPoint);
            return null;
        }
        String eventId = annotation.eventId();
        String eventParam = annotation.eventParam();
        String eventParamValue = annotation.eventParamValue();
        String extra = annotation.extraStr();
        // The param here is qqAuthorization_qqCallback, which fails the second test. Both
        // callbacks of this class therefore take the else branch and report the annotation values
        // as written.
        if (("mssdk_WeChatAuthorization".equals(eventId) || "mssdk_login".equals(eventId))
                && "WeChatAuthorization_WeChatCallback".equals(eventParam)) {
            Object[] args = proceedingJoinPoint.getArgs();
            if ("fail".equals(eventParamValue)) {
                // the failure message is the second argument
                extra = String.valueOf(args[1]);
            }
            DlogReport.report(eventId, eventParam, eventParamValue, extra);
        } else {
            MSLog.i("d5g-WeChatAuthReportAspectJ",
                    "report: \u901a\u7528\u7684\u6570\u636e\u4e0a\u62a5(\u56e0\u65e0\u7279\u6b8a\u5904\u7406,\u4e0d\u505a\u9884\u89e3\u6790,\u65e0\u533a\u5206\u5730\u8fdb\u884c\u4e0a\u62a5)");
            DlogReport.report(annotation.eventId(), annotation.eventParam(), annotation.eventParamValue(),
                    annotation.extraStr());
        }
        MSLog.d("d5g-WeChatAuthReportAspectJ",
                "report eventId: " + eventId + ", eventParam: " + eventParam + ", eventParamValue: " + eventParamValue + ", extra: " + extra);
        // The body runs only after DlogReport.report returns; onSuccess ignores the null result.
        onSuccess_aroundBody0(target, msg, data, proceedingJoinPoint);
        return null;
    }

    private static final void onSuccess_aroundBody0(MsLoginApiLogic$26 target, String msg, Object data, JoinPoint joinPoint) {
        MSLog.i("login-ledou-MsLoginApiLogic", "qq.auth ==> data: " + data);
        // The same hand-off as the success path of MsLoginApiLogic$25, with no isWechatAuth reset
        // afterwards.
        target.loginApiLogic.fetchResultForServer(target.val$type, data, target.val$callBack);
    }

    @Override
    @WeChatAuthReport(eventId = "mssdk_login", eventParam = "qqAuthorization_qqCallback", eventParamValue = "fail")
    public void onFail(int code, String msg, Object errorData) {
        // Boxing code gives args [code, msg, errorData], in the order the join point's signature
        // declares.
        JoinPoint joinPoint = Factory.makeJP(onFailStaticPart, this, this, new Object[]{Conversions.intObject(code), msg, errorData});
        onFail_aroundBody3(this, code, msg, errorData, joinPoint, WeChatAuthReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Woven report advice: reports the annotated event, then runs the original body.
    private static final Object onFail_aroundBody3(MsLoginApiLogic$26 target, int code, String msg, Object errorData,
            JoinPoint joinPoint, WeChatAuthReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
        MSLog.i("d5g-WeChatAuthReportAspectJ", "reportLoginRequest: ");
        WeChatAuthReport annotation = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod()
                .getAnnotation(WeChatAuthReport.class);
        if (annotation == null) {
            MSLog.w("d5g-WeChatAuthReportAspectJ", "WeChatAuthReport: m\u4e3a\u7a7a???");
            onFail_aroundBody2(target, code, msg, errorData, proceedingJoinPoint);
            return null;
        }
        String eventId = annotation.eventId();
        String eventParam = annotation.eventParam();
        String eventParamValue = annotation.eventParamValue();
        String extra = annotation.extraStr();
        if (("mssdk_WeChatAuthorization".equals(eventId) || "mssdk_login".equals(eventId))
                && "WeChatAuthorization_WeChatCallback".equals(eventParam)) {
            Object[] args = proceedingJoinPoint.getArgs();
            if ("fail".equals(eventParamValue)) {
                // the failure message is the second argument
                extra = String.valueOf(args[1]);
            }
            DlogReport.report(eventId, eventParam, eventParamValue, extra);
        } else {
            MSLog.i("d5g-WeChatAuthReportAspectJ",
                    "report: \u901a\u7528\u7684\u6570\u636e\u4e0a\u62a5(\u56e0\u65e0\u7279\u6b8a\u5904\u7406,\u4e0d\u505a\u9884\u89e3\u6790,\u65e0\u533a\u5206\u5730\u8fdb\u884c\u4e0a\u62a5)");
            // For onFail this reports eventParamValue fail with the annotation's extraStr. msg
            // goes only into the log written by onFail_aroundBody2, not into the event.
            DlogReport.report(annotation.eventId(), annotation.eventParam(), annotation.eventParamValue(),
                    annotation.extraStr());
        }
        MSLog.d("d5g-WeChatAuthReportAspectJ",
                "report eventId: " + eventId + ", eventParam: " + eventParam + ", eventParamValue: " + eventParamValue + ", extra: " + extra);
        onFail_aroundBody2(target, code, msg, errorData, proceedingJoinPoint);
        return null;
    }

    private static final void onFail_aroundBody2(MsLoginApiLogic$26 target, int code, String msg, Object errorData, JoinPoint joinPoint) {
        MSLog.i("login-ledou-MsLoginApiLogic", "qq.auth() ==> fail " + code + ":" + msg);
        // code, msg and errorData are passed to the caller unchanged.
        target.val$callBack.onFail(code, msg, errorData);
    }
}
