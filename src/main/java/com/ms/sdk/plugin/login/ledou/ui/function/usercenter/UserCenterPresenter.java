/*
 * Fills the user center view from the current login result and from the online config switches,
 * and turns button clicks into navigation. start reads the login result from MsLoginApiLogic; if
 * there is none, it shows a toast and closes. Otherwise it sets the name, id and head. Each
 * section (bind phone, create visitor, set password, real name, switch account, WeChat, delete
 * account) is then shown, filled or hidden by a boolean read through SDKRouter from an
 * "onlineconfig/..." route, sometimes combined with the player's login type. Most click handlers
 * open the target screen on the view and then close the user center.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.usercenter;

import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.data.local.LocalDataImpl;
import com.ms.sdk.plugin.login.ledou.util.RealNameFormatUtil;
import com.ms.sdk.utils.ToastUtils;

/**
 * Keeps only the view; user data is read again from MsLoginApiLogic each time start runs.
 */
public class UserCenterPresenter implements IUserCenterContract.IUserCenterPresenter {

    private final static String TAG = UserCenterPresenter.class.getSimpleName();
    private IUserCenterContract.IUserCenterView mView;

    /**
     * Registers itself with the view through setPresenter so the view can forward clicks; start
     * still has to be called separately to fill the screen.
     */
    public UserCenterPresenter(IUserCenterContract.IUserCenterView view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void tryToClose() {
        mView.finishSelf();
    }

    @Override
    public void tryToBind() {
        mView.goToBind();
        // The target screen is opened first, then the user center closes itself; the other
        // handlers keep the same order.
        mView.finishSelf();
    }

    @Override
    public void tryToSetPassword() {
        // When changing the password is not allowed, the tips text is shown and the user center
        // stays open without navigating.
        if (!MsLoginApiLogic.getInstance().isCanChangePwd()) {
            ToastUtils.showShort(MsLoginApiLogic.getInstance().getChangePwdTips());
            return;
        }
        mView.goToSetPassword();
        mView.finishSelf();
    }

    @Override
    public void tryToAuthentication() {
        mView.goToAuthentication();
        mView.finishSelf();
    }

    @Override
    public void tryToHelp() {
        // Unlike the other actions, help does not call finishSelf, so the user center stays open
        // under the help screen.
        mView.goToHelp();
    }

    @Override
    public void tryToSwitchAccount() {
        // Switching account logs out, then offers the saved accounts and the login dialog again.
        logout();
        mView.goToSwitchAccount();
        mView.finishSelf();
    }

    @Override
    public void tryToCreateVisitor() {
        mView.goToCreateVisitor();
        mView.finishSelf();
    }

    @Override
    public void tryToWeChatAuth() {
        SDKRouterCallBack sdkRouterCallBack = new SDKRouterCallBack() {
            @Override
            public void onSuccess(String s, Object o) {
                // On success the callback ignores its arguments and takes the nickname and head
                // from the login result stored in LocalDataImpl.
                LocalDataImpl localData = new LocalDataImpl();
                MsLoginResultBean loginResultBean = localData.getMsLoginResultBean();
                MsLoginResultBean.PlayerBean playerBean = loginResultBean.getPlayer();
                mView.setNickNameAndHead(playerBean.getNickname(), playerBean.getImage());
            }

            @Override
            public void onFail(int code, String message, Object data) {
                ToastUtils.showShort(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_get_info_fail"));
            }
        };
        // Starts the WeChat info sync through the router with no parameters; the outcome reaches
        // the view only through the callback above.
        SDKRouter.getInstance().action(ApplicationCache.get(), "directAccount/syncWechatInfo", null, sdkRouterCallBack);
    }

    @Override
    public void tryToDeleteAccount() {
        mView.goToDeleteAccount();
        mView.finishSelf();
    }

    private void logout() {
        MsLoginApiLogic.getInstance().logout("1");
    }

    @Override
    public void start() {
        MsLoginResultBean loginResultBean = MsLoginApiLogic.getInstance().getMsLoginResultBean();
        // Without a login result, nothing is set on the view; it is closed before any other call.
        if (loginResultBean == null) {
            ToastUtils.showShort(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_not_logged_in"));
            mView.finishSelf();
            return;
        }

        String userName = loginResultBean.getNickName();
        // A null or empty nickname falls back to the localized default user name.
        if (TextUtils.isEmpty(userName)) {
            userName = ApplicationCache.get().getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_default_username"));
        }
        // The player id is shown as text, so getPlayer must be non-null here.
        String userId = String.valueOf(loginResultBean.getPlayer().getPlayerId());
        mView.setUserInfo(userName, userId);
        String head = loginResultBean.getPlayer().getImage();
        // The head is only applied when non-empty; an empty head later makes setWeChatAuthStatus
        // receive true for isShowHead.
        if (!TextUtils.isEmpty(head)) {
            mView.setNickNameAndHead(userName, head);
        }
        String phone = loginResultBean.getPhone();
        // Each onlineconfig switch is fetched synchronously and cast to boolean, so the route has
        // to return a Boolean for the unboxing to succeed.
        boolean isDisplayBindPhone = (boolean) SDKRouter.getInstance().syncAction(ApplicationCache.get(),
                "onlineconfig/isShowPhoneBind", null);
        if (isDisplayBindPhone) {
            // 没有手机号的用户显示绑定提示，否则显示已绑定的手机号
            if (TextUtils.isEmpty(phone)) {
                mView.setBindPhoneTipsVisibility(true);
                mView.setBindState(false, null);
            } else {
                mView.setBindPhoneTipsVisibility(false);
                mView.setBindState(true, phone);
            }
        } else {
            // 配置不显示时隐藏绑定手机号
            mView.closeBindPhone();
        }
        String loginType = loginResultBean.getPlayer().getLoginType();
        boolean isDisplayVisitor = (boolean) SDKRouter.getInstance().syncAction(ApplicationCache.get(),
                "onlineconfig/isShowCreateVisitor", null);
        // Create visitor stays only when the switch is on and the login type is "Hdevice"; for
        // example, switch on with "Hphone" closes it.
        if (!isDisplayVisitor || !"Hdevice".equals(loginType)) {
            mView.closeCreateVisitor();
        }

        boolean isDisplaySetPwd = (boolean) SDKRouter.getInstance().syncAction(ApplicationCache.get(),
                "onlineconfig/isShowSetPassWord", null);
        if (isDisplaySetPwd) {
            // 用户是否有密码（1:有）
            boolean isSetPwd = loginResultBean.getAccount().getHasPassword() == 1;
            // The password state is set before the login-type check, so a "Hdevice" player with
            // the switch on gets the state and then has the row hidden.
            mView.setPasswordState(isSetPwd);
            // 非手机号或账号登录时隐藏密码设置
            if (!"Hphone".equals(loginType) && !"Huser".equals(loginType)) {
                mView.hideSetPassword();
            }
        } else {
            // 配置不显示时隐藏密码设置
            mView.hideSetPassword();
        }
        boolean isReadName = (boolean) SDKRouter.getInstance().syncAction(ApplicationCache.get(),
                "onlineconfig/isShowRealName", null);
        if (isReadName) {
            String idInfo = loginResultBean.getRealName();
            // Whether the account counts as authenticated is decided by
            // MsLoginApiLogic.isRealName, not by whether idInfo is empty.
            boolean isAuth = MsLoginApiLogic.getInstance().isRealName(loginResultBean);
            // The raw real name is passed through RealNameFormatUtil.format before display.
            mView.setAuthenticationState(isAuth, RealNameFormatUtil.format(idInfo));
        } else {
            mView.closeAuthentication();
        }
        boolean isDisplayChangeAccount = (boolean) SDKRouter.getInstance().syncAction(ApplicationCache.get(),
                "onlineconfig/isShowChangeAccount", null);
        // The switch-account and delete-account switches are passed to the view as they are, with
        // no check of the login data.
        mView.setSwichAccountStatus(isDisplayChangeAccount);
        boolean isDisplayWeChat = (boolean) SDKRouter.getInstance().syncAction(ApplicationCache.get(),
                "onlineconfig/isUserCenterShowUploadWechatInfo", null);
        // The second argument is true only when the player has no head image.
        mView.setWeChatAuthStatus(isDisplayWeChat, TextUtils.isEmpty(head));
        boolean isDisplayDeleteAccount = (boolean) SDKRouter.getInstance().syncAction(ApplicationCache.get(),
                "onlineconfig/isShowDeleteAccount", null);
        MSLog.i(TAG, "isUserCenterShowDeleteAccount: " + isDisplayDeleteAccount);
        mView.setDeleteAccountStatus(isDisplayDeleteAccount);
    }
}
