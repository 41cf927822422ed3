/*
 * Handles the response of a user-centre request. onSuccess first reports a fixed event through the
 * report path, then asks RefreshUserInfo to refresh the profile fields that the stored login
 * result lacks. onFailure forwards a fixed error code to the caller's SDKRouterCallBack. onSuccess
 * pairs a static part, prepared in the class initializer, with this call to form an AspectJ join
 * point. It hands that to onSuccess_aroundBody1, which reports and then calls
 * onSuccess_aroundBody0 to do the actual work.
 */
package com.ms.sdk.plugin.login.ledou;

import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.login.ledou.custom.report.DlogReport;
import com.ms.sdk.plugin.login.ledou.custom.report.wechat.WeChatAuthReport;
import com.ms.sdk.plugin.login.ledou.custom.report.wechat.WeChatAuthReportAspectJ;
import com.ms.sdk.plugin.login.ledou.data.ILocalData;
import com.ms.sdk.plugin.login.ledou.data.local.LocalDataImpl;
import com.ms.sdk.plugin.login.ledou.fuction.RefreshUserInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class MsLoginApiLogic$24 extends MsRequestCallback {
    /**
     * Holds the kind and signature of onSuccess. initJoinPoints builds it once per class, so each
     * call only adds this instance and its arguments.
     */
    private static JoinPoint.StaticPart onSuccessStaticPart;
    final MsLoginApiLogic loginApiLogic;
    /**
     * onFailure reports through callBack. The success body instead hands target to the nested
     * MsLoginApiLogic$24$1 callback.
     */
    final SDKRouterCallBack callBack;

    MsLoginApiLogic$24(MsLoginApiLogic loginApiLogic, SDKRouterCallBack callBack) {
        super();
        this.loginApiLogic = loginApiLogic;
        this.callBack = callBack;
    }

    static {
        // Runs before any instance exists, so onSuccessStaticPart is already set when onSuccess
        // builds its join point.
        MsLoginApiLogic$24.initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MsLoginApiLogic.java", MsLoginApiLogic$24.class);
        onSuccessStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$24",
                        "int:java.lang.String:java.lang.Object", "i:s:o", "", "void"), 1352);
    }

    @Override
    @WeChatAuthReport(eventId = "mssdk_userCentre", eventParam = "userCentre_WeChatnickname_success")
    public void onSuccess(int code, String msg, Object data) {
        // Conversions.intObject boxes code, so the argument array is [code, msg, data], the order
        // the report code relies on when it reads arguments by index.
        JoinPoint joinPoint = Factory.makeJP(onSuccessStaticPart, this, this, new Object[]{Conversions.intObject(code), msg, data});
        onSuccess_aroundBody1(this, code, msg, data, joinPoint, WeChatAuthReportAspectJ.aspectOf(),
                (ProceedingJoinPoint) joinPoint);
    }

    // Woven report advice: reports the annotated event, then runs the original body.
    private static final Object onSuccess_aroundBody1(MsLoginApiLogic$24 target, int code, String msg, Object data,
            JoinPoint joinPoint, WeChatAuthReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
        MSLog.i("d5g-WeChatAuthReportAspectJ", "reportLoginRequest: ");
        WeChatAuthReport annotation = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod()
                .getAnnotation(WeChatAuthReport.class);
        // With no annotation nothing is reported, but the body still runs, so the login flow does
        // not depend on reporting.
        if (annotation == null) {
            MSLog.w("d5g-WeChatAuthReportAspectJ", "WeChatAuthReport: m\u4e3a\u7a7a???");
            onSuccess_aroundBody0(target, code, msg, data, proceedingJoinPoint);
            return null;
        }
        String eventId = annotation.eventId();
        String eventParam = annotation.eventParam();
        String eventParamValue = annotation.eventParamValue();
        String extra = annotation.extraStr();
        // Here the event is mssdk_userCentre with a userCentre param, which matches neither test.
        // Control takes the else branch and reports the annotation values unchanged.
        if (("mssdk_WeChatAuthorization".equals(eventId) || "mssdk_login".equals(eventId))
                && "WeChatAuthorization_WeChatCallback".equals(eventParam)) {
            Object[] args = proceedingJoinPoint.getArgs();
            if ("fail".equals(eventParamValue)) {
                // the failure message is the second argument
                extra = String.valueOf(args[1]);
            }
            DlogReport.report(eventId, eventParam, eventParamValue, extra);
        } else {
            MSLog.i("d5g-WeChatAuthReportAspectJ",
                    "report: \u901a\u7528\u7684\u6570\u636e\u4e0a\u62a5(\u56e0\u65e0\u7279\u6b8a\u5904\u7406,\u4e0d\u505a\u9884\u89e3\u6790,\u65e0\u533a\u5206\u5730\u8fdb\u884c\u4e0a\u62a5)");
            DlogReport.report(annotation.eventId(), annotation.eventParam(), annotation.eventParamValue(),
                    annotation.extraStr());
        }
        MSLog.d("d5g-WeChatAuthReportAspectJ",
                "report eventId: " + eventId + ", eventParam: " + eventParam + ", eventParamValue: " + eventParamValue + ", extra: " + extra);
        onSuccess_aroundBody0(target, code, msg, data, proceedingJoinPoint);
        return null;
    }

    private static final void onSuccess_aroundBody0(MsLoginApiLogic$24 target, int code, String msg, Object data, JoinPoint joinPoint) {
        MSLog.i("login-ledou-MsLoginApiLogic", "onSuccess: " + code + " s:" + msg);
        // authTag is a bit mask of missing profile fields: 2 for an empty nickname and 4 for an
        // empty avatar, with null counted as empty by TextUtils.isEmpty. Example: an empty
        // nickname with an avatar set gives 2, both empty gives 2 | 4 = 6, and both present leaves
        // 0.
        int authTag = 0;
        // A fresh LocalDataImpl reads both values from the locally saved login result on every
        // call.
        ILocalData iLocalData = new LocalDataImpl();
        String nickName = iLocalData.getMsLoginResultBean().getNickName();
        String avatar = iLocalData.getMsLoginResultBean().getPlayer().getImage();
        if (TextUtils.isEmpty(nickName)) {
            authTag = 0 | 2;
        }
        if (TextUtils.isEmpty(avatar)) {
            authTag |= 4;
        }
        RefreshUserInfo.refreshUserInfo(6, authTag, new MsLoginApiLogic$24$1(target, msg, data));
    }

    @Override
    public void onFailure(int code, String msg, Object data) {
        MSLog.i("login-ledou-MsLoginApiLogic", "onFailure: " + code + " s:" + msg);
        // The incoming code is only logged. The caller always gets -11001 together with the
        // original msg and data.
        callBack.onFail(-11001, msg, data);
    }
}
