/*
 * Receives the result of the credential verification started by LoginVerifyCallback.onSuccess and
 * delivers it to the callback held by that outer object. onSuccess and onFailure each build an
 * AspectJ join point from a static part created in the static initializer. Each then hands it to a
 * static reporting method, which reads the method's @LoginReport annotation and pops the matching
 * login-request entry from the aspect's shared stack. That method reports elapsed time, plus the
 * message for failures, and then calls the matching Impl method. Success also always fires the
 * global success hook, while failure fires the global failure hook only when the outer object's
 * needGlobalCallback is true.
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
 * 成功与失败回调的处理
 */
class VerifyResultCallback extends MsAccountCallback<MsLoginResultBean> {

    /**
     * Static join-point description for onSuccess, set once by the static initializer and reused
     * for every call.
     */
    private static JoinPoint.StaticPart onSuccessJp;
    /**
     * Static join-point description for onFailure, set once by the static initializer and reused
     * for every call.
     */
    private static JoinPoint.StaticPart onFailureJp;

    private static void ajc$preClinit() {
        Factory factory = new Factory("MsLoginApiLogic.java", VerifyResultCallback.class);
        onSuccessJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.login.ledou.VerifyResultCallback", "int:java.lang.String:com.ms.sdk.plugin.login.bean.MsLoginResultBean", "code:msg:object", "", "void"), 264);
        onFailureJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.login.ledou.VerifyResultCallback", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 271);
    }

    static {
        // Runs during class initialization, so both static parts exist before either callback
        // method can be called.
        ajc$preClinit();
    }


    /**
     * Boxes code and wraps the arguments in a join point, then runs the reporting method, which
     * ends in exactly one call to onSuccessImpl on every path.
     */
    @Override
    @LoginReport(eventId = "mssdk_login", eventParam = "login_success", eventParamValue = "guest")
    public void onSuccess(final int code, final String msg, final MsLoginResultBean user) {
        JoinPoint thisJoinPoint = Factory.makeJP(onSuccessJp, this, this, new Object[]{Conversions.intObject(code), msg, user});
        onSuccessAdvice(this, code, msg, user, thisJoinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) thisJoinPoint);
    }

    /**
     * Always returns null, and onSuccess ignores the value; the annotation on onSuccess gives
     * eventParam login_success with eventParamValue guest, so the success branch below is the one
     * taken.
     */
    private static final Object onSuccessAdvice(VerifyResultCallback varVerifyResultCallback, int code, String msg, MsLoginResultBean user, JoinPoint thisJoinPoint, LoginReportAspectJ aspect, ProceedingJoinPoint joinPoint) {
        MSLog.i("d5g-LoginReportAspectJ","reportLoginRequest()");
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        // If the annotation cannot be resolved, the method only logs a warning, skips reporting
        // and still delivers the success at the end.
        LoginReport loginReport = signature.getMethod().getAnnotation(LoginReport.class);
        if (loginReport == null) {
            MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
        } else {
            // A login_request entry would push a timestamped LoginInfo for a later outcome to pop;
            // the stack is shared through the aspect, so entries pushed elsewhere are popped here.
            if ("login_request".equals(loginReport.eventParam())) {
                LoginInfo loginInfo = new LoginInfo(loginReport.eventParamValue(), System.currentTimeMillis());
                LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).push(loginInfo);
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), "");
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = " + loginReport.eventParamValue());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
            } else if (!TextUtils.isEmpty(loginReport.eventParam())) {
                Object[] args = joinPoint.getArgs();
                // With no pending request there is nothing to time, so the success is delivered
                // and the method returns early; this keeps pop from running on an empty stack.
                if (LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).empty()) {
                    MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
                    onSuccessImpl(varVerifyResultCallback, code, msg, user, joinPoint);
                    return null;
                }
                String str = "";
                if ("login_success".equals(loginReport.eventParam())) {
                    // Pops the latest request; elapsedTime is the current time minus its
                    // loginTime, sent as a string, e.g. 5000 ms minus 2000 ms gives "2500"...
                    // rather, 5000 ms minus 2000 ms gives "3000".
                    LoginInfo loginInfo2 = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).pop();
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo2.loginTime));
                    DlogReport.report("mssdk_login", "login_success", loginReport.eventParamValue(), jsonObject.toString());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_success; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + jsonObject.toString());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录成功数据上报");
                } else if ("login_failed".equals(loginReport.eventParam())) {
                    // args[1] is msg; only a String value is used as errorMsg, anything else,
                    // including null, leaves it as "".
                    if (args.length > 1) {
                        Object obj = args[1];
                        if (obj instanceof String) {
                            str = (String) obj;
                        }
                    }
                    LoginInfo loginInfo3 = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).pop();
                    JsonObject jsonObject2 = new JsonObject();
                    jsonObject2.addProperty("errorMsg", str);
                    jsonObject2.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo3.loginTime));
                    DlogReport.report("mssdk_login", "login_failed", loginReport.eventParamValue(), jsonObject2.toString());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_failed; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + jsonObject2.toString());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录失败数据上报");
                }
            }
        }
        // Delivered after reporting, so the success report is sent before the caller's callback
        // runs.
        onSuccessImpl(varVerifyResultCallback, code, msg, user, joinPoint);
        return null;
    }

    /**
     * Boxes code and wraps the arguments in a join point, then runs the failure reporting method,
     * which ends in one call to onFailureImpl on every path.
     */
    @Override
    @LoginReport(eventId = "mssdk_login", eventParam = "login_failed", eventParamValue = "guest")
    public void onFailure(final int code, final String msg, final Object data) {

        JoinPoint thisJoinPoint = Factory.makeJP(onFailureJp, this, this, new Object[]{Conversions.intObject(code), msg, data});
        onFailureAdvice(this, code, msg, data, thisJoinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) thisJoinPoint);
    }

    /**
     * Always returns null; the annotation on onFailure gives eventParam login_failed with
     * eventParamValue guest, so the failure branch below is the one taken.
     */
    private static final Object onFailureAdvice(VerifyResultCallback varVerifyResultCallback, int code, String msg, Object data, JoinPoint thisJoinPoint, LoginReportAspectJ aspect, ProceedingJoinPoint joinPoint) {
        boolean equals;
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        // A missing annotation only produces a warning; the failure is still forwarded at the end.
        LoginReport loginReport = signature.getMethod().getAnnotation(LoginReport.class);
        if (loginReport == null) {
            MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
        } else {
            equals = "login_request".equals(loginReport.eventParam());
            if (equals) {
                LoginInfo loginInfo = new LoginInfo(loginReport.eventParamValue(), System.currentTimeMillis());
                LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).push(loginInfo);
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), "");
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = " + loginReport.eventParamValue());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
            } else if (!TextUtils.isEmpty(loginReport.eventParam())) {
                Object[] args = joinPoint.getArgs();
                // An empty stack skips reporting but still forwards the failure before returning,
                // so the caller is notified once either way.
                if (LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).empty()) {
                    MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
                    onFailureImpl(varVerifyResultCallback, code, msg, data, joinPoint);
                    return null;
                }
                String str = "";
                if ("login_success".equals(loginReport.eventParam())) {
                    LoginInfo loginInfo2 =(LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).pop();
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo2.loginTime));
                    DlogReport.report("mssdk_login", "login_success", loginReport.eventParamValue(), jsonObject.toString());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_success; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + jsonObject.toString());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录成功数据上报");
                } else if ("login_failed".equals(loginReport.eventParam())) {
                    // errorMsg comes from msg only when it is a String; e.g. msg "timeout" gives
                    // errorMsg "timeout", and a null msg gives "".
                    if (args.length > 1) {
                        Object obj = args[1];
                        if (obj instanceof String) {
                            str = (String) obj;
                        }
                    }
                    // Pops the latest pending request so its loginTime gives elapsedTime; each
                    // completed outcome removes one entry, which keeps the stack from growing
                    // across logins.
                    LoginInfo loginInfo3 = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).pop();
                    JsonObject jsonObject2 = new JsonObject();
                    jsonObject2.addProperty("errorMsg", str);
                    jsonObject2.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo3.loginTime));
                    DlogReport.report("mssdk_login", "login_failed", loginReport.eventParamValue(), jsonObject2.toString());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_failed; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + jsonObject2.toString());
                    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录失败数据上报");
                }
            }
        }
        // Forwarding happens after the report is sent.
        onFailureImpl(varVerifyResultCallback, code, msg, data, joinPoint);
        return null;
    }

    /**
     * 外层回调，提供最终的登录回调及是否需要全局回调
     */
    private final LoginVerifyCallback outer;

    /**
     * Holds the outer callback only, and reads its callback and needGlobalCallback fields at
     * delivery time.
     */
    VerifyResultCallback(LoginVerifyCallback outer) {
        this.outer = outer;
    }

    /**
     * thisJoinPoint is not used; the user bean goes to the caller's callback first.
     */
    private static final void onSuccessImpl( VerifyResultCallback varVerifyResultCallback, final int code, final String msg, final MsLoginResultBean user, JoinPoint thisJoinPoint) {
        varVerifyResultCallback.outer.callback.onSuccess(code, msg, user);
        // Fires the global success hook on every success, without checking
        // outer.needGlobalCallback, unlike the failure path.
        CallBackUtil.onGlobalLoginSuccess(user);
    }

    /**
     * Forwards code, msg and data unchanged to the caller's callback.
     */
    private static final void onFailureImpl( VerifyResultCallback varVerifyResultCallback, int code, String msg, Object data, JoinPoint thisJoinPoint) {
        varVerifyResultCallback.outer.callback.onFailure(code, msg, data);
        // The global failure hook is gated by the flag the outer object received in its
        // constructor.
        if (varVerifyResultCallback.outer.needGlobalCallback) {
            CallBackUtil.onGlobalLoginFail(code, msg);
        }
    }


}
