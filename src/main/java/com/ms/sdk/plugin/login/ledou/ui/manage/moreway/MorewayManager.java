/*
 * Builds the alternative-login buttons from an online configuration and handles their clicks.
 * start reads a map of login type to display position, keeps only entries whose value parses to a
 * non-zero integer, and sorts them by that value. From the main dialog it adds the first two
 * buttons plus a "more ways" button; from the more dialog it adds the rest. Each button's listener
 * runs the matching login flow. A successful login closes the host dialog through the
 * MorewayInterface, and a failed one shows the error message there.
 */
package com.ms.sdk.plugin.login.ledou.ui.manage.moreway;

import android.app.Activity;
import android.view.View;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.AutoLoadingDialogUtil;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.ui.assembler.GuestLoginAssembler;
import com.ms.sdk.plugin.login.ledou.ui.assembler.UsernameLoginAssembler;
import com.ms.sdk.plugin.login.ledou.ui.function.moreway.MoreDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * D5G 进阶登录方式管理
 *
 */
public class MorewayManager {

    private static final String TAG = "d5g-login-ui-MorewayManager";

    // 来源于界面
    public static final int FROM_MAINDIALOG = 1;

    /**
     * start treats any value other than FROM_MAINDIALOG exactly like this one.
     */
    public static final int FROM_MOREDIALOG = 2;

    // 来宾按钮
    private final int FAST_LOGIN = 1;

    // 账号登录按钮
    private final int ACCOUNT_LOGIN = 2;

    // 更多按钮
    private final int MORE_LOGIN = 3;

    // "qq"登录
    private final int QQ_LOGIN = 4;

    // "微信"登录
    private final int WECHAT_LOGIN = 5;

    // "fanbook"登录
    private final int FANBOOK_LOGIN = 6;

    /**
     * Callback into the hosting dialog; every button, tip and close request goes through it.
     */
    private MorewayInterface morewayInterface;

    private Activity activity;

    /**
     * Both arguments are stored as given; start and every login flow use them without a null
     * check.
     */
    public MorewayManager(Activity activity, MorewayInterface morewayInterface) {
        this.morewayInterface = morewayInterface;
        this.activity = activity;
    }

    /**
     * Call once per dialog after the host view exists, because it adds buttons through
     * morewayInterface and does not clear earlier ones.
     */
    public void start(int from) {
        // The router returns a map keyed by login type ("fast", "account", "qq", "wechat",
        // "fanbook"), with each value a string giving the button's position.
        Map onlineMap = (Map) SDKRouter.getInstance().syncAction(activity, "onlineconfig/getMoreLoginMethod", null);

        HashMap<String, String> map;
        // A null result is treated as an empty configuration, so the fallback below applies.
        if (onlineMap == null) {
            map = new HashMap<String, String>();
        } else {
            map = (HashMap<String, String>) onlineMap;
        }
        MSLog.d(TAG, map.toString());
        // 容错处理, 配置全为关闭状态, 默认打开账号登录方式
        if (map.size() == 0) {
            map.put("account", "2");
        }
        // For example, {"qq":"3","fast":"1","account":"2","wechat":"0"} becomes [fast(1),
        // account(2), qq(3)] after the sort; wechat is dropped because its value is 0.
        ArrayList<LoginType> list = transMap2List(map);
        MSLog.d(TAG, list.toString());
        // 配置存在显示进阶登录方式按钮
        if (list.size() > 0) {
            morewayInterface.setMoreWayVisibility(View.VISIBLE);
        } else {
            MSLog.d(TAG, "配置不是整型或者配置都为关闭");
            morewayInterface.setMoreWayVisibility(View.GONE);
            return;
        }
        // Sorts in ascending order of the configured value, so smaller numbers appear first.
        // Entries with equal values keep the HashMap's iteration order.
        Collections.sort(list, new Comparator<LoginType>() {
            @Override
            public int compare(LoginType lhs, LoginType rhs) {
                return lhs.index - rhs.index;
            }
        });

        // 若配置的方式大于2，最多显示2个选项+更多方式，若配置方式只有2个不显示"更多方式"按钮
        if (list.size() > 2) {
            // With the example list, the main dialog gets three slots: fast, account and "more".
            // The more dialog gets one slot: qq.
            if (from == FROM_MAINDIALOG) {
                morewayInterface.setLoginMethodCounts(3);
                for (int i = 0; i < 2; i++) {
                    swichLoginType(list.get(i).type);
                }
                addMoreWayButton();
            } else {
                // The more dialog shows only the entries from the third onward, because the first
                // two already appear on the main dialog.
                morewayInterface.setLoginMethodCounts(list.size() - 2);
                for (int i = 2; i < list.size(); i++) {
                    swichLoginType(list.get(i).type);
                }
            }
        } else {
            // With two or fewer entries, both dialogs show all of them and no "more" button is
            // added.
            morewayInterface.setLoginMethodCounts(list.size());
            for (int i = 0; i < list.size(); i++) {
                swichLoginType(list.get(i).type);
            }
        }
    }

    /**
     * Returns 0 for null or for any string that Integer.parseInt rejects, such as "abc" or " 3". A
     * result of 0 drops the entry in transMap2List.
     */
    private int checkFormat(String strValue) {
        int value = 0;
        try {
            if (strValue != null) {
                value = Integer.parseInt(strValue);
            }
        } catch (NumberFormatException e) {
            MSLog.e(TAG, e.getMessage());
        }
        return value;
    }

    /**
     * A type string that matches none of these names adds no button.
     */
    private void swichLoginType(String type) {
        if ("fast".equals(type)) {
            addQuickLoginButton();
        } else if ("account".equals(type)) {
            addAccountLoginButton();
        } else if ("qq".equals(type)) {
            addQQLoginButton();
        } else if ("wechat".equals(type)) {
            addWechatLoginButton();
        } else if ("fanbook".equals(type)){
            addFanbookLoginButton();
        }
    }

    /**
     * 配置Map转成List对象，忽略非整型或为0的配置
     * @param map
     * @return LoginType List
     */
    private ArrayList<LoginType> transMap2List(HashMap<String, String> map) {
        ArrayList<LoginType> lists = new ArrayList<LoginType>();
        Iterator iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String type = (String) iterator.next();
            int index = checkFormat(map.get(type));
            // Negative values are kept and sort before positive ones.
            if (index != 0) {
                lists.add(new LoginType(type, index));
            }
        }
        return lists;
    }

    /**
     * Pairs a configuration key with its parsed position; index is the only sort key.
     */
    private class LoginType {

        String type;

        int index;

        LoginType(String type, int index) {
            this.type = type;
            this.index = index;
        }
    }

    // 添加样式1快速登录
    private void addQuickLoginButton() {
        morewayInterface.addLoginButton(ResourceToolsUtils.getMipmap("ms_sdk_login_ledou_ui_ic_login_fast"), ResourceToolsUtils.getString("ms_sdk_login_ledou_tv_login_fast"), new MyClickListener(FAST_LOGIN));
    }

    // 添加样式1账号登录
    private void addAccountLoginButton() {
        morewayInterface.addLoginButton(ResourceToolsUtils.getMipmap("ms_sdk_login_ledou_ui_ic_login_account"), ResourceToolsUtils.getString("ms_sdk_login_ledou_tv_login_user"), new MyClickListener(ACCOUNT_LOGIN));
    }

    // 添加登录方式样式1更多方式按钮
    private void addMoreWayButton() {
        morewayInterface.addLoginButton(ResourceToolsUtils.getMipmap("ms_sdk_login_ledou_ui_ic_moreways"), ResourceToolsUtils.getString("ms_sdk_login_ledou_text_more_way"), new MyClickListener(MORE_LOGIN));
    }

    // 添加样式1"qq"登录
    private void addQQLoginButton() {
        morewayInterface.addLoginButton(ResourceToolsUtils.getMipmap("ms_sdk_login_ledou_ui_ic_qq"), ResourceToolsUtils.getString("ms_sdk_login_ledou_text_more_qq_login"), new MyClickListener(QQ_LOGIN));
    }

    // 添加样式1"微信"登录
    private void addWechatLoginButton() {
        morewayInterface.addLoginButton(ResourceToolsUtils.getMipmap("ms_sdk_login_ledou_ui_ic_wechat"), ResourceToolsUtils.getString("ms_sdk_login_ledou_text_more_wechat_login"), new MyClickListener(WECHAT_LOGIN));
    }

    // 添加"Fanbook"登录
    private void addFanbookLoginButton() {
        morewayInterface.addLoginButton(ResourceToolsUtils.getMipmap("ms_sdk_login_ledou_ui_ic_fanbook"), ResourceToolsUtils.getString("ms_sdk_login_ledou_text_more_fanbook_login"), new MyClickListener(FANBOOK_LOGIN));
    }

    /**
     * One instance per button. The constructor's type chooses which login flow onClick runs.
     */
    private class MyClickListener implements View.OnClickListener {

        private int type = FAST_LOGIN;

        public MyClickListener(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // A type that matches no case does nothing.
            switch (type) {
                case FAST_LOGIN:
                    quickLogin();
                    break;

                case ACCOUNT_LOGIN:
                    accountLogin();
                    break;

                case MORE_LOGIN:
                    moreLogin();
                    break;

                case QQ_LOGIN:
                    qqLogin();
                    break;

                case WECHAT_LOGIN:
                    wechatLogin();
                    break;

                case FANBOOK_LOGIN:
                    fanbookLogin();
                    break;
            }
        }
    }

    /**
     * Guest login. The online switch decides between showing a safety-tip flow and logging in
     * directly.
     */
    private void quickLogin() {

        // 游客登录安全提示信息开关设置, 是否安全提示
        boolean isShowSafeTip = (Boolean) SDKRouter.getInstance().syncAction(activity, "onlineconfig/isShowSafeTip", null);
        // When the tip is on, the guest flow is handed to GuestLoginAssembler and this dialog
        // closes at once, without waiting for any result.
        if (isShowSafeTip) {
            // 拉出我们自己的提示框
            new GuestLoginAssembler(activity, false).init();
            morewayInterface.closeDialog();
        } else {
            // The loading bar is closed in both callbacks. On failure the dialog stays open and
            // shows the message, so the user can pick another way.
            LoadingDialogUtil.getInstance().showLoadingBar(activity);
            MsLoginApiLogic.getInstance().guestLogin(false, new MsAccountCallback() {

                @Override
                public void onSuccess(int code, String message, Object extra) {
                    MSLog.i(TAG, "guestLogin onSuccess");
                    LoadingDialogUtil.getInstance().closeLoadingBar();
                    morewayInterface.closeDialog();
                }

                @Override
                public void onFailure(int code, String message, Object extra) {
                    MSLog.i(TAG, "guestLogin onFail code:" + code + " msg:" + message);
                    LoadingDialogUtil.getInstance().closeLoadingBar();
                    morewayInterface.showTips(message);
                }
            });
        }
    }


    /**
     * Opens the username login UI, then closes the current dialog.
     */
    private void accountLogin() {
        UsernameLoginAssembler accountLoginAssembler = new UsernameLoginAssembler(activity);
        accountLoginAssembler.init();
        morewayInterface.closeDialog();
    }

    /**
     * Opens the dialog that lists the remaining methods, then closes this one. That dialog builds
     * its buttons with FROM_MOREDIALOG.
     */
    private void moreLogin() {
        MoreDialog moreDialog = new MoreDialog(activity);
        moreDialog.show();
        morewayInterface.closeDialog();
    }

    /**
     * qq 登录
     */
    private void qqLogin(){
        // Same loading, success and failure pattern as guest login, but through the QQ login call.
        LoadingDialogUtil.getInstance().showLoadingBar(activity);
        MsLoginApiLogic.getInstance().qqLogin(activity, false, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String message, Object extra) {
                MSLog.i(TAG, "qqLogin onSuccess ");
                LoadingDialogUtil.getInstance().closeLoadingBar();
                morewayInterface.closeDialog();
            }

            @Override
            public void onFailure(int code, String message, Object extra) {
                MSLog.i(TAG, "qqLogin onFail code:" + code + " msg:" + message);
                LoadingDialogUtil.getInstance().closeLoadingBar();
                morewayInterface.showTips(message);
            }
        });
    }
    private void wechatLogin(){
        // WeChat and Fanbook use AutoLoadingDialogUtil with setAutoShutDown instead of
        // LoadingDialogUtil, and close it in both callbacks.
        AutoLoadingDialogUtil.getInstance().setAutoShutDown().showLoadingBar(activity);
        MsLoginApiLogic.getInstance().wechatLogin(activity, false, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String message, Object extra) {
                MSLog.i(TAG, "wechatLogin onSuccess ");
                AutoLoadingDialogUtil.getInstance().closeLoadingBar();
                morewayInterface.closeDialog();
            }

            @Override
            public void onFailure(int code, String message, Object extra) {
                MSLog.i(TAG, "wechatLogin onFail code:" + code + " msg:" + message);
                AutoLoadingDialogUtil.getInstance().closeLoadingBar();
                morewayInterface.showTips(message);
            }
        });
    }

    private void fanbookLogin(){
        AutoLoadingDialogUtil.getInstance().setAutoShutDown().showLoadingBar(activity);
        MsLoginApiLogic.getInstance().fanbookLogin(activity, false, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String message, Object extra) {
                MSLog.i(TAG, "fanbook onSuccess ");
                AutoLoadingDialogUtil.getInstance().closeLoadingBar();
                morewayInterface.closeDialog();
            }

            @Override
            public void onFailure(int code, String message, Object extra) {
                MSLog.i(TAG, "fanbook onFail code:" + code + " msg:" + message);
                AutoLoadingDialogUtil.getInstance().closeLoadingBar();
                morewayInterface.showTips(message);
            }
        });
    }
}
