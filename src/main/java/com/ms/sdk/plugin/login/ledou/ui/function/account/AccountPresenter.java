/*
 * Checks the two fields of an IAccountView and runs the account login request, driving the view's
 * loading bar, tips and login callbacks from the result. Constructing it registers it with the
 * view.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.account;

import android.text.TextUtils;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

public class AccountPresenter implements IAccoutnContract.IAccountPresenter {
    private IAccoutnContract.IAccountView iView;

    public AccountPresenter(IAccoutnContract.IAccountView iView) {
        this.iView = iView;
        iView.setPresenter(this);
    }

    @Override
    public void start() {

    }


    @Override
    public void login() {
        // Both values are read from the view again rather than cached; if either is empty, a
        // resource-based prompt is shown and no request is made.
        if (!TextUtils.isEmpty(iView.getAccount()) && !TextUtils.isEmpty(iView.getPwd())) {
            accountLogin(iView.getAccount(), iView.getPwd());
        } else {
            iView.showTips(ResourceToolsUtils.getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_account_check")));
        }

    }


    /**
     * 账号登录
     */
    private void accountLogin(String username, String password) {
        iView.showLoadingBar();
        //登录
        MsLoginApiLogic.getInstance().accountLogin(false, username, password, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String data, Object object) {
                // The loading bar is closed in both callbacks before the view is told the result.
                iView.closeLoadingBar();
                iView.login();

            }

            @Override
            public void onFailure(int code, String data, Object object) {
                iView.closeLoadingBar();
                iView.showTips(data);
            }
        });
    }

}
