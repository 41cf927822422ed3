/*
 * Runs the guest login request for the safety dialog and reports cancellation. The view's loading
 * bar is shown before the request and closed in both callbacks; success hands control back to the
 * view through clickGuestLogin, and failure shows the server message as a tip.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.safe;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.callback.OneTimeResultCallbackMap;

public class SafePresenter implements ISafeContract.ISafePresenter {
    private final static String TAG_THIS = "SafePresenter";
    private ISafeContract.ISafeView iView;

    public SafePresenter(ISafeContract.ISafeView iView) {
        this.iView = iView;
        // Registers itself with the view so the view's clicks can reach this presenter.
        iView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void guestLogin() {
        iView.showLoadingBar();
        MsLoginApiLogic.getInstance().guestLogin(false, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String msg, Object response) {
                iView.closeLoadingBar();
                iView.clickGuestLogin();
                MSLog.i(TAG_THIS, "guestLogin onSuccess ");
            }

            @Override
            public void onFailure(int code, String msg, Object response) {
                iView.closeLoadingBar();
                iView.showTips(msg);
                MSLog.i(TAG_THIS, "guestLogin onFail code:" + code + " msg:" + msg);

            }

        });

    }

    @Override
    public void cancelLogin() {
        // Completes the callback stored under the "login" key with result code -13001 and message
        // "cancel".
        OneTimeResultCallbackMap.get("login").onFinish(new PluginResultBean(-13001, "cancel", null));

    }
}
