/*
 * Splits the bind-confirm-phone screen in two: the presenter handles the verification request,
 * back, close and dialing, while the view offers dismissal, a loading bar, toasts, the phone
 * number label and three ways to pass the NormalTask on: next, last or finish.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.bindconfirmphone;

import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBasePresenter;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBaseView;

public interface IBindConfirmPhoneContract {

    interface IConfirmPhonePresenter extends IMsBasePresenter {
        void getVerification();

        void tryToClose();

        void tryToBack();

        void call(String phone);
    }

    interface IConfirmPhoneView extends IMsBaseView<IConfirmPhonePresenter> {
        void showToast(String msg);

        void dismissSelf();

        void showLoadingBar();

        void closeLoadingBar();

        void showNextDialog(NormalTask task);

        void returnLastDialog(NormalTask task);

        void finishTask(NormalTask task);

        void setPhoneNumber(String phone);
    }

}
