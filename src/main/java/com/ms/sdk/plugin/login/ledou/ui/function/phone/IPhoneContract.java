/*
 * Pairs the view and presenter of the phone-entry dialog: the presenter validates and submits the
 * number and exposes the shared task, while the view shows progress and tips and routes the task
 * onward or to the alternative flow.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.phone;

import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBasePresenter;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBaseView;

public interface IPhoneContract {
    interface IPhonePresenter extends IMsBasePresenter {
        void next();

        NormalTask getTask();
    }

    interface IPhoneView extends IMsBaseView<IPhonePresenter> {
        void showLoadingBar();

        void closeLoadingBar();

        void showTips(String tips);

        void hindBackButton();

        void closeDialog();

        void gotoNextStep(NormalTask task);

        void gotoAlternative(NormalTask task);

        String getPhone();
    }
}
