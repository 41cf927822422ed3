package com.ms.sdk.plugin.login.ledou.ui.function.switchaccount;

import com.ms.sdk.plugin.login.ledou.bean.DatabaseUserBean;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBasePresenter;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBaseView;

import java.util.ArrayList;

/**
 * 切换用户Contract
 */
public interface ISwitchAccountContract {

    /**
     * Screen side of the switch-account flow; it only renders and forwards, and every decision is
     * left to the presenter. Dialogs also receive their presenter through setPresenter.
     */
    interface ISwitchAccountView extends IMsBaseView<ISwitchAccountPresenter>{

        /**
         * 选择用户完成
         */
        void selectAccountFinish();

        /**
         * 使用其他账号登陆完成
         */
        void otherAccountLoginFinish();

        /**
         * 使用用户名登陆
         * @param username username
         */
        void usernameLogin(String username);

        /**
         * 使用手机号登陆
         * @param username username
         */
        void phoneLogin(String username);

        /**
         * 刷新数据
         */
        void refreshListData();

        /**
         * @param visible 是否显示按钮
         * 设置按钮可见性
         */
        void setButtonVisibility(Boolean visible);

        /**
         * 销毁自己
         */
        void dismissSelf();

        /**
         * 显示loading
         */
        void showLoadingBar();

        /**
         * 关闭loading
         */
        void closeLoadingBar();

        /**
         * 关闭PopupWindow
         */
        void closePopupWindow();

        /**
         * 显示提示toast
         * @param message toast message
         */
        void showToast(String message);

        /**
         * 设置数据库中最近一次保存的用户信息
         * @param databaseUserBean DatabaseUserBean
         */
        void setSelectedAccount(DatabaseUserBean databaseUserBean);

        /**
         * 展示所有用户列表
         * @param list List<DatabaseUserBean>
         */
        void showAccountList(ArrayList<DatabaseUserBean> list);

        /**
         * 二次确认删除用户
         * @param playerId deleted user's playerId
         */
        void showDeleteAccountConfirmDialog(String playerId);
    }

    /**
     * Owns the account list state. isPullDown is polled by the adapter on every count and type
     * query, so it must match what the popup shows before the list is refreshed.
     */
    interface ISwitchAccountPresenter extends IMsBasePresenter {

        /**
         * 选择用户
         * @param playerId selected user's playerId
         */
        void selectAccount(String playerId);

        /**
         * 尝试关闭弹窗
         */
        void tryToClose();

        /**
         * 玩家使用此账号登陆
         */
        void login();

        /**
         * 删除用户
         * @param playerId deleted user's playerId
         */
        void deleteAccount(String playerId);

        /**
         * 确认后删除用户
         * @param playerId deleted user's playerId
         */
        void deleteAccountConfirmed(String playerId);

        /**
         * 使用其他账号登陆
         */
        void loginByOtherAccount();

        /**
         * 展开账号列表
         */
        void pullDown();

        /**
         * 收起账号列表
         */
        void pullUp();

        /**
         * 当前是否处于下拉状态
         * @return is pullDown
         */
        boolean isPullDown();
    }
}
