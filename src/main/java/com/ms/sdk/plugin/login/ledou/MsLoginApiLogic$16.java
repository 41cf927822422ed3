/*
 * Receives the result of a WeChat authorization through an SDK router callback and turns it into a
 * third-party login request or a failure on the caller's callback. Both callbacks are wrapped the
 * same way: a join point is built from static parts set when the class loads, an advice method
 * reads the @WeChatAuthReport annotation and sends an analytics event, and then the plain body
 * runs. On success the authorization code and the login type read from core data are packed into
 * JSON and passed to MsLoginApiLogic.thirdLoginWeChat along with the same callback, which then
 * gets the login outcome.
 */
package com.ms.sdk.plugin.login.ledou;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.custom.report.DlogReport;
import com.ms.sdk.plugin.login.ledou.custom.report.wechat.WeChatAuthReport;
import com.ms.sdk.plugin.login.ledou.custom.report.wechat.WeChatAuthReportAspectJ;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

class MsLoginApiLogic$16 implements SDKRouterCallBack {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * Gets the failure directly when authorization fails, or is handed on to thirdLoginWeChat on
     * success.
     */
    final MsAccountCallback val$topCallback;
    final MsLoginApiLogic this$0;

    MsLoginApiLogic$16(MsLoginApiLogic logic, MsAccountCallback msAccountCallback) {
        this.this$0 = logic;
        this.val$topCallback = msAccountCallback;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MsLoginApiLogic.java", MsLoginApiLogic$16.class);
        // onSuccess arguments come out as [msg, data]; onFail arguments as [Integer code, msg,
        // errorData].
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$16", "java.lang.String:java.lang.Object", "msg:data", "", "void"), 979);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFail", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$16", "int:java.lang.String:java.lang.Object", "code:msg:errorData", "", "void"), 1008);
    }

    @Override
    @WeChatAuthReport(eventId = "mssdk_login", eventParam = "WeChatAuthorization_WeChatCallback", eventParamValue = "success")
    public void onSuccess(String msg, Object data) {
        JoinPoint proceedingJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, msg, data);
        onSuccess_aroundBody1$advice(this, msg, data, proceedingJoinPoint, WeChatAuthReportAspectJ.aspectOf(), (ProceedingJoinPoint) proceedingJoinPoint);
    }

    private static final void onSuccess_aroundBody0(MsLoginApiLogic$16 target, String msg, Object data, JoinPoint joinPoint) {
        MSLog.i("login-ledou-MsLoginApiLogic", "wechat.auth ==> data received");
        JSONObject custom = new JSONObject();
        try {
            JSONObject wechatInfo = new JSONObject();
            // data must be the authorization code as a String; any other type throws
            // ClassCastException, which the catch below handles.
            wechatInfo.put("code", (String) data);
            // Login type identifier from core data, "Hwx" when not configured
            Object loginType = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/get", new MsLoginApiLogic$16$1(target));
            // A non-String value from core data also fails the cast and lands in the catch.
            // Example result: {"loginType":"Hwx","custom":{"code":"abc"}}.
            custom.put("loginType", (loginType == null ? "Hwx" : (String) loginType).toString());
            custom.put("custom", wechatInfo);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while building the request ends the attempt here with the exception
            // message and null data, and thirdLoginWeChat is not called.
            target.val$topCallback.onFailure(-14003, e.getMessage(), null);
            return;
        }
        // Goes through the singleton rather than this$0, passing the caller's callback on
        // unchanged.
        MsLoginApiLogic.getInstance().thirdLoginWeChat(custom.toString(), target.val$topCallback);
    }

    @Override
    @WeChatAuthReport(eventId = "mssdk_login", eventParam = "WeChatAuthorization_WeChatCallback", eventParamValue = "fail")
    public void onFail(int code, String msg, Object errorData) {
        JoinPoint proceedingJoinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{Conversions.intObject(code), msg, errorData});
        onFail_aroundBody3$advice(this, code, msg, errorData, proceedingJoinPoint, WeChatAuthReportAspectJ.aspectOf(), (ProceedingJoinPoint) proceedingJoinPoint);
    }

    private static final void onFail_aroundBody2(MsLoginApiLogic$16 target, int code, String msg, Object errorData, JoinPoint joinPoint) {
        MSLog.i("login-ledou-MsLoginApiLogic", "wechat.auth() ==> fail " + code + ":" + msg);
        // errorData is dropped; only code and msg reach the caller.
        target.val$topCallback.onFailure(code, msg, null);
    }

    // Woven WeChat auth report advice: reports the event, then always runs the original body.
    private static final Object onFail_aroundBody3$advice(
            MsLoginApiLogic$16 target, int code, String msg, Object errorData,
            JoinPoint thisJoinPoint, WeChatAuthReportAspectJ aspectOf,
            ProceedingJoinPoint proceedingJoinPoint) {
        MSLog.i("d5g-WeChatAuthReportAspectJ", "reportLoginRequest: ");
        WeChatAuthReport reportAnnotation = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod().getAnnotation(WeChatAuthReport.class);
        // Without the annotation nothing is reported, but the body still runs.
        if (reportAnnotation == null) {
            MSLog.w("d5g-WeChatAuthReportAspectJ", "WeChatAuthReport: m为空???");
            onFail_aroundBody2(target, code, msg, errorData, proceedingJoinPoint);
            return null;
        }
        String eventId = reportAnnotation.eventId();
        String eventParamStr = reportAnnotation.eventParam();
        String eventParamValueStr = reportAnnotation.eventParamValue();
        String extra = reportAnnotation.extraStr();
        // Both annotations in this class use mssdk_login with WeChatAuthorization_WeChatCallback,
        // so this branch is the one taken.
        if (("mssdk_WeChatAuthorization".equals(eventId) || "mssdk_login".equals(eventId))
                && "WeChatAuthorization_WeChatCallback".equals(eventParamStr)) {
            Object[] args = proceedingJoinPoint.getArgs();
            if ("fail".equals(eventParamValueStr)) {
                // For a failure the extra field becomes the message, e.g. onFail(3, "denied", x)
                // reports extra "denied"; a null message becomes "null".
                extra = String.valueOf(args[1]);
            }
            DlogReport.report(eventId, eventParamStr, eventParamValueStr, extra);
        } else {
            MSLog.i("d5g-WeChatAuthReportAspectJ", "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
            // Reports the annotation values as they stand, with no argument parsing.
            DlogReport.report(reportAnnotation.eventId(), reportAnnotation.eventParam(), reportAnnotation.eventParamValue(), reportAnnotation.extraStr());
        }
        MSLog.d("d5g-WeChatAuthReportAspectJ", "report eventId: " + eventId + ", eventParam: " + eventParamStr + ", eventParamValue: " + eventParamValueStr + ", extra: " + extra);
        // The body runs only after the event is sent, so the caller hears of the failure last.
        onFail_aroundBody2(target, code, msg, errorData, proceedingJoinPoint);
        return null;
    }

    // Woven WeChat auth report advice: reports the event, then always runs the original body.
    private static final Object onSuccess_aroundBody1$advice(
            MsLoginApiLogic$16 target, String msg, Object data, JoinPoint thisJoinPoint,
            WeChatAuthReportAspectJ aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        MSLog.i("d5g-WeChatAuthReportAspectJ", "reportLoginRequest: ");
        WeChatAuthReport reportAnnotation = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod().getAnnotation(WeChatAuthReport.class);
        if (reportAnnotation == null) {
            MSLog.w("d5g-WeChatAuthReportAspectJ", "WeChatAuthReport: m为空???");
            onSuccess_aroundBody0(target, msg, data, proceedingJoinPoint);
            return null;
        }
        String eventId = reportAnnotation.eventId();
        String eventParamStr = reportAnnotation.eventParam();
        String eventParamValueStr = reportAnnotation.eventParamValue();
        String extra = reportAnnotation.extraStr();
        if (("mssdk_WeChatAuthorization".equals(eventId) || "mssdk_login".equals(eventId))
                && "WeChatAuthorization_WeChatCallback".equals(eventParamStr)) {
            Object[] args = proceedingJoinPoint.getArgs();
            // The value here is success, so extra keeps the annotation's extraStr and the
            // arguments go unused.
            if ("fail".equals(eventParamValueStr)) {
                extra = String.valueOf(args[1]);
            }
            DlogReport.report(eventId, eventParamStr, eventParamValueStr, extra);
        } else {
            MSLog.i("d5g-WeChatAuthReportAspectJ", "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
            DlogReport.report(reportAnnotation.eventId(), reportAnnotation.eventParam(), reportAnnotation.eventParamValue(), reportAnnotation.extraStr());
        }
        MSLog.d("d5g-WeChatAuthReportAspectJ", "report eventId: " + eventId + ", eventParam: " + eventParamStr + ", eventParamValue: " + eventParamValueStr + ", extra: " + extra);
        // Reporting completes before the code is turned into a login request.
        onSuccess_aroundBody0(target, msg, data, proceedingJoinPoint);
        return null;
    }

    static {
        // Prepares both join point static parts before either callback can be invoked.
        ajc$preClinit();
    }
}
