/*
 * Declares the help dialog's view, which shows or closes loading, toasts messages and loads HTML,
 * and its presenter, whose only action besides start is closing.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.usercenterhelp;

import com.ms.sdk.plugin.login.ledou.ui.base.IMsBasePresenter;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBaseView;

public class IUserCenterHelpContract {
    interface IUserCenterHelpView extends IMsBaseView<IUserCenterHelpPresenter> {
        void dismissSelf();

        void showLoadingBar();

        void closeLoadingBar();

        void showToast(String msg);

        /**
         * Receives the help page as an HTML string, not a URL.
         */
        void setWebViewHtmlValue(String htmlValue);

    }

    interface IUserCenterHelpPresenter extends IMsBasePresenter {
        void tryToClose();

    }
}
