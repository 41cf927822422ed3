/*
 * Receives the result of the credential check that the enclosing phone-login callback starts, and
 * passes it on to the caller's callback while reporting login analytics. Each public callback
 * builds an AspectJ join point from a static part that the static initializer prepares once. It
 * then hands that join point and the shared LoginReportAspectJ instance to a private advice
 * method. The advice reads the @LoginReport annotation of the executed method and pops the newest
 * LoginInfo from the aspect's shared stack, the stack that login_request events push onto, to time
 * the attempt. It reports the event through DlogReport and then runs the matching body method,
 * which forwards to the parent's stored callback and the global login hooks.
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
     * Generic over MsLoginResultBean, so onSuccess receives the typed login result, while
     * onFailure keeps a plain Object payload.
     */
    class MsLoginApiLogic$5$1 extends MsAccountCallback<MsLoginResultBean> {
        /**
         * Join point descriptors shared by every instance. They are filled in once by
         * initJoinPoints at class load, so each call only wraps its own arguments instead of
         * describing the method again.
         */
        private static JoinPoint.StaticPart onSuccessJoinPoint;
        private static JoinPoint.StaticPart anonymousFailureJoinPoint;
        /**
         * The enclosing callback. Its val$callback and val$needGlobalCallback decide where both
         * outcomes are delivered.
         */
        final MsLoginApiLogic$5 parent;

        MsLoginApiLogic$5$1(MsLoginApiLogic$5 parent) {
            super();
            this.parent = parent;
        }

        static {
            // Runs once when the class loads, so both static parts are set before any instance can
            // receive a result.
            initJoinPoints();
        }

        private static void initJoinPoints() {
            Factory factory = new Factory("MsLoginApiLogic.java", MsLoginApiLogic$5$1.class);
            // The colon-separated type and name lists must match onSuccess as declared, because
            // the advice resolves the real method from this signature to read its annotation.
            onSuccessJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$5$1", "int:java.lang.String:com.ms.sdk.plugin.login.bean.MsLoginResultBean", "code:msg:object", "", "void"), 313);
            // Describes this class's onFailure, whose third parameter is a plain Object.
            anonymousFailureJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$5$1", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 320);
        }

        /**
         * The advice reads these values back at runtime. eventParam login_success selects the
         * branch that pops the stack and reports elapsed time, and phone is sent as the event
         * value.
         */
        @LoginReport(
                eventId = "mssdk_login",
                eventParam = "login_success",
                eventParamValue = "phone"
        )
        public void onSuccess(int code, String msg, MsLoginResultBean result) {
            // The int code is boxed with Conversions.intObject so the join point's argument array
            // lines up with the three declared parameters in order. Position 1 (msg) is what the
            // advice reads as an error message.
            JoinPoint joinPoint = Factory.makeJP(onSuccessJoinPoint, this, this, new Object[]{Conversions.intObject(code), msg, result});
            // The same join point goes in twice, once as JoinPoint and once cast to
            // ProceedingJoinPoint. The caller's callback is reached only through the advice.
            onSuccessAdvice(this, code, msg, result, joinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }

        private static final void onSuccessBody(MsLoginApiLogic$5$1 callback, int code, String msg, MsLoginResultBean result, JoinPoint joinPoint) {
            // The caller's own callback is notified before the global success hook, and both
            // receive the same result object unchanged.
            callback.parent.val$callback.onSuccess(code, msg, result);
            CallBackUtil.onGlobalLoginSuccess(result);
        }

        // Woven login report advice: records the login event, then runs the original method body.
        private static final Object onSuccessAdvice(MsLoginApiLogic$5$1 callback, int code, String msg, MsLoginResultBean result, JoinPoint joinPoint, LoginReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
            // The annotation comes from the reflected method of the join point's signature, so it
            // is whatever is declared on onSuccess above.
            MethodSignature signature = (MethodSignature)proceedingJoinPoint.getSignature();
            LoginReport loginReport = (LoginReport)signature.getMethod().getAnnotation(LoginReport.class);
            // With no annotation nothing is reported, but control still falls through to
            // onSuccessBody at the end, so the result is still delivered.
            if (loginReport == null) {
                MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
            } else {
                // A login_request event would push a LoginInfo stamped with the current time for a
                // later success or failure to pop. The login_success annotation on onSuccess does
                // not take this branch.
                if ("login_request".equals(loginReport.eventParam())) {
                    LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect)
                            .push(new LoginInfo(loginReport.eventParamValue(), System.currentTimeMillis()));
                    DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), "");
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = " + loginReport.eventParamValue());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
                } else {
                    // TextUtils.isEmpty treats both null and an empty eventParam as "report
                    // nothing", and control still reaches the body.
                    if (!TextUtils.isEmpty(loginReport.eventParam())) {
                        Object[] args = proceedingJoinPoint.getArgs();
                        // Checked before either pop below. A result that arrives with no recorded
                        // request logs an error, still forwards the result, and returns early
                        // without reporting.
                        if (LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).empty()) {
                            MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
                            onSuccessBody(callback, code, msg, result, proceedingJoinPoint);
                            return null;
                        }

                        if ("login_success".equals(loginReport.eventParam())) {
                            // Popping pairs this result with the most recent request. For example,
                            // a request pushed at 1000 ms and a success at 1850 ms give
                            // elapsedTime 850, sent as a string inside a JSON extra such as
                            // {"elapsedTime":"850"}.
                            LoginInfo loginInfo = (LoginInfo)LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).pop();
                            JsonObject extra = new JsonObject();
                            extra.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo.loginTime));
                            DlogReport.report("mssdk_login", "login_success", loginReport.eventParamValue(), extra.toString());
                            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_success; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + extra.toString());
                            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录成功数据上报");
                        } else if ("login_failed".equals(loginReport.eventParam())) {
                            String errorMsg = "";
                            // errorMsg is taken from the second join point argument, msg. A null
                            // or non-String value leaves it empty, so the extra then carries
                            // "errorMsg":"".
                            if (args.length > 1) {
                                Object arg = args[1];
                                if (arg instanceof String) {
                                    errorMsg = (String)arg;
                                }
                            }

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

            // The body runs only after reporting, so the reported elapsed time ends before the
            // callbacks do their own work.
            onSuccessBody(callback, code, msg, result, proceedingJoinPoint);
            return null;
        }

        /**
         * eventParam login_failed sends the advice into the branch that records msg as errorMsg
         * alongside the elapsed time.
         */
        @LoginReport(
                eventId = "mssdk_login",
                eventParam = "login_failed",
                eventParamValue = "phone"
        )
        public void onFailure(int code, String msg, Object object) {
            // Uses the static part built for this class's onFailure, with the code boxed the same
            // way as in onSuccess.
            JoinPoint joinPoint = Factory.makeJP(anonymousFailureJoinPoint, this, this, new Object[]{Conversions.intObject(code), msg, object});
            onFailureAdvice(this, code, msg, object, joinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint)joinPoint);
        }

        private static final void onFailureBody(MsLoginApiLogic$5$1 callback, int code, String msg, Object object, JoinPoint joinPoint) {
            // The caller's callback is told first, with the same code, msg and payload this method
            // received.
            callback.parent.val$callback.onFailure(code, msg, object);
            // The global failure hook fires only when the parent was built with needGlobalCallback
            // true, whereas onSuccessBody calls its global hook on every success.
            if (callback.parent.val$needGlobalCallback) {
                CallBackUtil.onGlobalLoginFail(code, msg);
            }

        }

        // Woven login report advice: records the login event, then runs the original method body.
        private static final Object onFailureAdvice(MsLoginApiLogic$5$1 callback, int code, String msg, Object object, JoinPoint joinPoint, LoginReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
            MethodSignature signature = (MethodSignature)proceedingJoinPoint.getSignature();
            // The annotation found here is the one declared on onFailure above, so the
            // login_failed branch is taken.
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
                        // An empty stack means no request was recorded. The failure is still
                        // forwarded, and no report is sent.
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
                            // For example, onFailure(1001, "timeout", null) puts "timeout" in
                            // args[1], so the extra becomes
                            // {"errorMsg":"timeout","elapsedTime":"..."}.
                            String errorMsg = "";
                            if (args.length > 1) {
                                Object arg = args[1];
                                if (arg instanceof String) {
                                    errorMsg = (String)arg;
                                }
                            }

                            // Removes the request's LoginInfo, so the same request cannot be timed
                            // twice by a later result.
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

            // Reached on every path except the early return above, so the caller hears of the
            // failure whether or not a report was sent.
            onFailureBody(callback, code, msg, object, proceedingJoinPoint);
            return null;
        }
    }
