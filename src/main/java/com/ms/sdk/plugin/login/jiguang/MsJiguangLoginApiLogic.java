/*
 * Drives one-click phone-number login through the JVerification SDK. init starts the SDK, then
 * checks whether the network supports verification and falls back to pre-fetching the number,
 * recording progress in the shared volatile JiguangStatus. In parallel, runWaitThread starts a
 * TimeWaitThread that polls that status and the IsGetOnlineConfig flag for up to about six
 * seconds. It then posts to a main-thread Handler that completes the one-shot "JIGUANG_LOGIN"
 * callback with success or -11001. loginAuth later registers the custom dialog-style auth page
 * through customAuthView and maps the SDK's verify result onto the router callback, with each step
 * reporting its outcome through jgReport.
 */
package com.ms.sdk.plugin.login.jiguang;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalInfo;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReport;
import com.ms.sdk.utils.ConvertUtils;
import com.ms.sdk.utils.ScreenUtils;
import com.ms.sdk.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static, so there is one login flow per process. JiguangStatus moves 0 → 1 → 2 or -2
 * on the normal path, and to -1 on an init failure; isInitEnd treats 2 or any negative value as
 * finished.
 */
public class MsJiguangLoginApiLogic {
    /**
     * 调试
     */
    private static final String TAG = "d5g-JiguangLoginLogic";
    /**
     * 授权页隐私协议是否勾选
     */
    public static boolean isCheck = false;
    /**
     * 是否获取到了渠道在线配置
     */
    public static boolean IsGetOnlineConfig = false;
    /**
     * 极光init/preget 计时使用
     */
    public static long startTime = 0;
    /**
     * 极光状态标识（-2:校验/预取号失败；-1:init失败；0:未初始化；1:init成功；2:校验/预取号成功）
     */
    private static volatile int JiguangStatus = 0;

    /**
     * init
     *
     * @param context
     */
    public static void init(Context context) {
        // Any exception in this block, including a null from the env-mode router call, marks init
        // as failed (-1) and reports it.
        try {
            processInitMode();
            MSLog.i(TAG, "init start --> JiguangStatus：" + JiguangStatus);
            // Returns early only when an earlier run already reached 2 or a negative status. A
            // status of 1 still counts as in progress, so a second call then starts another wait
            // thread and another SDK init.
            if (isInitEnd()) {
                return;
            }

            // 初始化状态监测线程
            runWaitThread(context);

            // The wait thread is started before the SDK call, so the callback is still completed
            // if the SDK never answers. startTime is shared with preLogin and only feeds the
            // elapsed-time logs.
            startTime = System.currentTimeMillis();
            // 2 * 1000 gives the SDK a 2000 ms timeout, and the result arrives asynchronously in
            // onResult.
            JVerificationInterface.init(context, 2 * 1000, new RequestCallback<String>() {
                @Override
                public void onResult(int code, String msg) {
                    MSLog.i(TAG, "init onResult -> code:" + code
                            + " msg:" + msg + "  time:" + (System.currentTimeMillis() - startTime));
                    // Only code 8000 is treated as success. Status 1 keeps isInitEnd false, so the
                    // wait thread keeps polling until processcheckVerify sets 2 or -2.
                    if (8000 == code) {
                        JiguangStatus = 1;
                        MSLog.i(TAG, "init onResult -> JiguangStatus：" + JiguangStatus);
                        jgReport(new NormalInfo("oneclick_init", "init_request", "init_success", ""));
                        processcheckVerify(context);
                    } else {
                        // Any other code ends init as failed, which also lets the wait thread stop
                        // waiting on the SDK.
                        JiguangStatus = -1;
                        MSLog.i(TAG, "init onResult -> JiguangStatus：" + JiguangStatus);
                        jgReport(new NormalInfo("oneclick_init", "init_request", "init_fail", msg));
                    }
                }
            });
        } catch (Exception e) {
            JiguangStatus = -1;
            MSLog.i(TAG, "init -> fail");
            e.printStackTrace();
            jgReport(new NormalInfo("oneclick_init", "init_request", "init_fail", "exception:" + e.getMessage()));
        }

    }

    /**
     * 处理初始化模式
     */
    private static void processInitMode(){
        // The router result is unboxed straight to int, so a null return throws here and is caught
        // by init's handler.
        int envMode = (Integer) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getEnvMode", null);
        // Debug mode is turned on for any non-zero environment mode or when SDK logging is
        // enabled; it is not turned off here.
        if (envMode != 0
                || MSLog.isLogEnable()) {
            //设置SDK的debug模式,是否开启调试,true为开启,False为关闭
            JVerificationInterface.setDebugMode(true);
        }
    }

    /**
     * 校验网络环境是否支持
     *
     * @param context
     */
    private static void processcheckVerify(Context context) {
        try {
            boolean checkVerifyEnable = checkVerifyEnable(context);
            MSLog.i(TAG, "init onResult -> checkVerifyEnable 网络检查: " + checkVerifyEnable);
            // A supported network goes straight to status 2 without pre-fetching the number.
            if (checkVerifyEnable) {
                JiguangStatus = 2;
                jgReport(new NormalInfo("oneclick_checkverify", "checkverify", "checkverify_true", ""));
            } else {
                // Status is set to -2 before preLogin starts, and -2 already counts as finished in
                // isInitEnd. The wait thread may therefore report before preLogin's own result
                // replaces it with 2.
                JiguangStatus = -2;
                jgReport(new NormalInfo("oneclick_checkverify", "checkverify", "checkverify_false", ""));
                preLogin(context);
            }
        } catch (Exception e) {
            // An exception during the check is handled like an unsupported network: status -2, a
            // failure report, then the preLogin fallback.
            JiguangStatus = -2;
            MSLog.i(TAG, "processcheckVerify e: " + e.getMessage());
            jgReport(new NormalInfo("oneclick_checkverify", "checkverify", "checkverify_false", e.getMessage()));
            preLogin(context);
        }
    }

    /**
     * preget 预取号调用
     *
     * @param context
     */
    public static void preLogin(Context context) {
        try {
            MSLog.d(TAG, "prelogin start");
            startTime = System.currentTimeMillis();
            // Uses a 2000 ms timeout. Code 7000 is the only result that sets status 2; any other
            // code or a thrown exception leaves it at -2.
            JVerificationInterface.preLogin(context, 2 * 1000, new PreLoginListener() {
                @Override
                public void onResult(int code, String message) {
                    if (7000 == code) {
                        JiguangStatus = 2;
                        jgReport(new NormalInfo("oneclick_preget", "perget_phoneNum", "预取号", "perget_successs"));
                    } else {
                        JiguangStatus = -2;
                        jgReport(new NormalInfo("oneclick_preget", "perget_phoneNum", "预取号", "perget_fail"));
                    }
                    MSLog.d(TAG, "预取号 prelogin code: " + code + "  msg: " + message
                            + "  JiguangStatus: " + JiguangStatus + "  time:" + (System.currentTimeMillis() - startTime));
                }
            });
        } catch (Exception e) {
            JiguangStatus = -2;
            MSLog.i(TAG, "preLogin e: " + e.getMessage());
            jgReport(new NormalInfo("oneclick_preget", "perget_phoneNum", "预取号", "perget_fail"));
        }
    }

    /**
     * 运行初始化等待线程
     */
    public static void runWaitThread(Context context) {
        try {

            // Bound to the main looper, so handleMessage, and with it the JIGUANG_LOGIN callback,
            // runs on the UI thread whatever thread started the wait.
            Handler mainHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // what 1 is the only message handled, and each TimeWaitThread sends it once,
                    // so every runWaitThread call can try to complete the callback.
                    if (msg.what == 1) {
                        MSLog.i(TAG, "runWaitThread -- JiguangStatus ：" + JiguangStatus);
                        // If no JIGUANG_LOGIN callback is registered when the message arrives, the
                        // result is dropped.
                        if (OneTimeResultCallbackMap.contain("JIGUANG_LOGIN")) {
                            // Success (code 0) needs both status 2 and the online switch on. For
                            // example, status 2 with the switch off gives -11001 with
                            // online_config_not_open, while status -1, -2 or a still-pending 1
                            // gives -11001 with init_fail.
                            if (isCheckPass() && isOneClickLogin(context)) {
                                OneTimeResultCallbackMap.get("JIGUANG_LOGIN").onFinish(new PluginResultBean(0, null, null));
                            } else {
                                String msg_temp = "init_fail";
                                if (isCheckPass()) {
                                    msg_temp = "online_config_not_open";
                                }
                                OneTimeResultCallbackMap.get("JIGUANG_LOGIN").onFinish(new PluginResultBean(-11001, msg_temp, null));
                            }
                        }
                    }
                }
            };

            TimeWaitThread timeWaitThread = new TimeWaitThread(mainHandler);
            timeWaitThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化等待线程
     */
    static class TimeWaitThread extends Thread {

        /**
         * 500 ms per sleep and at most 12 sleeps bound the wait at about 6000 ms plus the loop's
         * own overhead.
         */
        private int sleepTime = 500;
        private int count = 0;
        private int maxCount = 12;

        private Handler mainHandler;

        public TimeWaitThread(Handler mainHandler) {
            this.mainHandler = mainHandler;
        }

        @Override
        public void run() {//写线程的执行逻辑
            try {
                // Keeps waiting while either the online config flag is false or the SDK has not
                // reached a final status. IsGetOnlineConfig is only read in this class.
                while (!IsGetOnlineConfig  || !isInitEnd()) {

                    MSLog.i(TAG, "TimeWaitThread count: " + count);
                    // The limit is checked before the increment, so count runs from 0 to 11
                    // through twelve sleeps and the loop breaks when it reaches 12. The message is
                    // sent whether the conditions were met or the limit was hit.
                    if (count >= maxCount) {
                        break;
                    }
                    count++;
                    sleep(sleepTime);
                }

                MSLog.i(TAG, "TimeWaitThread  count: " + count + "  IsGetOnlineConfig:" + IsGetOnlineConfig + "  JiguangStatus:" + JiguangStatus);
                mainHandler.sendEmptyMessage(1);
            } catch (Exception e) {
                // An interrupted sleep lands here, and then no message is sent, so this thread
                // does not complete the callback.
                MSLog.i(TAG, "TimeWaitThread e: " + e.getMessage());
            }
        }
    }

    /**
     * 判断验证是否通过
     *
     * @return
     */
    public static boolean isCheckPass() {
        // Only 2 counts as passed; status 1 means init succeeded but verification is still
        // pending.
        return JiguangStatus == 2;
    }

    /**
     * 判断验证是否失败
     *
     * @return
     */
    public static boolean isCheckFail() {
        // Covers both -1 (init failed) and -2 (verification or number pre-fetch failed).
        return JiguangStatus < 0;
    }

    /**
     * 判断初始化是否结束
     *
     * @return
     */
    public static boolean isInitEnd() {
        // False only for status 0 and 1.
        return isCheckPass() || isCheckFail();
    }

    /**
     * 获取在线配置是否开启一键登录:true为开，false为关
     *
     * @return
     */
    public static boolean isOneClickLogin(Context context) {
        boolean isOneClickLogin = false;
        try {
            // A null router result, or any exception such as a non-Boolean value failing the cast,
            // leaves the default false, so the switch reads as off.
            Object object = SDKRouter.getInstance().syncAction(context, "onlineconfig/isOneClickLogin", null);
            if (object != null) {
                isOneClickLogin = (Boolean) object;
            }
        } catch (Exception e) {
        }
        MSLog.i(TAG, "在线配置开关 isOneClickLogin ："+isOneClickLogin);
        return isOneClickLogin;
    }

    /**
     * 检测当前网络环境是否支持一键登录，异常时返回false
     *
     * @param context
     * @return
     */
    public static boolean checkVerifyEnable(Context context) {
        boolean result = false;
        try {
            // Any exception from the SDK is printed and returned as false, which
            // processcheckVerify treats as an unsupported network.
            result = JVerificationInterface.checkVerifyEnable(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 拉起授权页，并等待用户授权，结果通过 callBack 回调。
     */
    public static void loginAuth(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        try {
            // Any auth page still open is closed before a new one is configured and launched.
            JVerificationInterface.dismissLoginAuthActivity();
            MSLog.i(TAG, "loginAuth start ");
            // A null uri throws here, and the catch below turns it into a -14003 failure callback.
            // Missing query parameters arrive as null and keep customAuthView's defaults.
            customAuthView(context, uri.getQueryParameter("agreement_checked"), uri.getQueryParameter("jiguang_logo"), callBack);
            LoginSettings loginSettings = new LoginSettings();
            loginSettings.setAutoFinish(true);// 设置登录完成后是否自动关闭授权页
            // 15 * 1000 sets a 15000 ms timeout for the auth request.
            loginSettings.setTimeout(15 * 1000);// 设置超时时间，单位毫秒
            // Page events only track the checkbox. cmd 7 clears isCheck, and cmd 8 shows the
            // unselected-agreement toast when the box is still unchecked.
            loginSettings.setAuthPageEventListener(new AuthPageEventListener() {
                @Override
                public void onEvent(int cmd, String msg) {
                    if (6 == cmd) {//勾选协议
                        isCheck = true;
                    } else if (7 == cmd) {
                        isCheck = false;
                    } else if (8 == cmd) {
                        if (!isCheck){
                            ToastUtils.showShort(ResourceToolsUtils.getString("ms_sdk_login_ledou_tips_un_select_agreement"));
                        }
                    }
                    MSLog.d(TAG, "授权页监听2  code = " + cmd + ", msg = " + msg + "  isCheck:" + isCheck);
                }
            });

            JVerificationInterface.loginAuth(context, loginSettings, new VerifyListener() {
                @Override
                public void onResult(final int code, final String content, String operator) {
                    MSLog.d(TAG, "授权页监听1  code = " + code + ", token = " + (6000 == code ? "***" : content) + " operator = " + operator);
                    // isCheck is reset on every result, so the next auth page starts from
                    // agreementChecked or from false.
                    isCheck = false;
                    // 6000 passes content, the token masked in the log above, to onSuccess.
                    if (6000 == code) {
                        jgReport(new NormalInfo("oneclick_authorize", "authorize_request", "authorize_successs", ""));
                        if (callBack != null) {
                            callBack.onSuccess(content, "");
                        }
                    } else if (6002 == code) {
                        jgReport(new NormalInfo("oneclick_authorize", "authorize_request", "authorize_cancel", content));
                        if (callBack != null) {
                            callBack.onFail(-13001, ResourceToolsUtils.getString("ms_sdk_login_ledou_jg_login_cancle"), "");
                        }
                    } else {
                        jgReport(new NormalInfo("oneclick_authorize", "authorize_request", "authorize_fail", content));
                        // Code 2005 is only reported and logged, so the callback gets neither
                        // onSuccess nor onFail for it; every other code maps to -14003.
                        if (2005 == code) {
                            //请求超时，仅记录日志
                            MSLog.d(TAG, "loginAuth请求超时");
                        } else {
                            if (callBack != null) {
                                callBack.onFail(-14003, ResourceToolsUtils.getString("ms_sdk_login_ledou_jg_login_fail"), "");
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            // An exception reports the failure, passes its message as the third argument of onFail
            // and resets isCheck.
            MSLog.i(TAG, "loginAuth e: " + e.getMessage());
            jgReport(new NormalInfo("oneclick_authorize", "authorize_request", "authorize_fail", e.getMessage()));
            if (callBack != null) {
                callBack.onFail(-14003, ResourceToolsUtils.getString("ms_sdk_login_ledou_jg_login_fail"), e.getMessage());
            }
            isCheck = false;
        }

    }


    /**
     * 关闭授权页
     */
    public static void closeAuth() {
        try {
            // Failures while dismissing are only logged.
            JVerificationInterface.dismissLoginAuthActivity();
        } catch (Exception e) {
            MSLog.i(TAG, "closeAuth e: " + e.getMessage());
        }
    }

    /**
     * 自定义授权页
     */
    public static void customAuthView(final Context context, String agreementChecked, String jiguangLogo, final SDKRouterCallBack callBack) {
        // Only builds and registers the UI config; the page itself is opened by the loginAuth call
        // that follows.
        try {
            ScreenUtils.isPortrait();
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context ).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            final int screenHeightDp = (int) (dm.heightPixels / dm.density);
            MSLog.i(TAG, "customAuthView screenHeightDp:" + screenHeightDp + "    " + dm.heightPixels / dm.density);
            // <editor-fold defaultstate="collapsed" desc="窗口显示位置">
            int dialogsWidth = 320;
            // Passed to setDialogTheme as a 320 by 275 dialog with zero offsets.
            int dialogsHeight = 275;
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="手机号">

            ImageView phoneIcon = new ImageView(context);
            RelativeLayout.LayoutParams phoneIconLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The phone icon is centred vertically, 15 dp from the left edge of the number
            // background.
            phoneIconLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            phoneIconLayoutParams.setMargins(ConvertUtils.dp2px(15f), 0, 0, 0);
            phoneIcon.setLayoutParams(phoneIconLayoutParams);
            phoneIcon.setImageResource(ResourceToolsUtils.getMipmap("ms_sdk_login_ledou_ui_ic_login_iphone"));


            TextView phoneTextView = new TextView(context);
            phoneTextView.setText("+86");
            phoneTextView.setTextColor(Color.BLACK);
            phoneTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            RelativeLayout.LayoutParams phoneTextViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The +86 label sits 60 dp in and 12 dp down, to the right of the icon.
            phoneTextViewLayoutParams.setMargins(ConvertUtils.dp2px(60f), ConvertUtils.dp2px(12f), 0, 0);
            phoneTextView.setLayoutParams(phoneTextViewLayoutParams);


            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="手机号背景">

            RelativeLayout relativeLayout = new RelativeLayout(context);
            relativeLayout.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_login_ledou_ui_bg_jglogin_phone_bg"));
            // A 290 by 60 dp panel placed at 15,79 dp holds the icon and the +86 label. The SDK's
            // own number field is positioned separately by setNumFieldOffsetX and
            // setNumFieldOffsetY.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(290f), ConvertUtils.dp2px(60f));
            layoutParams.setMargins(ConvertUtils.dp2px(15f), ConvertUtils.dp2px(79f), 0, 0);
            relativeLayout.setLayoutParams(layoutParams);
            relativeLayout.addView(phoneTextView);
            relativeLayout.addView(phoneIcon);

            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="关闭按钮">

            ImageButton closeDialogButton = new ImageButton(context);
            closeDialogButton.setImageResource(ResourceToolsUtils.getMipmap("ms_sdk_login_ledou_ui_ic_login_close_s"));
            closeDialogButton.setBackgroundColor(Color.TRANSPARENT);
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.setMargins(0, 0, ConvertUtils.dp2px(10f), 0);
            // Aligned to the parent's right edge with a 10 dp right margin.
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            closeDialogButton.setLayoutParams(layoutParams2);

            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="其他登陆方式">

            TextView otherTextView = new TextView(context);
            otherTextView.setText("其他登录方式");
            otherTextView.setTextColor(Color.parseColor("#3593ff"));
            otherTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ConvertUtils.dp2px(67f),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // A 67 dp wide link placed at 126,244 dp inside the dialog.
            layoutParams3.setMargins(ConvertUtils.dp2px(126), ConvertUtils.dp2px(244f), 0, 0);
            otherTextView.setLayoutParams(layoutParams3);

             // <editor-fold defaultstate="collapsed" desc="协议 toast">
            final Toast uncheckedToast= Toast.makeText(context, ResourceToolsUtils.getString("ms_sdk_login_ledou_jg_agree_toast"), Toast.LENGTH_SHORT);
            // This centred toast is handed to enableHintToast for the unchecked-agreement hint.
            uncheckedToast.setGravity(Gravity.CENTER, 0, 0);

            // <editor-fold defaultstate="collapsed" desc="协议">
            final String privacyHtml1 = "file:///" + SDKRouter.getInstance().syncAction(
                    context,"protocol/getProtocolLoacalPath",new HashMap<String,Object>(){{ put("type",1);}});
            final String privacyHtml2 = "file:///" + SDKRouter.getInstance().syncAction(
                    context,"protocol/getProtocolLoacalPath",new HashMap<String,Object>(){{ put("type",2);}});
            MSLog.i(TAG, "customAuthView agreement html:" + privacyHtml1+"  "+privacyHtml2);

            // "1" checks the box, any other non-null value unchecks it, and null keeps whatever
            // isCheck already holds.
            if (agreementChecked!=null){
                isCheck = agreementChecked.equals("1");
            }

            MSLog.i(TAG, "customAuthView isCheck:" + isCheck);


            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="Logo">
            String logoImage = "ms_sdk_login_ledou_ui_ic_login_logo_l";
            // A supplied logo name replaces the default resource name as given.
            if (jiguangLogo!=null){
                logoImage = jiguangLogo;
            }
            // </editor-fold>

            // <editor-fold defaultstate="collapsed" desc="一键登录">

            final PrivacyBean privacyBean1 = new PrivacyBean(ResourceToolsUtils.getString("ms_sdk_login_ledou_jg_privacy_one"),
                    privacyHtml1, "、");
            final PrivacyBean privacyBean2 = new PrivacyBean(ResourceToolsUtils.getString("ms_sdk_login_ledou_jg_privacy_two"),
                    privacyHtml2, "、");
            // Two agreement entries in this order, each carrying the separator 、 as given.
            List<PrivacyBean> privacyBeanList = new ArrayList<PrivacyBean>();
            privacyBeanList.add(privacyBean1);
            privacyBeanList.add(privacyBean2);

            MSLog.i(TAG, "customAuthView logoName:" + logoImage);
            // Logo size uses integer division: 107/2 gives 53 and 260/2 gives 130.
            // setPrivacyState(isCheck) shows the checkbox in the state just derived from
            // agreementChecked.
            JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder()
                    .setDialogTheme(dialogsWidth, dialogsHeight, 0, 0, false)
                    .setAuthBGImgPath("ms_sdk_login_ledou_ui_bg_fillet")
                    .setNavHidden(true)
                    .setLogoImgPath(logoImage)
                    .setLogoOffsetY(12)
                    .setLogoHeight((int)(107/2))
                    .setLogoWidth((int)(260/2))
                    .setNumFieldOffsetX(113)
                    .setNumFieldOffsetY(91)
                    .setNumberColor(Color.BLACK)
                    .setNumberSize(16)
                    .setLogBtnText("手机一键登录")
                    .setLogBtnImgPath("ms_sdk_login_ledou_ui_bg_jglogin_custom")
                    .setLogBtnOffsetY(151)
                    .setLogBtnWidth(290)
                    .setSloganOffsetX(75)
                    .setSloganOffsetY(114)
                    .setSloganTextColor(0xFF878585)
                    .setPrivacyTopOffsetY(203)
                    .setPrivacyOffsetX(15)
                    .setAppPrivacyColor(0xFF878585, 0xFF3593FF)
                    .setPrivacyNameAndUrlBeanList(privacyBeanList)
                    .setPrivacyText(ResourceToolsUtils.getString("ms_sdk_login_ledou_jg_privacy_text"),"")
                    .setPrivacyTextSize(11)
                    .setPrivacyTextCenterGravity(false)
                    .setPrivacyState(isCheck)
                    .setPrivacyWithBookTitleMark(false)
                    .setPrivacyTextWidth(275)
                    .setCheckedImgPath("umcsdk_useragreementbox_checked")
                    .setUncheckedImgPath("umcsdk_useragreementbox_unchecked")
                    .setPrivacyCheckboxSize(15)
                    .setPrivacyCheckboxInCenter(false)
                    .enableHintToast(true, uncheckedToast)
                    .addCustomView(otherTextView, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            MSLog.i(TAG, "--------> 其他方式登录 ");
                            // Tapping the other-login link only logs and reports; nothing here
                            // calls loginAuth's callBack.
                            jgReport(new NormalInfo("mssdk_login", "loginPanel_MSSDKLogin", ResourceToolsUtils.getString("ms_sdk_login_ledou_jg_custom_btn"), ""));
                        }
                    })
                    .addCustomView(closeDialogButton, true, new JVerifyUIClickCallback() {
                        @Override
                        public void onClicked(Context context, View view) {
                            MSLog.i(TAG, "--------> 返回 ");
                            // The close button's click only logs and reports a cancel.
                            jgReport(new NormalInfo("oneclick_authorize", "authorize_request", "authorize_cancel", ""));
                        }
                    })
                    .addCustomView(relativeLayout, false, null)
                    .build());
        } catch (Exception e) {
            // Any failure while building the UI, for example a context that is not an Activity, is
            // only logged, and loginAuth still goes on to launch the page.
            MSLog.i(TAG, "customAuthView e: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 上报
     *
     * @param normalInfo
     */
    @NormalReport
    public static void jgReport(NormalInfo normalInfo) {
    }

    /**
     * 获取同意协议的状态
     */
    private static boolean syncProtocolChecked(Context context) {
        boolean isProtocolChecked = false;
        try {
            isProtocolChecked = (Boolean) SDKRouter.getInstance().syncAction(context, "protocol/syncProtocolChecked", null);
        } catch (Exception e) {
        }
        return isProtocolChecked;
    }

    /**
     * 无权限时结束初始化
     */
    @NormalReport
    public static void initNoPermission(final Context context) {


        // Marks init as failed without calling the SDK. The wait thread below then only waits for
        // the online config flag and returns -11001 with init_fail.
        JiguangStatus = -1;
        MSLog.i(TAG, "init no permission --> JiguangStatus：" + JiguangStatus);
        // 初始化状态监测线程
        runWaitThread(context);

        jgReport(new NormalInfo("oneclick_init", "init_request", "init_fail", "init_fail_no_permission"));
    }

    /**
     * 初始化异常时结束初始化
     *
     * @param context
     * @param exception
     */
    @NormalReport
    public static void initException(final Context context, String exception) {


        // Ends the same way as initNoPermission, but is reported under the phone-privileges event
        // together with the exception text.
        JiguangStatus = -1;
        MSLog.i(TAG, "init Exception --> JiguangStatus：" + JiguangStatus +"，exception："+exception);
        // 初始化状态监测线程
        runWaitThread(context);

        jgReport(new NormalInfo("oneclick_init", "oneclick_getPhonePrivileges", "getPhonePrivileges_fail", "exception:" + exception));
    }
}
