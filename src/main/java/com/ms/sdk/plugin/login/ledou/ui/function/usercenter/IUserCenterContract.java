/*
 * Declares the contract between the user center view and its presenter. The presenter takes the
 * user's button clicks through its tryTo methods, plus start from the base presenter. It answers
 * by calling the view's go-to methods to open another screen, finishSelf to close, and the set,
 * hide and close methods to fill in or remove each section.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.usercenter;

import com.ms.sdk.plugin.login.ledou.ui.base.IMsBasePresenter;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBaseView;

public interface IUserCenterContract {

    interface IUserCenterView extends IMsBaseView<IUserCenterPresenter> {

        void goToBind();

        void goToSetPassword();

        void goToAuthentication();

        void goToHelp();

        void goToSwitchAccount();

        void goToCreateVisitor();

        void finishSelf();

        void setUserInfo(String userName, String userId);

        /**
         * In the presenter, isShowHead is true when the player has no head image, and false when
         * one is already set.
         */
        void setWeChatAuthStatus(boolean isShow, boolean isShowHead);

        void setNickNameAndHead(String nickName, String head);

        void setSwichAccountStatus(boolean isShow);

        void setDeleteAccountStatus(boolean isShow);

        void goToDeleteAccount();

        /**
         * The presenter passes null for phoneNum whenever isBind is false.
         */
        void setBindState(boolean isBind, String phoneNum);

        void setPasswordState(boolean isSet);

        void setAuthenticationState(boolean isAuthentication, String realName);

        void hideSetPassword();

        void setSetPasswordVisibility(Boolean isVisibility);

        void closeCreateVisitor();

        void closeAuthentication();

        void closeBindPhone();

        void setBindPhoneTipsVisibility(boolean isVisibility);
    }

    interface IUserCenterPresenter extends IMsBasePresenter {

        /**
         * 点击关闭按钮，不注销账号
         */
        void tryToClose();

        /**
         * 用户点击绑定操作
         */
        void tryToBind();

        /**
         * 用户点击设置密码按钮
         */
        void tryToSetPassword();

        /**
         * 用户点击实名验证按钮
         */
        void tryToAuthentication();

        /**
         * 用户点击帮助按钮
         */
        void tryToHelp();

        /**
         * 用户点击切换账号按钮
         */
        void tryToSwitchAccount();

        void tryToCreateVisitor();

        void tryToWeChatAuth();

        void tryToDeleteAccount();
    }
}
