/*
 * Wraps a caller's MsAccountCallback for a login result so that each success or failure is first
 * reported as a login analytics event and then forwarded. onSuccess and onFailure build an AspectJ
 * join point and pass it to a static advice method holding the LoginReportAspectJ logic. That
 * method reads the @LoginReport annotation off the join point's method and pairs the outcome with
 * the LoginInfo that an earlier login_request event pushed onto the aspect's shared stack. It
 * reports the elapsed time through DlogReport and finally calls doOnSuccess or doOnFailure, which
 * forward to the wrapped callback and to the global login listeners in CallBackUtil.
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

class MsLoginApiLogic$13 extends MsAccountCallback<MsLoginResultBean> {
    /**
     * Static join point descriptors for onSuccess (ajc$tjp_0) and onFailure (ajc$tjp_1). They are
     * built once in the static initializer and passed to Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * The caller's callback, which receives every result after the reporting step.
     */
    final MsAccountCallback val$callBack;
    /**
     * Gates only the global failure notification; global success is sent whatever this holds.
     */
    final boolean val$needGlobalCallback;
    final MsLoginApiLogic this$0;

    MsLoginApiLogic$13(MsLoginApiLogic msLoginApiLogic, MsAccountCallback topCallback, boolean z) {
        this.this$0 = msLoginApiLogic;
        this.val$callBack = topCallback;
        this.val$needGlobalCallback = z;
    }

    @Override
    @LoginReport(eventId = "mssdk_login", eventParam = "login_failed", eventParamValue = "QQ")
    public void onFailure(int code, String msg, Object object) {
        // Boxes code with Conversions.intObject so the join point's argument array holds code, msg
        // and object in order; the advice later reads args[1] from it as the failure message.
        JoinPoint tjp = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{Conversions.intObject(code), msg, object});
        // The advice reads the annotation and the arguments from the ProceedingJoinPoint view of
        // the same join point.
        MsLoginApiLogic$13.onFailure_aroundBody3$advice(this, code, msg, object, tjp, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) tjp);
    }

    @Override
    @LoginReport(eventId = "mssdk_login", eventParam = "login_success", eventParamValue = "QQ")
    public void onSuccess(int code, String msg, MsLoginResultBean object) {
        JoinPoint tjp = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{Conversions.intObject(code), msg, object});
        // Same join point construction as onFailure, with the result bean as the third argument.
        MsLoginApiLogic$13.onSuccess_aroundBody1$advice(this, code, msg, object, tjp, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) tjp);
    }

    /**
     * Runs the report step for onSuccess and then calls doOnSuccess on every branch, exactly once.
     * It returns null because the wrapped method is void.
     */
    private static final Object onSuccess_aroundBody1$advice(MsLoginApiLogic$13 _this, int code, String msg, MsLoginResultBean object, JoinPoint thisJoinPoint, LoginReportAspectJ aspectOf, ProceedingJoinPoint joinPoint) {
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
        // Looks up the annotation on the method in the join point's signature, here onSuccess with
        // eventParam login_success and eventParamValue QQ.
        LoginReport loginReport = (LoginReport) ((MethodSignature) joinPoint.getSignature()).getMethod().getAnnotation(LoginReport.class);
        if (loginReport == null) {
            MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
        } else if ("login_request".equals(loginReport.eventParam())) {
            LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectOf)
                    .push(new LoginInfo(loginReport.eventParamValue(), System.currentTimeMillis()));
            DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), "");
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = " + loginReport.eventParamValue());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
        } else if (!TextUtils.isEmpty(loginReport.eventParam())) {
            Object[] args = joinPoint.getArgs();
            // With no pending request there is no start time to measure from, so nothing is
            // reported and the result is forwarded at once. The early return keeps the final
            // doOnSuccess from running a second time.
            if (LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectOf)
                    .empty()) {
                MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
                doOnSuccess(_this, code, msg, object, joinPoint);
                return null;
            } else if ("login_success".equals(loginReport.eventParam())) {
                // Pops the most recent request, so requests and results pair up last-in first-out.
                // Elapsed time is now minus that request's loginTime: a push at 1000 ms and a
                // result at 3500 ms gives "2500".
                LoginInfo loginInfo = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectOf)
                        .pop();
                JsonObject jsonObject = new JsonObject();
                long currentTime = System.currentTimeMillis() - loginInfo.loginTime;
                jsonObject.addProperty("elapsedTime", String.valueOf(currentTime));
                DlogReport.report("mssdk_login", "login_success", loginReport.eventParamValue(), jsonObject.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_success; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + jsonObject.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录成功数据上报");
            } else if ("login_failed".equals(loginReport.eventParam())) {
                // The failure message comes from args[1], the msg argument. It stays empty when
                // there is no second argument or when that argument is not a String; a null msg
                // also fails instanceof.
                String failedMsg = "";
                if (args.length > 1) {
                    Object obj = args[1];
                    if (obj instanceof String) {
                        failedMsg = (String) obj;
                    }
                }
                LoginInfo loginInfo2 = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectOf)
                        .pop();
                JsonObject jsonObject2 = new JsonObject();
                jsonObject2.addProperty("errorMsg", failedMsg);
                long currentTime2 = System.currentTimeMillis() - loginInfo2.loginTime;
                jsonObject2.addProperty("elapsedTime", String.valueOf(currentTime2));
                DlogReport.report("mssdk_login", "login_failed", loginReport.eventParamValue(), jsonObject2.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_failed; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + jsonObject2.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录失败数据上报");
            }
        }
        // Forwarding also runs here for a missing annotation, an empty eventParam or an
        // unrecognised eventParam, after any report has been sent.
        doOnSuccess(_this, code, msg, object, joinPoint);
        return null;
    }

    /**
     * Same report-then-forward logic as the success advice, ending in doOnFailure. Its annotation
     * selects the login_failed branch, so errorMsg carries the msg argument alongside elapsedTime.
     */
    private static final Object onFailure_aroundBody3$advice(MsLoginApiLogic$13 _this, int code, String msg, Object object, JoinPoint thisJoinPoint, LoginReportAspectJ aspectOf, ProceedingJoinPoint joinPoint) {
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
        LoginReport loginReport = (LoginReport) ((MethodSignature) joinPoint.getSignature()).getMethod().getAnnotation(LoginReport.class);
        if (loginReport == null) {
            MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
        } else if ("login_request".equals(loginReport.eventParam())) {
            LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectOf)
                    .push(new LoginInfo(loginReport.eventParamValue(), System.currentTimeMillis()));
            DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), "");
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = " + loginReport.eventParamValue());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
        } else if (!TextUtils.isEmpty(loginReport.eventParam())) {
            Object[] args = joinPoint.getArgs();
            // Same empty-stack guard as in the success advice: no report, forward once, return.
            if (LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectOf)
                    .empty()) {
                MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
                doOnFailure(_this, code, msg, object, joinPoint);
                return null;
            } else if ("login_success".equals(loginReport.eventParam())) {
                // Pops and times the request exactly as in the success advice.
                LoginInfo loginInfo = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectOf)
                        .pop();
                JsonObject jsonObject = new JsonObject();
                long currentTime = System.currentTimeMillis() - loginInfo.loginTime;
                jsonObject.addProperty("elapsedTime", String.valueOf(currentTime));
                DlogReport.report("mssdk_login", "login_success", loginReport.eventParamValue(), jsonObject.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_success; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + jsonObject.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录成功数据上报");
            } else if ("login_failed".equals(loginReport.eventParam())) {
                String failedMsg = "";
                if (args.length > 1) {
                    Object obj = args[1];
                    if (obj instanceof String) {
                        failedMsg = (String) obj;
                    }
                }
                // Popping consumes the pending request, so a further result finds the stack one
                // entry shorter.
                LoginInfo loginInfo2 = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectOf)
                        .pop();
                JsonObject jsonObject2 = new JsonObject();
                jsonObject2.addProperty("errorMsg", failedMsg);
                long currentTime2 = System.currentTimeMillis() - loginInfo2.loginTime;
                jsonObject2.addProperty("elapsedTime", String.valueOf(currentTime2));
                DlogReport.report("mssdk_login", "login_failed", loginReport.eventParamValue(), jsonObject2.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_failed; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + jsonObject2.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录失败数据上报");
            }
        }
        // Reached on every branch except the empty-stack return, so the wrapped callback is always
        // told of the failure.
        doOnFailure(_this, code, msg, object, joinPoint);
        return null;
    }

    /**
     * Passes the result to the wrapped callback first, then notifies the global login listeners
     * with the same bean.
     */
    private static final void doOnSuccess(MsLoginApiLogic$13 this$0, int code, String msg, MsLoginResultBean object, JoinPoint joinPoint) {
        this$0.val$callBack.onSuccess(code, msg, object);
        CallBackUtil.onGlobalLoginSuccess(object);
    }

    /**
     * Global failure listeners get only code and msg, and only when needGlobalCallback was set at
     * construction.
     */
    private static final void doOnFailure(MsLoginApiLogic$13 this$0, int code, String msg, Object object, JoinPoint joinPoint) {
        this$0.val$callBack.onFailure(code, msg, object);
        if (this$0.val$needGlobalCallback) {
            CallBackUtil.onGlobalLoginFail(code, msg);
        }
    }

    static {
        // Builds the static parts once, when the class loads; each describes the public onSuccess
        // or onFailure method with its parameter types and names.
        Factory factory = new Factory("MsLoginApiLogic.java", MsLoginApiLogic$13.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$13", "int:java.lang.String:com.ms.sdk.plugin.login.bean.MsLoginResultBean", "code:msg:object", "", "void"), 878);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$13", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 885);
    }
}
