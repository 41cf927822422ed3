/*
 * Wraps a login result callback so that each success or failure first passes through the
 * login-report aspect and is then forwarded to the caller's callback. onSuccess and onFailure
 * build an AspectJ join point from the static parts made in the static block. They hand it to an
 * advice method that reads the method's LoginReport annotation by reflection, opens or closes a
 * timed login event on the aspect's shared stack of LoginInfo entries, and then runs the matching
 * body method. A success or failure report needs a request entry pushed earlier; with an empty
 * stack the body still runs, but nothing is reported.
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
 * 第三方登录
 */
class MsLoginApiLogic$17 extends MsAccountCallback<MsLoginResultBean> {
    /**
     * Static join-point descriptions, built once in the static block and reused by every call to
     * build that call's join point.
     */
    private static JoinPoint.StaticPart onSuccessTjp;
    private static JoinPoint.StaticPart onFailureTjp;
    final MsLoginApiLogic logic;
    /**
     * The caller's callback, which receives every result after any reporting.
     */
    final MsAccountCallback callBack;
    /**
     * When true, failures are also sent to CallBackUtil's global fail hook; successes reach the
     * global success hook whatever this flag holds.
     */
    final boolean needGlobalCallback;

    static {
        // The method signatures described here must match onSuccess and onFailure exactly, because
        // the advice looks the method up from the signature to read its annotation.
        Factory factory = new Factory("MsLoginApiLogic.java", MsLoginApiLogic$17.class);
        onSuccessTjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$17", "int:java.lang.String:com.ms.sdk.plugin.login.bean.MsLoginResultBean", "code:msg:object", "", "void"), 1025);
        onFailureTjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$17", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 1032);
    }

    MsLoginApiLogic$17(MsLoginApiLogic logic, MsAccountCallback callBack, boolean needGlobalCallback) {
        this.logic = logic;
        this.callBack = callBack;
        this.needGlobalCallback = needGlobalCallback;
    }

    /**
     * The annotation values drive the advice: eventParam selects the success branch, and
     * eventParamValue is sent as the channel value in the report.
     */
    @LoginReport(eventId = "mssdk_login", eventParamValue = "Fanbook", eventParam = "login_success")
    @Override
    public void onSuccess(int code, String msg, MsLoginResultBean msLoginResultBean) {
        // The int code is boxed so the argument array keeps the order code, msg, object; the
        // advice reads the message from index 1 of this array.
        JoinPoint joinPoint = Factory.makeJP(onSuccessTjp, this, this, new Object[]{Conversions.intObject(code), msg, msLoginResultBean});
        // The same join point is passed both as a plain and as a proceeding join point; the advice
        // takes the signature and arguments from the latter.
        onSuccessAdvice(this, code, msg, msLoginResultBean, joinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @LoginReport(eventId = "mssdk_login", eventParamValue = "Fanbook", eventParam = "login_failed")
    @Override
    public void onFailure(int code, String msg, Object o) {
        JoinPoint joinPoint = Factory.makeJP(onFailureTjp, this, this, new Object[]{Conversions.intObject(code), msg, o});
        onFailureAdvice(this, code, msg, o, joinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Passes the result to the caller first, then gives the same bean to the global success hook.
     */
    private static void onSuccessBody(MsLoginApiLogic$17 callback, int code, String msg, MsLoginResultBean msLoginResultBean, JoinPoint joinPoint) {
        callback.callBack.onSuccess(code, msg, msLoginResultBean);
        CallBackUtil.onGlobalLoginSuccess(msLoginResultBean);
    }

    /**
     * Passes the failure to the caller; the global fail hook gets only the code and message, and
     * only when needGlobalCallback is set.
     */
    private static void onFailureBody(MsLoginApiLogic$17 callback, int code, String msg, Object o, JoinPoint joinPoint) {
        callback.callBack.onFailure(code, msg, o);
        if(callback.needGlobalCallback) {
            CallBackUtil.onGlobalLoginFail(code, msg);
        }
    }

    // Login report around advice: reports the login event, then runs the original callback body
    private static void onSuccessAdvice(MsLoginApiLogic$17 callback, int code, String msg, MsLoginResultBean msLoginResultBean,
            JoinPoint joinPoint, LoginReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
        // The annotation is read by reflection on the executing method; if it is absent, nothing
        // is reported, but the body still runs at the end.
        LoginReport loginReport = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod().getAnnotation(LoginReport.class);
        if (loginReport == null) {
            MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport\u4e3a\u7a7a???");
        } else {
            // Stays empty unless a failure report finds a String at argument index 1.
            String errorMsg = "";
            // A request event opens a timing window: it pushes a LoginInfo with the channel value
            // and the current time, so a later success or failure report can work out the elapsed
            // time.
            if ("login_request".equals(loginReport.eventParam())) {
                LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect)
                        .push(new LoginInfo(loginReport.eventParamValue(), System.currentTimeMillis()));
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), "");
                MSLog.i("d5g-LoginReportAspectJ",
                        "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = "
                        + loginReport.eventParamValue());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: \u8bf7\u6c42\u767b\u5f55\u6570\u636e\u4e0a\u62a5");
            } else if (!TextUtils.isEmpty(loginReport.eventParam())) {
                Object[] args = proceedingJoinPoint.getArgs();
                // Without a request entry, no elapsed time can be computed, so reporting is
                // skipped and the body runs here; the return keeps it from running a second time
                // at the end.
                if (LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect)
                        .empty()) {
                    MSLog.e("d5g-LoginReportAspectJ", "\u767b\u5f55\u6570\u636e\u57cb\u70b9,\u627e\u4e0d\u5230\u767b\u5f55\u8bf7\u6c42\u4fe1\u606f??");
                    onSuccessBody(callback, code, msg, msLoginResultBean, proceedingJoinPoint);
                    return;
                }
                // Pops the most recent request entry, so entries are matched last-in first-out;
                // for example, a request pushed at 1000 ms and a success at 1350 ms give
                // elapsedTime "350".
                if ("login_success".equals(loginReport.eventParam())) {
                    LoginInfo loginInfo = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect)
                            .pop();
                    JsonObject extra = new JsonObject();
                    extra.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo.loginTime));
                    DlogReport.report("mssdk_login", "login_success", loginReport.eventParamValue(), extra.toString());
                    MSLog.i("d5g-LoginReportAspectJ",
                            "reportLoginRequest: eventId = mssdk_login; eventParam = login_success; eventParamValue = "
                            + loginReport.eventParamValue() + "; extra = " + extra.toString());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: \u767b\u5f55\u6210\u529f\u6570\u636e\u4e0a\u62a5");
                } else if ("login_failed".equals(loginReport.eventParam())) {
                    // The message is taken from the join point arguments rather than from the msg
                    // parameter; the length check guards a short array, and the instanceof check
                    // leaves errorMsg empty for a null or non-String value.
                    if (args.length > 1) {
                        Object message = args[1];
                        if (message instanceof String) {
                            errorMsg = (String) message;
                        }
                    }
                    LoginInfo loginInfo = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect)
                            .pop();
                    JsonObject extra = new JsonObject();
                    extra.addProperty("errorMsg", errorMsg);
                    extra.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo.loginTime));
                    DlogReport.report("mssdk_login", "login_failed", loginReport.eventParamValue(), extra.toString());
                    MSLog.i("d5g-LoginReportAspectJ",
                            "reportLoginRequest: eventId = mssdk_login; eventParam = login_failed; eventParamValue = "
                            + loginReport.eventParamValue() + "; extra = " + extra.toString());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: \u767b\u5f55\u5931\u8d25\u6570\u636e\u4e0a\u62a5");
                }
            }
        }
        // Reached on every path except the empty-stack return, so the caller's callback runs once
        // per call.
        onSuccessBody(callback, code, msg, msLoginResultBean, proceedingJoinPoint);
    }

    // Login report around advice: reports the login event, then runs the original callback body
    private static void onFailureAdvice(MsLoginApiLogic$17 callback, int code, String msg, Object o,
            JoinPoint joinPoint, LoginReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
        // Mirrors the success advice step for step and differs only in the body it finally calls,
        // so a change to the reporting logic has to be made in both methods.
        LoginReport loginReport = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod().getAnnotation(LoginReport.class);
        if (loginReport == null) {
            MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport\u4e3a\u7a7a???");
        } else {
            String errorMsg = "";
            if ("login_request".equals(loginReport.eventParam())) {
                LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect)
                        .push(new LoginInfo(loginReport.eventParamValue(), System.currentTimeMillis()));
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), "");
                MSLog.i("d5g-LoginReportAspectJ",
                        "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = "
                        + loginReport.eventParamValue());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: \u8bf7\u6c42\u767b\u5f55\u6570\u636e\u4e0a\u62a5");
            } else if (!TextUtils.isEmpty(loginReport.eventParam())) {
                Object[] args = proceedingJoinPoint.getArgs();
                if (LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect)
                        .empty()) {
                    MSLog.e("d5g-LoginReportAspectJ", "\u767b\u5f55\u6570\u636e\u57cb\u70b9,\u627e\u4e0d\u5230\u767b\u5f55\u8bf7\u6c42\u4fe1\u606f??");
                    // As in the success advice, the failure still reaches the caller when there is
                    // no request entry to match.
                    onFailureBody(callback, code, msg, o, proceedingJoinPoint);
                    return;
                }
                if ("login_success".equals(loginReport.eventParam())) {
                    LoginInfo loginInfo = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect)
                            .pop();
                    JsonObject extra = new JsonObject();
                    extra.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo.loginTime));
                    DlogReport.report("mssdk_login", "login_success", loginReport.eventParamValue(), extra.toString());
                    MSLog.i("d5g-LoginReportAspectJ",
                            "reportLoginRequest: eventId = mssdk_login; eventParam = login_success; eventParamValue = "
                            + loginReport.eventParamValue() + "; extra = " + extra.toString());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: \u767b\u5f55\u6210\u529f\u6570\u636e\u4e0a\u62a5");
                } else if ("login_failed".equals(loginReport.eventParam())) {
                    // With the login_failed annotation on onFailure, index 1 is the msg argument,
                    // so a message "timeout" gives extra {"errorMsg":"timeout","elapsedTime":...}.
                    if (args.length > 1) {
                        Object message = args[1];
                        if (message instanceof String) {
                            errorMsg = (String) message;
                        }
                    }
                    LoginInfo loginInfo = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect)
                            .pop();
                    JsonObject extra = new JsonObject();
                    extra.addProperty("errorMsg", errorMsg);
                    extra.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo.loginTime));
                    DlogReport.report("mssdk_login", "login_failed", loginReport.eventParamValue(), extra.toString());
                    MSLog.i("d5g-LoginReportAspectJ",
                            "reportLoginRequest: eventId = mssdk_login; eventParam = login_failed; eventParamValue = "
                            + loginReport.eventParamValue() + "; extra = " + extra.toString());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: \u767b\u5f55\u5931\u8d25\u6570\u636e\u4e0a\u62a5");
                }
            }
        }
        // The failure body runs last, after any report has been sent.
        onFailureBody(callback, code, msg, o, proceedingJoinPoint);
    }
}
