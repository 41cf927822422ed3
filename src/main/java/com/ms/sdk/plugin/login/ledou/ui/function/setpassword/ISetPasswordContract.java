/*
 * Defines the contract for the set-password dialog: the view supplies both password entries and
 * the task, shows progress and messages, and can finish or step back, while the presenter
 * validates and submits the password.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.setpassword;

import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBasePresenter;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBaseView;

public interface ISetPasswordContract {
    interface ISetPwdView extends IMsBaseView<ISetPwdPresenter> {
        void showToast(String msg);

        void dismissSelf();

        void finish();

        void returnToLast(NormalTask task);

        String getPwdFirst();

        String getPwdSecond();

        NormalTask getNormalTask();

        void showLoadingBar();

        void closeLoadingBar();

        void hindBackButton();

    }

    interface ISetPwdPresenter extends IMsBasePresenter {
        void tryToClose();

        void tryToBack();

        void setPassword();

    }
}
