/*
 * Pairs the bound-phone view and presenter: the view exposes the UI actions the presenter drives,
 * the presenter exposes the two button actions, and the view gets its presenter through the
 * inherited setPresenter.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.bindstate;

import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBasePresenter;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBaseView;

public interface IBindStateContract {

    interface IBindStateView extends IMsBaseView<IBindStatePresenter> {

        void dismissSelf();

        void showLoadingBar();

        void closeLoadingBar();

        void showToast(String msg);

        void showNextDialog(NormalTask task);

        void finishTask(NormalTask task);

        /**
         * Receives text that has already been formatted, and shows it as is.
         */
        void setPhoneNumber(String phone);
    }

    interface IBindStatePresenter extends IMsBasePresenter {
        void changePhone();
        void tryToClose();
    }
}
