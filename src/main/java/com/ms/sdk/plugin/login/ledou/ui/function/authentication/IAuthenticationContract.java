/*
 * Pairs the authentication display view, which can only dismiss itself, with a presenter that
 * handles back and close; the view receives its presenter through IMsBaseView.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.authentication;

import com.ms.sdk.plugin.login.ledou.ui.base.IMsBasePresenter;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBaseView;

public interface IAuthenticationContract {
    interface IAuthenticationShowView extends IMsBaseView<IAuthenticationShowPresenter> {
        void dismissSelf();
    }

    interface IAuthenticationShowPresenter extends IMsBasePresenter {
        void tryToClose();

        void tryToBack();
    }
}
