/*
 * Defines the view and presenter contract for a safety prompt dialog: the view shows progress and
 * tips and closes itself, while the presenter performs guest login or cancellation.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.safe;

import com.ms.sdk.plugin.login.ledou.ui.base.IMsBasePresenter;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBaseView;

public interface ISafeContract {
    interface ISafeView extends IMsBaseView<ISafePresenter> {
        void showLoadingBar();

        void closeLoadingBar();

        void showTips(String msg);

        void clickGuestLogin();

        void closeDialog();
    }

    interface ISafePresenter extends IMsBasePresenter {
        void guestLogin();

        void cancelLogin();
    }
}
