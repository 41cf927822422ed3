/*
 * Handles the result of an account step and hands off to credential verification. On success it
 * asks outerLogic's data layer to verify credentials and passes a VerifyResultCallback that wraps
 * this object. On failure it runs a static reporting method that reads the @LoginReport annotation
 * at run time and pairs the failure with a pending login-request entry on the aspect's shared
 * stack. Only after that does it forward the failure to the wrapped callback and, when
 * needGlobalCallback is set, to the global failure hook. The three fields are set once in the
 * constructor, and VerifyResultCallback reads callback and needGlobalCallback from this object.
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
 * 账号认证的回调处理
 */
class LoginVerifyCallback extends MsAccountCallback {

    /**
     * Static description of the onFailure join point, filled once by the static initializer; every
     * onFailure call builds its runtime join point from it.
     */
    private static JoinPoint.StaticPart onFailureJp;

    private static void ajc$preClinit() {
        Factory factory = new Factory("MsLoginApiLogic.java", LoginVerifyCallback.class);
        onFailureJp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.login.ledou.LoginVerifyCallback", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 282);
    }

    static {
        // Runs when the class is initialized, before any instance exists, so onFailureJp is
        // already set when onFailure is first called.
        ajc$preClinit();
    }

    /**
     * Ignores code, msg and data: success here only starts credential verification, and the final
     * outcome reaches the caller through VerifyResultCallback, which reads callback and
     * needGlobalCallback from this object.
     */
    @Override
    public void onSuccess(final int code, final String msg, final Object data) {

        outerLogic.iDataLogic.verifyCredentials(new VerifyResultCallback(this));
    }


    /**
     * Boxes code and wraps the three arguments in a join point, then runs the reporting method;
     * every path through that method ends in one call to onFailureImpl, so the caller always hears
     * about the failure even when reporting is skipped.
     */
    @Override
    @LoginReport(eventId = "mssdk_login", eventParam = "login_failed", eventParamValue = "guest")
    public void onFailure(final int code, final String msg, final Object data) {

        JoinPoint thisJoinPoint = Factory.makeJP(onFailureJp, this, this, new Object[]{Conversions.intObject(code), msg, data});
        onFailureAdvice(this, code, msg, data, thisJoinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) thisJoinPoint);
    }

    /**
     * Always returns null, and onFailure discards the value; the annotation on onFailure sets
     * eventParam to login_failed and eventParamValue to guest, so the failure branch below is the
     * one normally taken.
     */
    private static final Object onFailureAdvice(LoginVerifyCallback varLoginVerifyCallback, int code, String msg, Object data, JoinPoint thisJoinPoint, LoginReportAspectJ aspect, ProceedingJoinPoint joinPoint) {
        boolean equals;
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        // The annotation is read through reflection on the resolved Method; if it cannot be found,
        // only a warning is logged and the failure is still delivered at the end.
        LoginReport loginReport = signature.getMethod().getAnnotation(LoginReport.class);
        if (loginReport == null) {
            MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
        } else {
            // A login_request entry pushes a LoginInfo holding the current time, so a later
            // success or failure report can compute how long the login took.
            equals = "login_request".equals(loginReport.eventParam());
            if (equals) {
                LoginInfo loginInfo = new LoginInfo(loginReport.eventParamValue(), System.currentTimeMillis());
                LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).push(loginInfo);
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), "");
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = " + loginReport.eventParamValue());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
            } else if (!TextUtils.isEmpty(loginReport.eventParam())) {
                Object[] args = joinPoint.getArgs();
                // An empty stack means no request was recorded; reporting is skipped and the
                // method delivers the failure and returns early, so pop is never reached on an
                // empty stack.
                if (LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).empty()) {
                    MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
                    onFailureImpl(varLoginVerifyCallback, code, msg, data, joinPoint);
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
                    // args[1] is msg; it becomes errorMsg only when it is a String, so a null msg
                    // leaves errorMsg as "".
                    if (args.length > 1) {
                        Object obj = args[1];
                        if (obj instanceof String) {
                            str = (String) obj;
                        }
                    }
                    // Pops the most recently pushed request, so overlapping logins pair each
                    // outcome with the latest request; elapsedTime is now minus loginTime, e.g.
                    // request at 1000 ms and failure at 3500 ms gives "2500".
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
        // Runs after reporting, so the report is sent before the caller's callback sees the
        // failure.
        onFailureImpl(varLoginVerifyCallback, code, msg, data, joinPoint);
        return null;
    }

    /**
     * 逻辑引用，可以获取认证凭证信息
     */
    private final MsLoginApiLogic outerLogic;

    /**
     * 登录结果回调
     */
    final MsAccountCallback callback;

    /**
     * When true, failures also go to CallBackUtil's global login-fail hook; VerifyResultCallback
     * checks the same flag for its own failures.
     */
    final boolean needGlobalCallback;

    /**
     * Only stores the references; nothing runs until onSuccess or onFailure is called.
     */
    LoginVerifyCallback(MsLoginApiLogic outerLogic, MsAccountCallback accountCallback, boolean needGlobalCallback) {
        this.outerLogic = outerLogic;
        this.callback = accountCallback;
        this.needGlobalCallback = needGlobalCallback;
    }

    /**
     * thisJoinPoint is not used here; the caller's callback is notified first, and the global
     * failure hook follows only when needGlobalCallback is set.
     */
    private static final void onFailureImpl( LoginVerifyCallback varLoginVerifyCallback, int code, String msg, Object data, JoinPoint thisJoinPoint) {
        varLoginVerifyCallback.callback.onFailure(code, msg, data);
        if (varLoginVerifyCallback.needGlobalCallback) {
            CallBackUtil.onGlobalLoginFail(code, msg);
        }
    }
}
