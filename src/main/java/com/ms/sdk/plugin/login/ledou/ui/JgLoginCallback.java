/*
 * Handles the outcome of the one-click login that JgAuthCallback.onSuccess starts with
 * MsLoginApiLogic.jgLogin. Both onSuccess and onFailure follow the same pattern: build an AspectJ
 * join point, pack receiver, arguments and join point into a closure, and pass it to
 * LoginReportAspectJ.report so a login_success or login_failed event can be recorded around the
 * real body. Success only closes the loading bars and logs. Failure closes the auto loading bar,
 * shows a toast and sends the user back to the common login panel through the JgAuthCallback it
 * holds.
 */
package com.ms.sdk.plugin.login.ledou.ui;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.AutoLoadingDialogUtil;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReport;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReportAspectJ;
import com.ms.sdk.utils.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class JgLoginCallback extends MsAccountCallback {
    /**
     * Both static parts are created in the static initializer, before any instance can call makeJP
     * with them.
     */
    private static JoinPoint.StaticPart onSuccessJoinPoint;
    private static JoinPoint.StaticPart onFailureJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MsLoginUILogic.java", JgLoginCallback.class);
        onSuccessJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.login.ledou.ui.JgLoginCallback", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 65);
        onFailureJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.login.ledou.ui.JgLoginCallback", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 76);
    }

    /**
     * Kept only for its loginLogic and context, which onFailureBody needs to reopen the login
     * panel.
     */
    final JgAuthCallback authCallback;

    JgLoginCallback(JgAuthCallback jgAuthCallback) {
        this.authCallback = jgAuthCallback;
    }

    @Override
    @LoginReport(eventId = "mssdk_login",
            eventParam = "login_success",
            eventParamValue = "OneClick")
    public void onSuccess(int code, String msg, Object object) {
        try {
            // The boxed code and the other arguments are exposed to the report aspect through this
            // join point.
            JoinPoint joinPoint = Factory.makeJP(onSuccessJoinPoint, this, this, new Object[]{Conversions.intObject(code), msg, object});
            LoginReportAspectJ aspectJ = LoginReportAspectJ.aspectOf();
            // Index order is what JgLoginSuccessClosure.run casts back: receiver, boxed code, msg,
            // object, join point.
            Object[] objArr = {this, Conversions.intObject(code), msg, object, joinPoint};
            // onSuccessBody runs only if the aspect invokes the closure; throws are passed on
            // unchanged.
            aspectJ.report(new JgLoginSuccessClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onSuccessBody(JgLoginCallback jgLoginCallback, int code, String msg, Object object, JoinPoint joinPoint) {
        AutoLoadingDialogUtil.getInstance().closeLoadingBar();
        // Closes both loading-bar utilities, unlike onFailureBody, which closes only the auto one
        // and relies on showCommonLoginPanel to close the other on the main thread.
        LoadingDialogUtil.getInstance().closeLoadingBar();
        MSLog.i("d5g-MsLoginUILogic", "jiguang登录 onSuccess: " + code + "  msg：" + msg + "  关闭授权页");
    }

    @Override
    @LoginReport(eventId = "mssdk_login",
            eventParam = "login_failed",
            eventParamValue = "OneClick")
    public void onFailure(int code, String msg, Object object) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onFailureJoinPoint, this, this, new Object[]{Conversions.intObject(code), msg, object});
            LoginReportAspectJ aspectJ = LoginReportAspectJ.aspectOf();
            // Order must stay in step with the casts in JgLoginFailureClosure.run.
            Object[] objArr = {this, Conversions.intObject(code), msg, object, joinPoint};
            aspectJ.report(new JgLoginFailureClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onFailureBody(JgLoginCallback jgLoginCallback, int code, String msg, Object object, JoinPoint joinPoint) {
        AutoLoadingDialogUtil.getInstance().closeLoadingBar();
        MSLog.i("d5g-MsLoginUILogic", "jiguang登录 onFail: " + code + "  msg：" + msg);
        // For code 99999 the msg text is shown as is; any other code, for example 500, shows the
        // fixed localized failure string instead.
        if (code != 99999) {
            ToastUtils.showShort(ResourceToolsUtils.getString("ms_sdk_login_ledou_jg_login_fail"));
        } else {
            ToastUtils.showShort(msg);
        }
        // Reaches the UI logic and context through the stored auth callback, so a failed login
        // returns to the switch-account or phone login panel.
        jgLoginCallback.authCallback.loginLogic.showCommonLoginPanel(jgLoginCallback.authCallback.context);
    }

    /**
     * 不包装地重新抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Always throws the given Throwable unchanged; the RuntimeException return type only lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
