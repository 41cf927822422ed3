/*
 * Wraps a caller's login callback for a WeChat login so that each success or failure is first
 * reported as a login analytics event and then forwarded. Each public callback builds an AspectJ
 * join point from static parts prepared when the class loads. It hands that join point to an
 * advice method, which reads the @LoginReport annotation on the called method, reports, and
 * finally runs the plain body that forwards to the wrapped callback and the global login hooks.
 * Both advice methods share one stack of pending login requests held by the LoginReportAspectJ
 * singleton: the login_request branch pushes a start time, and the outcome branches pop it to time
 * the login.
 */
package com.ms.sdk.plugin.login.ledou;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.custom.report.DlogReport;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginInfo;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReport;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReportAspectJ;
import com.ms.sdk.plugin.login.ledou.util.CallBackUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Holds the wrapped callback and a flag for the global failure hook; each instance is the join
 * point target passed into both advice methods.
 */
class MsLoginApiLogic$15 extends MsAccountCallback<MsLoginResultBean> {
    /**
     * Static join point descriptions for onSuccess and onFailure; they stay null until the static
     * initializer runs ajc$preClinit, and makeJP relies on them being set.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * Caller's callback; it receives every success and failure before any global hook runs.
     */
    final MsAccountCallback val$callBack;
    final MsLoginApiLogic this$0;
    /**
     * Only gates the global failure hook; success always reaches CallBackUtil.onGlobalLoginSuccess
     * whatever this holds.
     */
    final boolean val$needGlobalCallback;

    MsLoginApiLogic$15(MsLoginApiLogic logic, MsAccountCallback msAccountCallback, boolean needGlobalCallback) {
        this.this$0 = logic;
        this.val$callBack = msAccountCallback;
        this.val$needGlobalCallback = needGlobalCallback;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MsLoginApiLogic.java", MsLoginApiLogic$15.class);
        // Describes onSuccess(int, String, MsLoginResultBean) with parameter names code, msg and
        // object, so getArgs later yields [Integer code, msg, data] in that order.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$15", "int:java.lang.String:com.ms.sdk.plugin.login.bean.MsLoginResultBean", "code:msg:object", "", "void"), 960);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$15", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 967);
    }

    @Override
    @LoginReport(eventId = "mssdk_login", eventParam = "login_success", eventParamValue = "WeChat")
    public void onSuccess(int code, String msg, MsLoginResultBean data) {
        // The int code is boxed so the argument array matches the signature; the advice reads the
        // message from index 1 of this array.
        JoinPoint proceedingJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{
                Conversions.intObject(code), msg, data});
        // The same join point object is passed both as the plain and as the proceeding join point;
        // the advice reads the annotation and the arguments only through the latter.
        onSuccess_aroundBody1$advice(
                this, code, msg, data, proceedingJoinPoint,
                LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) proceedingJoinPoint);
    }

    private static final void onSuccess_aroundBody0(MsLoginApiLogic$15 target, int code, String msg,
            MsLoginResultBean data, JoinPoint joinPoint) {
        // The caller is notified first, then the global success hook gets the same data object,
        // with no flag check.
        target.val$callBack.onSuccess(code, msg, data);
        CallBackUtil.onGlobalLoginSuccess(data);
    }

    @Override
    @LoginReport(eventId = "mssdk_login", eventParam = "login_failed", eventParamValue = "WeChat")
    public void onFailure(int code, String msg, Object data) {
        JoinPoint proceedingJoinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{
                Conversions.intObject(code), msg, data});
        onFailure_aroundBody3$advice(
                this, code, msg, data, proceedingJoinPoint,
                LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) proceedingJoinPoint);
    }

    private static final void onFailure_aroundBody2(MsLoginApiLogic$15 target, int code, String msg, Object data,
            JoinPoint joinPoint) {
        target.val$callBack.onFailure(code, msg, data);
        // Unlike onSuccess, the global hook here runs only when the creator asked for it.
        if (target.val$needGlobalCallback) {
            CallBackUtil.onGlobalLoginFail(code, msg);
        }
    }

    // Woven login report advice: reports the event, then always runs the original body.
    private static final Object onFailure_aroundBody3$advice(
            MsLoginApiLogic$15 target, int code, String msg, Object data,
            JoinPoint thisJoinPoint, LoginReportAspectJ aspectOf,
            ProceedingJoinPoint proceedingJoinPoint) {
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
        // The annotation is looked up reflectively on the method behind the join point, which is
        // onFailure with eventParam login_failed, so of the branches below only the login_failed
        // one matches here.
        LoginReport reportAnnotation = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod().getAnnotation(LoginReport.class);
        // A missing annotation skips reporting but still falls through to run the body at the end.
        if (reportAnnotation == null) {
            MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
        } else {
            // login_request records the start time on the shared stack and reports with an empty
            // extra; a later outcome branch pops that entry.
            if ("login_request".equals(reportAnnotation.eventParam())) {
                LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectOf).push(new LoginInfo(reportAnnotation.eventParamValue(), System.currentTimeMillis()));
                DlogReport.report(reportAnnotation.eventId(), reportAnnotation.eventParam(), reportAnnotation.eventParamValue(), "");
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = " + reportAnnotation.eventParamValue());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
            } else if (!TextUtils.isEmpty(reportAnnotation.eventParam())) {
                Object[] joinPointArgs = proceedingJoinPoint.getArgs();
                // With no pending request there is no start time to measure, so nothing is
                // reported and the body runs directly.
                if (LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectOf).empty()) {
                    MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
                    onFailure_aroundBody2(target, code, msg, data, proceedingJoinPoint);
                    return null;
                } else if ("login_success".equals(reportAnnotation.eventParam())) {
                    LoginInfo loginInfo = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectOf).pop();
                    JsonObject reportData = new JsonObject();
                    reportData.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo.loginTime));
                    DlogReport.report("mssdk_login", "login_success", reportAnnotation.eventParamValue(), reportData.toString());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_success; eventParamValue = " + reportAnnotation.eventParamValue() + "; extra = " + reportData.toString());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录成功数据上报");
                } else if ("login_failed".equals(reportAnnotation.eventParam())) {
                    String errorJson = "";
                    // Index 1 is msg; if it is null or not a String, errorMsg stays empty.
                    if (joinPointArgs.length > 1 && (joinPointArgs[1] instanceof String)) {
                        errorJson = (String) joinPointArgs[1];
                    }
                    // Pops the most recent request, so overlapping requests pair last in, first
                    // out. Example: a request pushed at 10000 ms and a failure at 12500 ms with
                    // msg "timeout" report extra {"errorMsg":"timeout","elapsedTime":"2500"}.
                    LoginInfo loginInfo2 = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectOf).pop();
                    JsonObject data2 = new JsonObject();
                    data2.addProperty("errorMsg", errorJson);
                    data2.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo2.loginTime));
                    DlogReport.report("mssdk_login", "login_failed", reportAnnotation.eventParamValue(), data2.toString());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_failed; eventParamValue = " + reportAnnotation.eventParamValue() + "; extra = " + data2.toString());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录失败数据上报");
                }
            }
        }
        // Runs after any reporting, so the event is sent before the wrapped callback sees the
        // failure.
        onFailure_aroundBody2(target, code, msg, data, proceedingJoinPoint);
        return null;
    }

    // Woven login report advice: reports the event, then always runs the original body.
    private static final Object onSuccess_aroundBody1$advice(
            MsLoginApiLogic$15 target, int code, String msg, MsLoginResultBean msLoginResultBean,
            JoinPoint thisJoinPoint, LoginReportAspectJ aspectOf,
            ProceedingJoinPoint proceedingJoinPoint) {
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
        // Resolves to onSuccess, whose annotation carries login_success, so that is the branch
        // taken below.
        LoginReport reportAnnotation = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod().getAnnotation(LoginReport.class);
        if (reportAnnotation == null) {
            MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
        } else {
            if ("login_request".equals(reportAnnotation.eventParam())) {
                LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectOf).push(new LoginInfo(reportAnnotation.eventParamValue(), System.currentTimeMillis()));
                DlogReport.report(reportAnnotation.eventId(), reportAnnotation.eventParam(), reportAnnotation.eventParamValue(), "");
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = " + reportAnnotation.eventParamValue());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
            } else if (!TextUtils.isEmpty(reportAnnotation.eventParam())) {
                Object[] joinPointArgs = proceedingJoinPoint.getArgs();
                // An empty stack means no recorded request: the success is forwarded unreported.
                if (LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectOf).empty()) {
                    MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
                    onSuccess_aroundBody0(target, code, msg, msLoginResultBean, proceedingJoinPoint);
                    return null;
                } else if ("login_success".equals(reportAnnotation.eventParam())) {
                    // Elapsed time is sent as a string, e.g. a request at 5000 ms and a success at
                    // 5800 ms report {"elapsedTime":"800"}.
                    LoginInfo loginInfo = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectOf).pop();
                    JsonObject data = new JsonObject();
                    data.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo.loginTime));
                    DlogReport.report("mssdk_login", "login_success", reportAnnotation.eventParamValue(), data.toString());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_success; eventParamValue = " + reportAnnotation.eventParamValue() + "; extra = " + data.toString());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录成功数据上报");
                } else if ("login_failed".equals(reportAnnotation.eventParam())) {
                    String errorJson = "";
                    // Index 1 is msg here as well; anything else leaves errorMsg empty.
                    if (joinPointArgs.length > 1 && (joinPointArgs[1] instanceof String)) {
                        errorJson = (String) joinPointArgs[1];
                    }
                    LoginInfo loginInfo2 = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectOf).pop();
                    JsonObject data2 = new JsonObject();
                    data2.addProperty("errorMsg", errorJson);
                    data2.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo2.loginTime));
                    DlogReport.report("mssdk_login", "login_failed", reportAnnotation.eventParamValue(), data2.toString());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_failed; eventParamValue = " + reportAnnotation.eventParamValue() + "; extra = " + data2.toString());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录失败数据上报");
                }
            }
        }
        // Reporting is done before the caller and the global success hook are notified.
        onSuccess_aroundBody0(target, code, msg, msLoginResultBean, proceedingJoinPoint);
        return null;
    }

    static {
        // Fills the join point static parts before any instance can call onSuccess or onFailure.
        ajc$preClinit();
    }
}
