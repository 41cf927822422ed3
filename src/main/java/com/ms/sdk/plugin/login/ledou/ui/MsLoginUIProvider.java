/*
 * Routes login-related SDK router calls onto the main thread and wires their eventual results back
 * to the caller. Most entry points first register a one-shot IResultHandler in
 * OneTimeResultCallbackMap under "login" or "phoneBindLimit", then post UI or login work to
 * MAIN_HANDLER. Whichever code finishes that flow later looks the key up and passes a
 * PluginResultBean, which the handler turns into onSuccess or onFail on the caller's
 * SDKRouterCallBack. The handler is registered before the work is posted, so it already exists
 * when the posted work starts. deleteAccount and showAuthentication only forward to other router
 * paths, and logout reports success itself.
 */
package com.ms.sdk.plugin.login.ledou.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ms.sdk.base.custom.report.sdklog.SdkLogInfo;
import com.ms.sdk.base.custom.report.sdklog.SdkLogUtils;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyUpdata;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.IResultHandler;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.callback.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.login.ledou.ui.assembler.BindPhoneAssembler;
import com.ms.sdk.plugin.login.ledou.ui.assembler.GuestLoginAssembler;
import com.ms.sdk.plugin.login.ledou.ui.function.usercenter.UserCenterDialog;

public class MsLoginUIProvider implements IProvider {

    private static final String TAG = "d5g-" + MsLoginUIProvider.class.getSimpleName();

    /**
     * Shared by every instance; posting through it runs dialogs and login calls on the main looper
     * whatever thread the router invoked the method on.
     */
    static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Nothing to prepare when the router loads the provider; all work is done per call.
     */
    @Override
    public void load(Context context) {

    }

    /**
     * 通过游客登录
     */
    public void guestLogin(final Context context, Uri uri, SDKRouterCallBack callBack) {

        //开始重定向回调
        OneTimeResultCallbackMap.put("login", new IResultHandler() {
            @Override
            public void onFinish(PluginResultBean bean) {
                MSLog.i("d5g-MsLoginUIProvider", "onFinish: " + bean);
                // Code 0 is the only success; every other code is passed to onFail unchanged,
                // together with the message and data.
                if (bean.getCode() == 0) {
                    callBack.onSuccess(bean.getMessage(), bean.getData());
                } else {
                    callBack.onFail(bean.getCode(), bean.getMessage(), bean.getData());
                }
            }
        });
        //结束重定向回调
        MSLog.i(TAG, "guestLogin");


        // Synchronous lookup whose result is cast to Boolean and unboxed, so this route must
        // return a Boolean.
        boolean isShowSafeTip = (Boolean) SDKRouter.getInstance().syncAction(context, "onlineconfig/isShowSafeTip", null);

        SdkLogUtils.info(new SdkLogInfo("mssdk_login", "isShowSafeTip", Boolean.valueOf(isShowSafeTip).toString(), ""));

        // With the safe tip on, GuestLoginAssembler (passed true) drives the UI; otherwise the
        // guest login starts directly. Its MsAccountCallback only logs, so the caller's callBack
        // is reached only through the "login" handler above.
        MAIN_HANDLER.post(isShowSafeTip ? () -> new GuestLoginAssembler(context, true).init() : () -> {
            MsLoginApiLogic.getInstance().guestLogin(new MsAccountCallback() {

                @Override
                public void onSuccess(int code, String message, Object accountBean) {
                    MSLog.d(TAG, "guestLogin -> onSuccess");
                }

                @Override
                public void onFailure(int code, String message, Object accountBean) {

                }
            });
        });

    }

    /**
     * 登录
     */
    public void login(final Context context, Uri uri, final SDKRouterCallBack callBack) {



        //开始重定向回调
        OneTimeResultCallbackMap.put("login", new IResultHandler() {
            @Override
            public void onFinish(PluginResultBean bean) {
                if (bean.getCode() == 0) {
                    callBack.onSuccess(bean.getMessage(), bean.getData());
                } else {
                    callBack.onFail(bean.getCode(), bean.getMessage(), bean.getData());
                }
            }
        });
        //结束重定向回调
        MSLog.i("d5g-MsLoginUIProvider", "login --> start");



        // Shows the loading bar first. With no cached accounts it asks
        // jiguangLogin/checkAuthEnable and opens the local-number page on success or the common
        // panel on failure. With cached accounts it goes straight to the common panel.
        Runnable loginTask = new Runnable() {
            @Override
            public void run() {
                LoadingDialogUtil.getInstance().showLoadingBar(context);
                // 是否有本地缓存的登录账号信息
                if (!MsLoginApiLogic.getInstance().hasAccountList()) {
                    // 检查是否有取号权限，有则拉起本机号码登录页，否则显示常规登录面板
                    SDKRouter.getInstance().action(context, "jiguangLogin/checkAuthEnable", null, new SDKRouterCallBack() {
                        @Override
                        public void onSuccess(String msg, Object data) {
                            MSLog.i("d5g-MsLoginUIProvider", "login showJiguangLoginPage");
                            // Only this branch hands callBack to the page directly, in addition to
                            // the "login" handler.
                            MsLoginUILogic.getInstance().showJgLoginPage(context, callBack);
                        }


                        @Override
                        public void onFail(int type, String errMsg, Object data) {
                            MSLog.i("d5g-MsLoginUIProvider", "login : " + errMsg);
                            MsLoginUILogic.getInstance().showCommonLoginPanel(context);
                        }
                    });
                } else {
                    MsLoginUILogic.getInstance().showCommonLoginPanel(context);
                }
            }
        };
        // Posted rather than run inline so the loading bar and pages are created on the main
        // thread.
        MAIN_HANDLER.post(loginTask);
    }

    /**
     * Registers the same code-0 mapping as login, then starts MsLoginApiLogic.autoLogin on the
     * main thread without opening any UI here.
     */
    public void autoLogin(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        MSLog.i(TAG, "autoLogin");

        OneTimeResultCallbackMap.put("login", new IResultHandler() {
            @Override
            public void onFinish(PluginResultBean bean) {
                if (bean.getCode() == 0) {
                    callBack.onSuccess(bean.getMessage(), bean.getData());
                } else {
                    callBack.onFail(bean.getCode(), bean.getMessage(), bean.getData());
                }
            }
        });
        MAIN_HANDLER.post(() -> MsLoginApiLogic.getInstance().autoLogin());
    }

    /**
     * 显示用户中心弹窗
     */
    public void showUserCenter(Context context, Uri uri, SDKRouterCallBack back) {
        MSLog.i("d5g-MsLoginUIProvider", "userCenter");

        // The back callback is never invoked. A code-0 result is broadcast as message 4099 "switch
        // account" with the bean's data, and any other code is only logged.
        OneTimeResultCallbackMap.put("login", new IResultHandler() {
            @Override
            public void onFinish(PluginResultBean bean) {
                MSLog.i(TAG, "onFinish: ");
                if (bean.getCode() == 0) {
                    // 登录成功
                    MsldNotifyUpdata.get()
                            .post(new MsldMessage(4099, "switch account", bean.getData()));
                } else {
                    // 登录失败
                    MSLog.e(TAG,"onFinish: 注销回调，为什么会code为失败？？？");
                }
            }
        });

        // Opens the user center in the fullscreen dialog style, starting it with an empty
        // NormalTask.
        MAIN_HANDLER.post(() -> new UserCenterDialog(context, ResourceToolsUtils.getStyle("MsSdkStyleLoginFullscreenDialog")).beginTask(new NormalTask()));

    }

    /**
     * 绑定手机
     */
    public void bindPhone(Context context, Uri uri, SDKRouterCallBack callBack) {
        MSLog.i(TAG, "bindPhone");

        // Registered under "phoneBindLimit", the key AlternativeAssembler.finish reads, not under
        // "login".
        OneTimeResultCallbackMap.put("phoneBindLimit", new IResultHandler() {
            @Override
            public void onFinish(PluginResultBean bean) {
                MSLog.i(TAG, "onFinish: " + bean.toString());
                // Code 17 broadcasts the account switch and then succeeds. Code 4100 succeeds
                // without a broadcast. Anything else fails; for example the -13001 "cancel" that
                // AlternativeAssembler sends reaches onFail.
                if (bean.getCode() == 17) {
                    //广播切换账号
                    MsldNotifyUpdata.get()
                            .post(new MsldMessage(4099, "switch account", bean.getData()));
                    callBack.onSuccess(bean.getMessage(), bean.getData());
                } else if (bean.getCode() == 4100) {
                    callBack.onSuccess(bean.getMessage(), bean.getData());

                } else {
                    callBack.onFail(bean.getCode(), bean.getMessage(), bean.getData());
                }
            }
        });
        MAIN_HANDLER.post(() -> new BindPhoneAssembler(context).init());

    }

    /**
     * Passes the caller's callback through, so the deleteAccount/show route answers it directly.
     */
    public void deleteAccount(Context context, Uri uri, SDKRouterCallBack back) {
        MSLog.i(TAG, "deleteAccount transfer");
        SDKRouter.getInstance().action(context, "deleteAccount/show", null, back);
    }

    /**
     * Logout runs on the main thread; the callback hears of it once it is done.
     */
    public void logout(Context context, Uri uri, SDKRouterCallBack back) {

        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // The callback runs in the same posted task right after this returns, so success
                // is never reported before logout has run.
                MsLoginApiLogic.getInstance().logout("1");
                back.onSuccess("logout success", null);
            }
        });
    }

    /**
     * Forwards with the caller's callback; this provider adds no result handling.
     */
    public void showAuthentication(Context context, Uri uri, SDKRouterCallBack back) {
        MSLog.i(TAG, "login UI showAuthentication");
        SDKRouter.getInstance().action(context, "policy/showAuthentication", null, back);
    }

}
