/*
 * Carries out the verification-code step for a NormalTask. checkCode picks a server call from the
 * task's code and phoneType. Each callback then turns off the loading bar. On success it sets a
 * new task code and shows the next dialog or ends the flow; on failure it clears the input and
 * shows a tip. reSendCode picks the tokenless or token API by phoneType and restarts the countdown
 * on success. The dialog calls start once after construction, and start may send the flow straight
 * back.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.verification;

import android.content.Context;
import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.utils.ToastUtils;

/**
 * 验证码界面业务类
 */
public class VerificationPresenter implements IVerificationContract.IVerificationPresenter {
    private static final String TAG = "d5g-VerificationPresenter";
    private static String sOldVerificationCode;
    private static String sOldPhoneNumber;
    private Context mContext;
    /**
     * Package-private so VerificationPresenter$8 can reach the view and the task directly.
     */
    IVerificationContract.IVerificationView mView;
    NormalTask mTask;

    /**
     * Registers itself with the view immediately, so the view has its presenter before any input
     * callback runs.
     */
    public VerificationPresenter(Context context, IVerificationContract.IVerificationView homeView,
                                 NormalTask task) {
        mContext = context;
        mView = homeView;
        mTask = task;
        mView.setPresenter(this);
    }


    /**
     * Uses mTask, not the task argument, for both the phone type and the request. login and
     * resetpasswd use the call without a token; every other type uses the one needing a token.
     * Failures only show a toast.
     */
    @Override
    public void reSendCode(NormalTask task) {
        String phoneType = mTask.getPhoneType();
        if ("login".equals(phoneType) || "resetpasswd".equals(phoneType)) {
            MsLoginApiLogic.getInstance().sendVerificationCodeWithoutToken(mTask, new MsAccountCallback() {
                @Override
                public void onSuccess(int code, String msg, Object object) {
                    MSLog.i(TAG, "onSuccess: ");
                    mView.updateCountDown();
                }

                @Override
                public void onFailure(int code, String msg, Object object) {
                    MSLog.e(TAG, "onFailure: ");
                    ToastUtils.showLong(msg);
                }
            });
        }else {
            MsLoginApiLogic.getInstance().sendVerificationCodeNeedToken(mTask, new MsAccountCallback() {
                @Override
                public void onSuccess(int code, String msg, Object object) {
                    MSLog.i(TAG, "onSuccess: ");
                    mView.updateCountDown();
                }

                @Override
                public void onFailure(int code, String msg, Object object) {
                    MSLog.e(TAG, "onFailure: ");
                    ToastUtils.showLong(msg);
                }
            });
        }


    }

    /**
     * Branch order matters: task code 10 wins over any phoneType, and check_bind or replace is
     * tested before bind. For example, a task with code 10 and phoneType bind goes to
     * bindReplacePhoneToServer. An unknown type stores the code, sets task code 1 and moves on
     * without a server check.
     */
    @Override
    public void checkCode(String code) {
        // if  task  code == 10;
        if (10 == mTask.getCode()) {
            bindReplacePhoneToServer(mTask.getPhone(), code);
        } else if ("check_bind".equals(mTask.getPhoneType()) || "replace".equals(mTask.getPhoneType())) {
            checkCodeToServer(code);
        } else if ("bind".equals(mTask.getPhoneType())) {
            bindPhoneToServer(code);
        } else if ("resetpasswd".equals(mTask.getPhoneType())) {
            // Stored on the task before the check; resetPwd's success path hands this same task to
            // the next dialog.
            mTask.setVerification(code);
            resetPwd(code);

        } else if ("login".equals(mTask.getPhoneType())) {
            phoneLogin(code);
        } else {
            mTask.setCode(1);
            mTask.setVerification(code);
            mView.closeDialog();
            mView.showNextDialog(mTask);
        }

    }

    /**
     * On success sets task code 4100 and ends the whole flow through finish rather than the next
     * dialog. On failure clears the input and goes through handlingError, which may redirect.
     */
    private void bindPhoneToServer(String code) {
        MSLog.i(TAG, "bindPhoneToServer: ");
        mView.showLoadingBar();
        MsLoginApiLogic.getInstance().bindPhone(mTask.getPhone(), code, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String msg, Object object) {
                MSLog.i(TAG, "onSuccess: ");
                mView.closeLoadingBar();
                ToastUtils.showShort(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_bind_success"));
                mTask.setCode(4100);
                mView.finish(mTask);
                mView.closeDialog();
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                MSLog.i(TAG, "onFailure: ");
                mView.closeLoadingBar();
                mView.cleanCode();
                handlingError(code, msg);

            }
        });
    }

    /**
     * Binds mTask's phone with the code. On success it also deletes the stored user for
     * originPhone and the current player id, then ends the flow with code 4100. Failures only show
     * the tip.
     */
    private void bindReplacePhoneToServer(String originPhone, String newPhoneCode) {
        MSLog.i(TAG, "bindReplacePhoneToServer: ");
        mView.showLoadingBar();
        MsLoginApiLogic.getInstance().bindPhone(mTask.getPhone(), newPhoneCode, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String msg, Object object) {
                MSLog.i(TAG, "onSuccess: ");
                mView.closeLoadingBar();
                ToastUtils.showShort(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_bind_success"));
                String playerId = MsLoginApiLogic.getInstance().getMsLoginResultBean().getPlayer().getPlayerId();
                MsLoginApiLogic.getInstance().deleteUserByPhoneAndPlayerId(originPhone, playerId);
                mTask.setCode(4100);
                mView.finish(mTask);
                mView.closeDialog();

            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                MSLog.i(TAG, "onFailure: ");
                mView.closeLoadingBar();
                mView.cleanCode();
                mView.showTips(msg);
            }
        });
    }

    /**
     * With a new phone set, two calls are chained: verify the new phone's code, then
     * changeBindPhone with the new phone and code plus the old phone and the task's stored
     * verification code. Without a new phone, the code is stored on the task and only the old
     * phone is verified. So a code stored by that branch is what a later pass with a new phone
     * sends as the old code. Either success sets code 4100 and shows the next dialog.
     */
    private void checkCodeToServer(String code) {
        mView.showLoadingBar();
        String oldPhone = mTask.getPhone();
        String oldVerficationCode = mTask.getVerification();
        String newPhone = mTask.getNewPhone();
        if (!TextUtils.isEmpty(newPhone)) {
            MsLoginApiLogic.getInstance().checkVerificationCodeNeedToken(newPhone, code, new MsAccountCallback() {
                @Override
                public void onSuccess(int code1, String msg, Object object) {
                    MSLog.i(TAG, "验证码获取完成后，新手机号验证");
                    MsLoginApiLogic.getInstance().changeBindPhone(newPhone, code, oldPhone, oldVerficationCode, new MsAccountCallback() {
                        @Override
                        public void onSuccess(int code, String msg, Object object) {
                            MSLog.i(TAG, "验证码获取完成后，新手机号验证成功");
                            mView.closeLoadingBar();
                            mTask.setCode(4100);
                            mView.showNextDialog(mTask);
                            mView.closeDialog();
                        }

                        @Override
                        public void onFailure(int code, String msg, Object object) {
                            MSLog.i(TAG, "验证码获取完成后，新手机号验证失败");
                            mView.closeLoadingBar();
                            mView.cleanCode();
                            // Wrapped so an exception while handling the error is only logged and
                            // the callback returns normally.
                            try {
                                handlingError(code, msg);
                            } catch (Exception e) {
                                MSLog.e(TAG, "验证码返回信息解析失败", e);
                            }


                        }
                    });

                }

                @Override
                public void onFailure(int code, String msg, Object object) {
                    MSLog.i(TAG, "验证码获取完成后，新手机号失败");
                    mView.closeLoadingBar();
                    mView.cleanCode();
                    mView.showTips(msg);

                }
            });
        } else {
            MSLog.i(TAG, "验证码获取完成后，旧手机号验证");
            mTask.setVerification(code);
            MsLoginApiLogic.getInstance().checkVerificationCodeNeedToken(oldPhone, code, new MsAccountCallback() {
                @Override
                public void onSuccess(int code1, String msg, Object object) {
                    MSLog.i(TAG, "验证码获取完成后，旧手机号成功");
                    mView.closeLoadingBar();
                    mTask.setCode(4100);
                    mView.showNextDialog(mTask);
                    mView.closeDialog();

                }

                @Override
                public void onFailure(int code, String msg, Object object) {
                    MSLog.i(TAG, "验证码获取完成后，旧手机号失败");
                    mView.closeLoadingBar();
                    mView.cleanCode();
                    mView.showTips(msg);

                }
            });

        }

    }

    /**
     * Only verifies the code; unlike the other success paths, it leaves the task code unchanged
     * before showing the next dialog.
     */
    private void resetPwd(String code) {
        MSLog.i(TAG, "resetPwd: ");
        mView.showLoadingBar();
        MsLoginApiLogic.getInstance().checkVerificationCodeWithoutToken(mTask.getPhone(), code, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String msg, Object object) {
                MSLog.i(TAG, "onSuccess: ");
                mView.closeLoadingBar();
                mView.closeDialog();
                mView.showNextDialog(mTask);
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                MSLog.i(TAG, "onFailure: ");
                mView.closeLoadingBar();
                mView.cleanCode();
                mView.showTips(msg);
            }
        });
    }

    /**
     * 手机验证码登录
     */
    private void phoneLogin(String code) {
        // Results go to VerificationPresenter$8, which works on this presenter's view and task.
        mView.showLoadingBar();
        MsLoginApiLogic.getInstance().phoneLogin(false, mTask.getPhone(), code, new VerificationPresenter$8(this));
    }


    /**
     * The message is always shown; server code 2014 also sets task code 4099 and moves to the next
     * dialog.
     */
    private void handlingError(int code, String msg) {
        mView.showTips(msg);
        if (code == 2014) {
            mTask.setCode(4099);
            mView.showNextDialog(mTask);
            mView.closeDialog();
        }
    }

    /**
     * For task code 4098 (logged as TAST_CODE_BACK), the dialog closes right after being shown and
     * the flow returns to the previous step. Any other code leaves it waiting for input.
     */
    @Override
    public void start() {
        if (mTask.getCode() == 4098) {
            MSLog.i(TAG, "start: mTask.getCode() == TAST_CODE_BACK");
            mView.closeDialog();
            mView.returnToLast(mTask);
        }
    }


}
