/*
 * Drives the login UI as a lazily created singleton: it starts one-click authorization through
 * SDKRouter, chooses which fallback login panel to show, shows tips and loading bars, and forwards
 * protocol status to the router. showJgLoginPage is wrapped for reporting by LoginReportAspectJ.
 * Its real work is in showJgLoginPageBody, which routes to "jiguangLogin/auth" and hands results
 * to a JgAuthCallback bound to this instance and context. JgAuthCallback and JgLoginCallback call
 * back into showCommonLoginPanel when authorization or login fails. Besides the singleton
 * reference, the only mutable field is the guest-timeout flag.
 */
package com.ms.sdk.plugin.login.ledou.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReport;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReportAspectJ;
import com.ms.sdk.plugin.login.ledou.ui.assembler.PhoneLoginAssembler;
import com.ms.sdk.plugin.login.ledou.ui.assembler.SwitchAccountAssembler;
import com.ms.sdk.utils.ToastUtils;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * UI、Api调用逻辑处理类
 */
public class MsLoginUILogic {

    private static final String TAG = "d5g-MsLoginUILogic";

    /**
     * 单例
     */
    private static MsLoginUILogic instance;

    /**
     * Set by setGuestLoginTimeOut and not cleared anywhere in this class, so once true it stays
     * true for the life of the singleton.
     */
    private boolean isGuestLoginTimeOut = false;
    /**
     * Built in the static initializer before showJgLoginPage can read it.
     */
    private static JoinPoint.StaticPart showJgLoginPageJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MsLoginUILogic.java", MsLoginUILogic.class);
        showJgLoginPageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "showJgLoginPage", "com.ms.sdk.plugin.login.ledou.ui.MsLoginUILogic", "android.content.Context:com.ms.sdk.base.router.sdk.SDKRouterCallBack", "context:callBack", "", "void"), 55);
    }

    private  MsLoginUILogic(){

    }

    /**
     * 获取单例
     *
     * @return 单例对象
     */
    public synchronized static MsLoginUILogic getInstance() {
        // The method is synchronized, so concurrent first calls still create just one instance.
        if (instance == null) {
            instance = new MsLoginUILogic();
        }
        return instance;
    }


    @LoginReport(eventId = "mssdk_login",
            eventParam = "login_request",
            eventParamValue = "OneClick")
    public void showJgLoginPage(Context context, SDKRouterCallBack callBack) {
        try {
            // The two-argument makeJP form exposes context and callBack to the report aspect.
            JoinPoint joinPoint = Factory.makeJP(showJgLoginPageJoinPoint, this, this, context, callBack);
            LoginReportAspectJ aspectJ = LoginReportAspectJ.aspectOf();
            // Order must match the casts in ShowJgLoginPageClosure.run: receiver, context,
            // callBack, join point.
            Object[] objArr = {this, context, callBack, joinPoint};
            // showJgLoginPageBody runs only if the aspect invokes this closure; throws come back
            // unchanged through rethrow.
            aspectJ.report(new ShowJgLoginPageClosure(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void showJgLoginPageBody(MsLoginUILogic loginLogic, Context context, SDKRouterCallBack callBack, JoinPoint joinPoint) {
        // Passes null as the route's parameter map; the authorization result goes to a new
        // JgAuthCallback tied to this instance and context.
        SDKRouter.getInstance().action(context, "jiguangLogin/auth", null, new JgAuthCallback(loginLogic, context));
    }

    public void showCommonLoginPanel(Context context) {
        // Wrapped in a Runnable so the panel is built on the main thread even when a login
        // callback calls from another thread.
        Runnable showRun = new Runnable() {
            @Override
            public void run() {
                LoadingDialogUtil.getInstance().closeLoadingBar();
                // If an account list exists, the switch-account panel is shown; with none, the
                // phone-number login panel is shown.
                if (MsLoginApiLogic.getInstance().hasAccountList()) {
                    MSLog.i(TAG, "loginPanel: 显示帐号切换界面");
                    SwitchAccountAssembler assembler = new SwitchAccountAssembler(context);
                    assembler.init();
                } else {
                    MSLog.i(TAG, "loginPanel: 显示普通手机号码登录界面");
                    PhoneLoginAssembler assembler = new PhoneLoginAssembler(context);
                    assembler.init();
                }
            }
        };

        // A new Handler on the main looper queues the work, so this method returns before the
        // panel appears.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(showRun);
    }

    public void showDenyGuestToast(Context context) {
        Toast.makeText(context, ResourceToolsUtils.getString("ms_sdk_login_ledou_deby_guest_login_tips"), Toast.LENGTH_LONG).show();
    }

    public void setGuestLoginTimeOut() {
        isGuestLoginTimeOut = true;
    }

    public boolean isGuestLoginTimeOut() {
        return isGuestLoginTimeOut;
    }

    public void showDenyGuestPayToast(Context context) {
        Toast.makeText(context, ResourceToolsUtils.getString("ms_sdk_login_ledou_deny_guest_pay_tips"), Toast.LENGTH_LONG).show();
    }

    public void saveProtocolStatus(Context context, HashMap<String, Object> bundle) {
        // No callback is given, so the caller learns nothing about whether the save worked.
        SDKRouter.getInstance().action(context, "protocol/saveProtocolStatus", bundle, null);
    }

    public boolean syncProtocolChecked(Context context) {
        boolean checked = false;
        try {
            // Any failure is swallowed and reported as false: for example, a null result makes the
            // unboxing cast throw, leaving checked false, and a non-Boolean result fails the cast
            // the same way.
            Object o = SDKRouter.getInstance().syncAction(context, "protocol/syncProtocolChecked", null);
            checked = (boolean) o;
        } catch (Exception e) {
        }

        return checked;
    }

    /**
     * 显示loadingbar
     */
    public void showLoadingBar(Activity activity) {
        LoadingDialogUtil.getInstance().showLoadingBar(activity);
    }

    /**
     * 关闭loadingbar
     */
    public void closeLoadingBar() {
        LoadingDialogUtil.getInstance().closeLoadingBar();
    }

    public void showTips(String message) {
        ToastUtils.showLong(message);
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
