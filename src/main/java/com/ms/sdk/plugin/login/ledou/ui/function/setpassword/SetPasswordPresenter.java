/*
 * Validates the two password entries and sends either a reset or a set request, depending on the
 * task's set-password type. The view supplies the entries and shows the loading bar and messages;
 * after a successful request the presenter calls the view's finish, which moves the task forward.
 * start only hides the back button, and only for type 3.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.setpassword;

import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

public class SetPasswordPresenter implements ISetPasswordContract.ISetPwdPresenter {
    private static final String TAG = "d5g-SetPasswordPresenter";

    private ISetPasswordContract.ISetPwdView mView;
    private NormalTask task;

    public SetPasswordPresenter(ISetPasswordContract.ISetPwdView mView, NormalTask task) {
        this.mView = mView;
        this.task = task;
        mView.setPresenter(this);
    }

    @Override
    public void tryToClose() {
        mView.dismissSelf();
    }

    @Override
    public void tryToBack() {
        mView.dismissSelf();
    }

    @Override
    public void setPassword() {
        String pwd_0 = mView.getPwdFirst();
        String pwd_1 = mView.getPwdSecond();
        // Length is checked before equality, so mismatched short entries report the length
        // message: "abc12" and "abc123" fail on the five-character first entry, while "abcdef" and
        // "abcdeg" reach the mismatch check.
        if (TextUtils.isEmpty(pwd_0) || TextUtils.isEmpty(pwd_1) || pwd_0.length() < 6 || pwd_1.length() < 6) {
            mView.showToast(ApplicationCache.get().getString(ResourceToolsUtils.getStringId(
                    "ms_sdk_login_ledou_password_length")));
        } else if (!pwd_0.equals(pwd_1)) {
            mView.showToast(ApplicationCache.get().getString(ResourceToolsUtils.getStringId(
                    "ms_sdk_login_ledou_password_different")));
        } else {
            // The loading bar is shown once here and closed in every branch below, including both
            // callbacks and the unknown-type path.
            mView.showLoadingBar();
            if (4 == task.getSetPwdType()) {
                //服务端重置密码
                MSLog.i(TAG, "setPassword: TASK_CODE_RESET_PWD == task.getSetPwdType() 重置密码");
                // Type 4 sends the task's phone and verification value with the new password; on
                // success the view shows a message and finishes.
                MsLoginApiLogic.getInstance().resetPassowrd(task.getPhone(), task.getVerification(),
                        pwd_0, new MsAccountCallback() {
                            @Override
                            public void onSuccess(int code, String msg, Object response) {
                                mView.closeLoadingBar();
                                mView.showToast(ApplicationCache.get().getString(ResourceToolsUtils.getStringId(
                                        "ms_sdk_login_ledou_reset_password_success")));
                                mView.finish();
                            }

                            @Override
                            public void onFailure(int code, String msg, Object response) {
                                mView.closeLoadingBar();
                                mView.showToast(msg);
                            }
                        });
            } else if (3 == task.getSetPwdType()) {
                MSLog.i(TAG, "向服务端请求设置密码");
                //服务端设置密码
                MsLoginApiLogic.getInstance().updatePassword(null, pwd_0, "1", new MsAccountCallback() {
                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        mView.closeLoadingBar();
                        mView.showToast(ApplicationCache.get().getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_set_password_success")));
                        mView.dismissSelf();
                        mView.finish();
                    }

                    @Override
                    public void onFailure(int code, String msg, Object response) {
                        mView.closeLoadingBar();
                        mView.showToast(msg);
                    }
                });
            }else{
                // Any other type only logs and closes the loading bar, leaving the dialog open
                // with no message to the user.
                MSLog.e(TAG, "setPassword:异常情况，既没走设置密码逻辑，也没走重置密码逻辑");
                mView.closeLoadingBar();
            }

        }
    }


    @Override
    public void start() {
        // For type 3 the back button is hidden, so that dialog can only be closed or submitted.
        if (3 == task.getSetPwdType()) {
            mView.hindBackButton();
        }
    }
}
