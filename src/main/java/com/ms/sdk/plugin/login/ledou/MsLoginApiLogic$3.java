/*
 * Handles the first login step's result for a caller-supplied callback. A success starts
 * credential verification through logic.iDataLogic with a nested MsLoginApiLogic$3$1 callback.
 * That nested callback does the reporting and finally reaches this class's callback field. A
 * failure is reported as login_failed through the LoginReportAspectJ singleton, popping the
 * pending request entry from its shared stack, and is then forwarded to callback. Every outcome of
 * this step thus reaches the caller's callback after at most one report.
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class MsLoginApiLogic$3 extends MsAccountCallback {
    /**
     * Join-point description for onFailure, set by ajc$preClinit during class initialization,
     * before any call can use it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * The caller's callback; onFailureBody uses it here, and the nested callback uses it through
     * its parent field.
     */
    final MsAccountCallback callback;
    /**
     * Provides iDataLogic, which onSuccess uses to start the verification step.
     */
    final MsLoginApiLogic logic;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MsLoginApiLogic.java", MsLoginApiLogic$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$3",
                "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 238);
    }

    MsLoginApiLogic$3(MsLoginApiLogic logic, MsAccountCallback msAccountCallback) {
        this.logic = logic;
        this.callback = msAccountCallback;
    }

    @Override
    public void onSuccess(int i, String str, Object obj) {
        // No report is sent here: the request entry stays on the stack until the verification
        // callback reports success or failure. The arguments of this first step are not passed on.
        this.logic.iDataLogic.verifyCredentials(new MsLoginApiLogic$3$1(this));
    }

    @Override
    @LoginReport(eventId = "mssdk_login", eventParam = "login_failed", eventParamValue = "auto")
    public void onFailure(int i, String str, Object obj) {
        // Boxes code so the join point's args are {Integer code, msg, object}; the same object
        // serves as both JoinPoint and ProceedingJoinPoint.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{Conversions.intObject(i), str, obj});
        onFailureAdvice(this, i, str, obj, joinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    // Reports the login event described by the method's @LoginReport, then runs the original callback body.
    private static final Object onFailureAdvice(MsLoginApiLogic$3 self, int code, String msg, Object object,
            JoinPoint joinPoint, LoginReportAspectJ aspect, ProceedingJoinPoint aroundClosure) {
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
        LoginReport lr = ((MethodSignature) aroundClosure.getSignature()).getMethod().getAnnotation(LoginReport.class);
        // A missing annotation is only logged; control falls through to the single forward at the
        // end, so the callback is still called once.
        if (lr == null) {
            MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
        } else if ("login_request".equals(lr.eventParam())) {
            LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect)
                    .push(new LoginInfo(lr.eventParamValue(), System.currentTimeMillis()));
            DlogReport.report(lr.eventId(), lr.eventParam(), lr.eventParamValue(), "");
            MSLog.i("d5g-LoginReportAspectJ",
                    "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = "
                    + lr.eventParamValue());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
        } else if (!TextUtils.isEmpty(lr.eventParam())) {
            Object[] args = aroundClosure.getArgs();
            // Without a pending request entry there is nothing to pop; the failure is forwarded
            // unreported.
            if (LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect)
                    .empty()) {
                MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
                onFailureBody(self, code, msg, object, aroundClosure);
                return null;
            }
            // Only onFailure calls this advice, and its annotation names login_failed, so of the
            // branches below only the failure branch runs from this class.
            if ("login_success".equals(lr.eventParam())) {
                LoginInfo loginInfo = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect)
                        .pop();
                JsonObject extra = new JsonObject();
                extra.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo.loginTime));
                DlogReport.report("mssdk_login", "login_success", lr.eventParamValue(), extra.toString());
                MSLog.i("d5g-LoginReportAspectJ",
                        "reportLoginRequest: eventId = mssdk_login; eventParam = login_success; eventParamValue = "
                        + lr.eventParamValue() + "; extra = " + extra.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录成功数据上报");
            } else if ("login_failed".equals(lr.eventParam())) {
                String errMsg = "";
                // args[1] is the msg argument. A null msg leaves errorMsg as "".
                if (args.length > 1 && args[1] instanceof String) {
                    errMsg = (String) args[1];
                }
                // Popping here closes the request entry at the first step. In that case no nested
                // callback is created, so no second report can follow for this request.
                LoginInfo loginInfo = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect)
                        .pop();
                JsonObject extra = new JsonObject();
                extra.addProperty("errorMsg", errMsg);
                extra.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo.loginTime));
                DlogReport.report("mssdk_login", "login_failed", lr.eventParamValue(), extra.toString());
                MSLog.i("d5g-LoginReportAspectJ",
                        "reportLoginRequest: eventId = mssdk_login; eventParam = login_failed; eventParamValue = "
                        + lr.eventParamValue() + "; extra = " + extra.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录失败数据上报");
            }
        }
        // Forwarding happens after reporting, whichever branch ran.
        onFailureBody(self, code, msg, object, aroundClosure);
        return null;
    }

    private static final void onFailureBody(MsLoginApiLogic$3 self, int code, String msg, Object object,
            JoinPoint joinPoint) {
        // The failure reaches the caller unchanged.
        self.callback.onFailure(code, msg, object);
    }
}
