/*
 * Declares the two roles of the account-login screen: a presenter asked to log in, and a view that
 * supplies the input and shows progress, tips and the final result.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.account;

import com.ms.sdk.plugin.login.ledou.ui.base.IMsBasePresenter;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBaseView;

/**
 * 账号登录
 */
public interface IAccoutnContract {
    interface IAccountPresenter extends IMsBasePresenter {

        /**
         * 登录
         */
        void login();
    }

    interface IAccountView extends IMsBaseView<IAccountPresenter> {
        void showLoadingBar();

        void closeLoadingBar();

        void showTips(String msg);

        void closeDialog();

        void login();

        String getAccount();

        String getPwd();


    }
}
