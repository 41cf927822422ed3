/*
 * Declares the view and presenter interfaces for creating a visitor account. The presenter drives
 * the request and the clipboard copy, and the view shows the result and the loading bar and can
 * close itself.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.createvisitor;

import com.ms.sdk.plugin.login.ledou.ui.base.IMsBasePresenter;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBaseView;

public interface ICreateVisitorContract {
    interface ICreateVisitorView extends IMsBaseView<ICreateVisitorPresenter> {
        void show(String username, String password);

        void showLoadingBar();

        void closeLoadingBar();

        void closeDialog();
    }

    interface ICreateVisitorPresenter extends IMsBasePresenter {
        void createVisitor();

        void copy(String visitorName, String password);
    }

}
