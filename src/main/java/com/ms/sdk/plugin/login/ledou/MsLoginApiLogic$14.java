/*
 * Receives the result of an authorization request through the SDK router, reports it as a
 * mssdk_login analytics event, and turns a success into a third-party login. onSuccess and onFail
 * each build a join point and hand it to a static advice method holding the QQAuthReportAspectJ
 * logic. That method reads the @QQAuthReport annotation, sends it to DlogReport, then calls
 * doOnSuccess or doOnFail. doOnSuccess builds a JSON request from the openid and access token and
 * passes it, with the top-level callback, to MsLoginApiLogic.thirdLoginQQ. Authorization failures,
 * and failures while building that request, go straight to the top-level callback.
 */
package com.ms.sdk.plugin.login.ledou;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.custom.report.DlogReport;
import com.ms.sdk.plugin.login.ledou.custom.report.qq.QQAuthReport;
import com.ms.sdk.plugin.login.ledou.custom.report.qq.QQAuthReportAspectJ;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

class MsLoginApiLogic$14 implements SDKRouterCallBack {
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * Receives any failure here and is also handed to thirdLoginQQ for the final login result.
     */
    final MsAccountCallback val$topCallback;
    final MsLoginApiLogic this$0;

    static {
        Factory factory = new Factory("MsLoginApiLogic.java", MsLoginApiLogic$14.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$14", "java.lang.String:java.lang.Object", "msg:data", "", "void"), 896);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFail", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$14", "int:java.lang.String:java.lang.Object", "code:msg:errorData", "", "void"), 927);
    }

    MsLoginApiLogic$14(MsLoginApiLogic this$0, MsAccountCallback msAccountCallback) {
        this.this$0 = this$0;
        this.val$topCallback = msAccountCallback;
    }

    @Override
    @QQAuthReport(eventId = "mssdk_login", eventParam = "qqAuthorization_qqCallback", eventParamValue = "success")
    public void onSuccess(String msg, Object data) {
        // Uses the makeJP overload that takes two arguments directly; onFail builds an array
        // instead because it has three, one an int to box.
        JoinPoint tjp = Factory.makeJP(ajc$tjp_0, this, this, msg, data);
        MsLoginApiLogic$14.onSuccess_aroundBody1$advice(this, msg, data, tjp, QQAuthReportAspectJ.aspectOf(), (ProceedingJoinPoint) tjp);
    }

    @Override
    @QQAuthReport(eventId = "mssdk_login", eventParam = "qqAuthorization_qqCallback", eventParamValue = "fail")
    public void onFail(int code, String msg, Object errorData) {
        JoinPoint tjp = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{Conversions.intObject(code), msg, errorData});
        MsLoginApiLogic$14.onFail_aroundBody3$advice(this, code, msg, errorData, tjp, QQAuthReportAspectJ.aspectOf(), (ProceedingJoinPoint) tjp);
    }

    // Reports the QQ authorization result, then runs the original callback body
    private static final Object onSuccess_aroundBody1$advice(MsLoginApiLogic$14 _this, String msg, Object data, JoinPoint thisJoinPoint, QQAuthReportAspectJ aspectOf, ProceedingJoinPoint joinPoint) {
        // A missing annotation skips reporting but still forwards the result.
        QQAuthReport qqAuthReport = ((MethodSignature) joinPoint.getSignature()).getMethod().getAnnotation(QQAuthReport.class);
        if (qqAuthReport == null) {
            MSLog.w("d5g-QQAuthReportAspectJ ", "QQAuthReport: m为空???");
            doOnSuccess(_this, msg, data, joinPoint);
            return null;
        }
        String eventId = qqAuthReport.eventId();
        String eventParam = qqAuthReport.eventParam();
        String eventParamValue = qqAuthReport.eventParamValue();
        // extra starts as the annotation's extraStr; with this method's success annotation it is
        // left unchanged.
        String extra = qqAuthReport.extraStr();
        if ("mssdk_login".equals(eventId) && "qqAuthorization_qqCallback".equals(eventParam)) {
            Object[] args = joinPoint.getArgs();
            // Only a fail annotation replaces extra, using String.valueOf on args[1], the msg
            // argument.
            if ("fail".equals(eventParamValue)) {
                extra = String.valueOf(args[1]);
            }
        }
        MSLog.d("d5g-QQAuthReportAspectJ ", "report eventId: " + eventId + ", eventParam: " + eventParam + ", eventParamValue: " + eventParamValue + ", extra: " + extra);
        DlogReport.report(eventId, eventParam, eventParamValue, extra);
        doOnSuccess(_this, msg, data, joinPoint);
        return null;
    }

    private static final Object onFail_aroundBody3$advice(MsLoginApiLogic$14 _this, int code, String msg, Object errorData, JoinPoint thisJoinPoint, QQAuthReportAspectJ aspectOf, ProceedingJoinPoint joinPoint) {
        // Same lookup and forward-on-missing rule as the success advice.
        QQAuthReport qqAuthReport = ((MethodSignature) joinPoint.getSignature()).getMethod().getAnnotation(QQAuthReport.class);
        if (qqAuthReport == null) {
            MSLog.w("d5g-QQAuthReportAspectJ ", "QQAuthReport: m为空???");
            doOnFail(_this, code, msg, errorData, joinPoint);
            return null;
        }
        String eventId = qqAuthReport.eventId();
        String eventParam = qqAuthReport.eventParam();
        String eventParamValue = qqAuthReport.eventParamValue();
        String extra = qqAuthReport.extraStr();
        if ("mssdk_login".equals(eventId) && "qqAuthorization_qqCallback".equals(eventParam)) {
            Object[] args = joinPoint.getArgs();
            if ("fail".equals(eventParamValue)) {
                // Here eventParamValue is fail, so extra becomes the msg text; a null msg is
                // reported as "null".
                extra = String.valueOf(args[1]);
            }
        }
        MSLog.d("d5g-QQAuthReportAspectJ ", "report eventId: " + eventId + ", eventParam: " + eventParam + ", eventParamValue: " + eventParamValue + ", extra: " + extra);
        DlogReport.report(eventId, eventParam, eventParamValue, extra);
        doOnFail(_this, code, msg, errorData, joinPoint);
        return null;
    }

    private static final void doOnSuccess(MsLoginApiLogic$14 _this, String msg, Object data, JoinPoint joinPoint) {
        MSLog.i("login-ledou-MsLoginApiLogic", "qqLogin.auth ==> data: " + data);
        JSONObject params = new JSONObject();
        try {
            // data must be a String array with the openid at index 0 and the access token at index
            // 1. A different type, a null or a shorter array throws, and the catch turns that into
            // onFailure with -14003 and the exception message.
            String[] datav = (String[]) data;
            JSONObject qqCustom = new JSONObject();
            qqCustom.put("openid", datav[0]);
            qqCustom.put("accessToken", datav[1]);
            // Asks the router for the login type stored under the MsLoginApiLogic$14$1 key,
            // falling back to "Hqq" on null. A non-String result fails the cast and lands in the
            // catch.
            Object loginType = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/get", new MsLoginApiLogic$14$1(_this));
            params.put("loginType", loginType != null ? (String) loginType : "Hqq");
            params.put("custom", qqCustom);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns early so thirdLoginQQ is never called with a partly built request.
            _this.val$topCallback.onFailure(-14003, e.getMessage(), null);
            return;
        }
        // Goes through MsLoginApiLogic.getInstance() rather than the captured this$0 and hands on
        // the same top-level callback for the login outcome.
        MsLoginApiLogic.getInstance().thirdLoginQQ(params.toString(), _this.val$topCallback);
    }

    private static final void doOnFail(MsLoginApiLogic$14 _this, int code, String msg, Object errorData, JoinPoint joinPoint) {
        MSLog.i("login-ledou-MsLoginApiLogic", "qqLogin.auth() ==> fail " + code + ":" + msg);
        // The authorization failure's code, message and data are passed on unchanged.
        _this.val$topCallback.onFailure(code, msg, errorData);
    }
}
