/*
 * Receives the result of the one-click authorization step that MsLoginUILogic.showJgLoginPageBody
 * starts through SDKRouter. On success, the token goes to MsLoginApiLogic.jgLogin with a
 * JgLoginCallback that keeps this object, so a later login failure can still reach the same login
 * logic and context. On failure, onFail builds an AspectJ join point and hands a JgAuthFailClosure
 * to LoginReportAspectJ.report. The real failure handling lives in onFailBody, which closes the
 * auto loading bar and falls back to the common login panel.
 */
package com.ms.sdk.plugin.login.ledou.ui;

import android.content.Context;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.view.loading.AutoLoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReport;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReportAspectJ;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class JgAuthCallback implements SDKRouterCallBack {
    /**
     * Built once in the static initializer, so it is already set before any onFail call reads it.
     */
    private static JoinPoint.StaticPart onFailJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MsLoginUILogic.java", JgAuthCallback.class);
        onFailJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFail", "com.ms.sdk.plugin.login.ledou.ui.JgAuthCallback", "int:java.lang.String:java.lang.Object", "code:msg:errorData", "", "void"), 92);
    }

    final MsLoginUILogic loginLogic;
    final Context context;

    JgAuthCallback(MsLoginUILogic loginUILogic, Context context) {
        this.loginLogic = loginUILogic;
        this.context = context;
    }

    @Override
    public void onSuccess(String token, Object obj) {
        MSLog.i("d5g-MsLoginUILogic", "jiguang授权 token: " + token);
        // The login result arrives at the new JgLoginCallback, which keeps this object for its
        // loginLogic and context.
        MsLoginApiLogic.getInstance().jgLogin(false, token, new JgLoginCallback(this));
    }

    /**
     * 授权失败
     */
    @Override
    @LoginReport(eventId = "mssdk_login",
            eventParam = "login_failed",
            eventParamValue = "OneClick")
    public void onFail(int code, String msg, Object errorData) {
        try {
            // The argument array mirrors onFail's parameters, so the report aspect can read code,
            // msg and errorData from the join point.
            JoinPoint joinPoint = Factory.makeJP(onFailJoinPoint, this, this, new Object[]{Conversions.intObject(code), msg, errorData});
            LoginReportAspectJ aspectJ = LoginReportAspectJ.aspectOf();
            // Order must match the indexes JgAuthFailClosure.run casts back: receiver, boxed code,
            // msg, errorData, join point.
            Object[] objArr = {this, Conversions.intObject(code), msg, errorData, joinPoint};
            // onFailBody runs only if the aspect invokes this closure; anything thrown on the way
            // is passed on unchanged by rethrow.
            aspectJ.report(new JgAuthFailClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onFailBody(JgAuthCallback jgAuthCallback, int code, String msg, Object errorData, JoinPoint joinPoint) {
        AutoLoadingDialogUtil.getInstance().closeLoadingBar();
        MSLog.i("d5g-MsLoginUILogic", "jiguang授权 " + " code: " + code + "  msg:" + msg);
        // Returns the user to manual login; showCommonLoginPanel posts its work to the main
        // thread, so calling it from this callback's thread is handled.
        jgAuthCallback.loginLogic.showCommonLoginPanel(jgAuthCallback.context);
    }

    /**
     * 不包装地重新抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw rethrow(...), yet it
        // always throws the given Throwable as is and never returns, and callers need not declare
        // checked exceptions.
        throw (T) thrown;
    }
}
