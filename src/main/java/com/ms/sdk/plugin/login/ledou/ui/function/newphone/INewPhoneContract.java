/*
 * Pairs the view and presenter for the dialog that takes a replacement phone number: the presenter
 * reacts to back, close and next, and drives the view through loading, hint, input and task
 * hand-off calls, reading the typed number back through getPhone.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.newphone;

import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBasePresenter;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBaseView;

public interface INewPhoneContract {
    interface INewPhonePresenter extends IMsBasePresenter {
        void tryToBack();

        void tryToClose();

        void next();
    }

    interface INewPhoneView extends IMsBaseView<INewPhonePresenter> {
        void showLoadingBar();

        void closeLoadingBar();

        void dismissSelf();

        void showToast(String message);

        void showOldPhoneHint(String phone);

        void showInputValue(String phone);

        void returnLastDialog(NormalTask task);

        void finish(NormalTask task);

        void finishTask(NormalTask task);

        String getPhone();
    }
}
