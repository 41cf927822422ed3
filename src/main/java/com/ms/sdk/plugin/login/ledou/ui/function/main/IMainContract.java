/*
 * Declares the view and presenter pair for the phone-number login screen. The presenter reads the
 * typed phone number and the agreement checkbox from the view, and it responds through view calls
 * such as tips, agreement dialogs, the back button and a loading bar. The view receives its
 * presenter through setPresenter, which MainPresenter calls in its constructor.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.main;

import com.ms.sdk.plugin.login.ledou.ui.base.IMsBasePresenter;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBaseView;

public interface IMainContract {

    /**
     * Implementations carry out commands from the presenter. Among the members declared here,
     * getPhone and isCheckAgreementStatus are the only ones that return user input instead of
     * changing the screen.
     */
    interface IMainView extends IMsBaseView<IMainPresenter> {

        /**
         * 打开帐号密码登录
         */
        void backToSwitchAccountAssember();

        /**
         * 显示Tips
         */
        void showTips(String s);

        /**
         * 关闭弹窗
         */
        void closeDialog();

        /**
         * 获取电话号码
         */
        String getPhone();

        /**
         * 是否同意
         */
        boolean isCheckAgreementStatus();

        /**
         * 下一步
         */
        void clickNext();

        /**
         * 打开用户协议弹窗
         */
        void showUserAgreementDialog();

        /**
         * 打开隐私政策弹窗
         */
        void showPrivateAgreementDialog();

        /**
         * 打开儿童协议弹窗
         */
        void showChildPrivateAgreementDialog();

        /**
         * 是否显示返回按钮
         */
        void isShowBackButton(boolean show);

        /**
         * 显示加载框
         */
        void showLoadingBar();

        /**
         * 关闭加载框
         */
        void closeLoadingBar();
    }

    /**
     * Each method is a user action that the view forwards. Only next checks input before the view
     * is allowed to proceed.
     */
    interface IMainPresenter extends IMsBasePresenter {

        /**
         * 下一步，提交手机号登陆
         */
        void next();

        /**
         * 用户协议
         */
        void userAgreement();

        /**
         * 隐私政策
         */
        void privateAgreement();

        /**
         * 儿童隐私
         */
        void childPrivateAgreement();

        /**
         * 返回账号登陆
         */
        void back();
    }
}
