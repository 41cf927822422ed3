/*
 * Checks the three password fields and calls updatePassword only when they pass. A failed check
 * stops at the first rule broken and shows one toast: something empty or shorter than six
 * characters, then the two new entries differing, then the new one equal to the old. During the
 * request a loading bar is shown. Success finishes the task and dismisses the dialog; failure
 * shows the returned message and leaves the dialog open.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.changepassword;

import android.text.TextUtils;

import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

public class ChangePasswordPresenter implements IChangePasswordContract.IChangePwdPresenter{

    private IChangePasswordContract.IChangePwdView mView;

    public ChangePasswordPresenter(IChangePasswordContract.IChangePwdView mView) {
        this.mView=mView;
        mView.setPresenter(this);
    }

    /**
     * Nothing to prepare; the view already has its presenter from the constructor.
     */
    @Override
    public void start() {

    }

    @Override
    public void tryToClose() {
        // Close and back both only dismiss; the task is neither finished nor passed on here.
        mView.dismissSelf();
    }

    @Override
    public void tryToBack() {
        mView.dismissSelf();
    }

    @Override
    public void changePassword() {
        String old=mView.getOldPassword();
        String first=mView.getPwdFirst();
        String second=mView.getPwdSecond();
        // Example: new "12345" and repeat "12345" fail here, since length 5 is below 6, before the
        // two are compared.
        if(TextUtils.isEmpty(old)||TextUtils.isEmpty(first)||TextUtils.isEmpty(second)||first.length()<6||second.length()<6){
            mView.showToast(ApplicationCache.get().getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_password_length")));
            return;
        }
        // Exact, case-sensitive comparison; "Abc123" and "abc123" differ.
        if(!first.equals(second)){
            mView.showToast(ApplicationCache.get().getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_password_different")));
            return;
        }
        // Rejects a new password identical to the old one, in which case no request is made.
        if(old.equals(first)){
            mView.showToast(ApplicationCache.get().getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_new_password_same_as_old_password")));
            return;
        }
        mView.showLoadingBar();
        MsLoginApiLogic.getInstance().updatePassword(old, first, "2", new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String msg, Object o) {
                mView.closeLoadingBar();
                mView.showToast(ApplicationCache.get().getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_change_password_success")));
                // finishTask forwards the task before this dialog is dismissed.
                mView.finishTask();
                mView.dismissSelf();
            }

            @Override
            public void onFailure(int code, String msg, Object o) {
                // The message from the failure callback is shown unchanged, and the fields keep
                // their text so the user can retry.
                mView.closeLoadingBar();
                mView.showToast(msg);
            }
        });
    }
}
