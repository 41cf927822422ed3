/*
 * Pairs the change-password view and presenter: the presenter reads the three inputs through the
 * view's getters and drives toasts, loading and closing, while the view forwards button clicks to
 * the three presenter actions.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.changepassword;

import com.ms.sdk.plugin.login.ledou.ui.base.IMsBasePresenter;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBaseView;

public interface IChangePasswordContract {

    interface IChangePwdView extends IMsBaseView<IChangePwdPresenter>{
        void dismissSelf();

        void showLoadingBar();

        void closeLoadingBar();

        void showToast(String msg);

        String getOldPassword();
        String getPwdFirst();
        String getPwdSecond();
        /**
         * Takes no task; the view forwards the task it stored in beginTask.
         */
        void finishTask();
    }

    interface IChangePwdPresenter extends IMsBasePresenter{
        void tryToClose();//关闭弹窗
        void tryToBack();//返回到前一级
        void changePassword();//修改密码
    }

}
