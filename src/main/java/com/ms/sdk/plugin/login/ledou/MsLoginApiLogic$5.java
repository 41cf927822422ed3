/*
 * Handles the first step of phone login. On success it starts a credential check through the
 * enclosing logic's iDataLogic and delivers that check's result to MsLoginApiLogic$5$1. On failure
 * it reports a login_failed event and forwards the failure. The failure path uses the same AspectJ
 * pattern as the nested callback: a static join point part built at class load, a join point per
 * call, and an advice that reads @LoginReport, pops the request's LoginInfo from the aspect's
 * shared stack, reports through DlogReport and then runs onFailureBody. The caller's callback and
 * the global-callback flag are held here and read by the nested callback as well.
 */
package com.ms.sdk.plugin.login.ledou;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.ms.sdk.base.log.MSLog;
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
 * 手机登录
 */
    class MsLoginApiLogic$5 extends MsAccountCallback {
        /**
         * Built once in initJoinPoints. Only onFailure uses it, since onSuccess here carries no
         * report annotation and is not wrapped.
         */
        private static JoinPoint.StaticPart onFailureJoinPoint;
        final MsLoginApiLogic logic;
        /**
         * The caller's callback. Both this class and MsLoginApiLogic$5$1 deliver final outcomes to
         * it.
         */
        final MsAccountCallback val$callback;
        /**
         * When true, failures also go to CallBackUtil.onGlobalLoginFail. This flag does not gate
         * the global success hook in the nested callback.
         */
        final boolean val$needGlobalCallback;

        MsLoginApiLogic$5(MsLoginApiLogic logic, MsAccountCallback callback, boolean needGlobalCallback) {
            super();
            this.logic = logic;
            this.val$callback = callback;
            this.val$needGlobalCallback = needGlobalCallback;
        }

        /**
         * The code, msg and object of this first step are not passed on. Success here only
         * triggers verifyCredentials, and the caller learns the outcome through the nested
         * callback.
         */
        public void onSuccess(int code, String msg, Object object) {
            // A fresh nested callback per call, holding this instance, so its result reaches
            // val$callback under this call's needGlobalCallback flag.
            logic.iDataLogic.verifyCredentials(new MsLoginApiLogic$5$1(this));
        }

        static {
            // Runs at class load, so onFailureJoinPoint is set before any failure can arrive.
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("MsLoginApiLogic.java", MsLoginApiLogic$5.class);
            // The parameter types must match onFailure as declared, because the advice resolves
            // that method from this signature to read its annotation.
            onFailureJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$5", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 331);
        }

        /**
         * Uses the same event id and phone value as the nested callback's onFailure, so a failure
         * at either step reports the same event.
         */
        @LoginReport(
                eventId = "mssdk_login",
                eventParam = "login_failed",
                eventParamValue = "phone"
        )
        public void onFailure(int code, String msg, Object object) {
            // Boxes the code so the argument array mirrors the declared parameters. The message
            // then sits at index 1, where the advice looks for it.
            JoinPoint joinPoint = Factory.makeJP(onFailureJoinPoint, this, this, new Object[]{Conversions.intObject(code), msg, object});
            onFailureAdvice(this, code, msg, object, joinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }

        private static final void onFailureBody(MsLoginApiLogic$5 callback, int code, String msg, Object object, JoinPoint joinPoint) {
            // The caller's callback is told first, and then the global hook if it is enabled.
            callback.val$callback.onFailure(code, msg, object);
            if (callback.val$needGlobalCallback) {
                CallBackUtil.onGlobalLoginFail(code, msg);
            }

        }

        // Woven login report advice: records the login event, then runs the original method body.
        private static final Object onFailureAdvice(MsLoginApiLogic$5 callback, int code, String msg, Object object, JoinPoint joinPoint, LoginReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
            MethodSignature signature = (MethodSignature)proceedingJoinPoint.getSignature();
            // The annotation is read from the reflected onFailure method, so its eventParam is
            // login_failed and the failure branch below is taken.
            LoginReport loginReport = (LoginReport)signature.getMethod().getAnnotation(LoginReport.class);
            if (loginReport == null) {
                MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
            } else {
                if ("login_request".equals(loginReport.eventParam())) {
                    LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect)
                            .push(new LoginInfo(loginReport.eventParamValue(), System.currentTimeMillis()));
                    DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), "");
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = " + loginReport.eventParamValue());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
                } else {
                    if (!TextUtils.isEmpty(loginReport.eventParam())) {
                        Object[] args = proceedingJoinPoint.getArgs();
                        // With no recorded request the failure is still forwarded through
                        // onFailureBody, but nothing is reported and nothing is popped.
                        if (LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).empty()) {
                            MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
                            onFailureBody(callback, code, msg, object, proceedingJoinPoint);
                            return null;
                        }

                        if ("login_success".equals(loginReport.eventParam())) {
                            LoginInfo loginInfo = (LoginInfo)LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).pop();
                            JsonObject extra = new JsonObject();
                            extra.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo.loginTime));
                            DlogReport.report("mssdk_login", "login_success", loginReport.eventParamValue(), extra.toString());
                            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_success; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + extra.toString());
                            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录成功数据上报");
                        } else if ("login_failed".equals(loginReport.eventParam())) {
                            String errorMsg = "";
                            // Only a String message at args[1] is used. For example, a null msg
                            // yields {"errorMsg":"","elapsedTime":"..."}.
                            if (args.length > 1) {
                                Object arg = args[1];
                                if (arg instanceof String) {
                                    errorMsg = (String)arg;
                                }
                            }

                            // Popping here means that when this first step fails, the nested
                            // callback is never created, so no later result competes for the same
                            // LoginInfo.
                            LoginInfo loginInfo = (LoginInfo)LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).pop();
                            JsonObject extra = new JsonObject();
                            extra.addProperty("errorMsg", errorMsg);
                            extra.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo.loginTime));
                            DlogReport.report("mssdk_login", "login_failed", loginReport.eventParamValue(), extra.toString());
                            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_failed; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + extra.toString());
                            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录失败数据上报");
                        }
                    }
                }
            }

            // Reporting happens before the caller is notified, so the elapsed time covers only the
            // login attempt itself.
            onFailureBody(callback, code, msg, object, proceedingJoinPoint);
            return null;
        }
    }
