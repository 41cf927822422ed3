/*
 * Contract between the payment dialog and its presenter: the presenter receives either the chosen
 * payment identifier or a cancel, and the view exposes loading, toast and close operations.
 */
package com.ms.sdk.plugin.payment.ledou.frame.function.pay;

import android.content.Context;

import com.ms.sdk.plugin.payment.ledou.frame.function.IMsBasePresenter;
import com.ms.sdk.plugin.payment.ledou.frame.function.IMsBaseView;

public interface IPayContract {
    interface IPayPresenter extends IMsBasePresenter {
        void next(String identify);
        void cancel();
    }

    interface IPayView extends IMsBaseView<IPayPresenter> {
        void showLoadingBar();

        void closeLoadingBar();

        void showTips(String tips);

        void closeDialog();
        void clickNext();
        Context getByContext();
    }

}
