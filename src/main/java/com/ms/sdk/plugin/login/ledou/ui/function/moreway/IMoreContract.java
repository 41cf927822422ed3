/*
 * Declares the view and presenter pair for the dialog that offers more login methods. The view
 * provides tips, closing and a loading bar, while the presenter adds nothing beyond the base
 * start.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.moreway;

import com.ms.sdk.plugin.login.ledou.ui.base.IMsBasePresenter;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBaseView;

public interface IMoreContract {
    interface IMoreView extends IMsBaseView<IMorePresenter> {

        /**
         * 显示Tips
         */
        void showTips(String s);

        /**
         * 关闭弹窗
         */
        void closeDialog();

        /**
         * 显示加载框
         */
        void showLoadingBar();

        /**
         * 关闭加载框
         */
        void closeLoadingBar();
    }

    interface IMorePresenter extends IMsBasePresenter {

    }
}
