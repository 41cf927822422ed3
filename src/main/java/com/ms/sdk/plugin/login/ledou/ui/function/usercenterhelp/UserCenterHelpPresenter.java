/*
 * Loads the help content for the help dialog. start shows the loading bar, requests the content
 * through MsLoginApiLogic.userCenterHelp and, on success, hands its HTML to the view. On failure
 * it logs and toasts the message, and the loading bar is closed on both paths.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.usercenterhelp;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.bean.AgreementBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

public class UserCenterHelpPresenter implements IUserCenterHelpContract.IUserCenterHelpPresenter{
    private static final String TAG = "d5g-"+UserCenterHelpPresenter.class.getSimpleName();

    private IUserCenterHelpContract.IUserCenterHelpView mView;

    public UserCenterHelpPresenter(IUserCenterHelpContract.IUserCenterHelpView view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void tryToClose() {
        mView.dismissSelf();
    }

    @Override
    public void start() {
        mView.showLoadingBar();
        MsLoginApiLogic.getInstance().userCenterHelp(new MsAccountCallback<AgreementBean>() {
            @Override
            public void onSuccess(int code, String msg, AgreementBean data) {
                // With null data, nothing is loaded into the WebView, but the loading bar still
                // closes.
                if (data != null) {
                    MSLog.i(TAG, "onSuccess version: " + data.getVersion());
                    mView.setWebViewHtmlValue(data.getContent());
                }
                mView.closeLoadingBar();
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                MSLog.i(TAG, "onFail: " + msg);
                mView.closeLoadingBar();
                // The server message is shown as is; the dialog stays open on failure.
                mView.showToast(msg);
            }
        });
    }
}
