/*
 * Validates the number typed in the phone dialog and picks the next step from the task's phone
 * type and a server lookup of who owns the number. For resetpasswd, an owned number gets a
 * verification code sent without a token and moves on, while an unowned one only shows a toast.
 * For other types, an unowned number gets a code sent with a token and moves on. An owned one is
 * recorded on the task and handed to an alternative assembler as this dialog closes. The
 * NormalTask is shared with the view, which reads it back through getTask.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.phone;

import android.content.Context;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.bean.AlternativeBean;
import com.ms.sdk.plugin.login.ledou.bean.QueryIsBoundBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.ui.assembler.AlternativeAssembler;
import com.ms.sdk.plugin.login.ledou.util.PhoneNumberFormatUtil;
import com.ms.sdk.utils.ToastUtils;

public class PhonePresenter implements IPhoneContract.IPhonePresenter {
    private static final String TAG = "d5g-PhonePresenter";
    private IPhoneContract.IPhoneView iView;
    private NormalTask mTask;
    /**
     * Kept for building the AlternativeAssembler; PhoneDialog passes its Activity here.
     */
    private Context mContext;

    public PhonePresenter(Context context, IPhoneContract.IPhoneView view, NormalTask task) {
        mContext = context;
        iView = view;
        mTask = task;
        iView.setPresenter(this);
    }

    /**
     * 设置备选表现
     *
     * @param task
     */
    private void bindPhoneAlternative(NormalTask task) {
        // Copies the owner's phone, player id and last login time from the task into a bean, so
        // the task must already hold the lookup results; the assembler is started with init and
        // not kept here.
        MSLog.d(TAG, "bindPhoneAlternative");
        AlternativeBean alternativeBean = new AlternativeBean();
        alternativeBean.setPhone(task.getPhone());
        alternativeBean.setPid(task.getPlayerId());
        alternativeBean.setTime(task.getLoginTime());
        AlternativeAssembler addAlternative = new AlternativeAssembler(mContext, alternativeBean);
        addAlternative.init();
    }

    @Override
    public void next() {
        String phone = iView.getPhone();
        if (!PhoneNumberFormatUtil.isPhone(phone)) {
            iView.showTips(ApplicationCache.get().getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_phone_check")));
            return;
        }
        // Stored before any request because both send-code calls receive only the task, not the
        // number.
        mTask.setPhone(phone);  // 验证通过  设置phone

        iView.showLoadingBar();
        // A null phone type takes the else branch, since the literal is the receiver of equals.
        if ("resetpasswd".equals(mTask.getPhoneType())) {
            MsLoginApiLogic.getInstance().queryIsBoundByPhone(phone, new MsAccountCallback<QueryIsBoundBean>() {
                @Override
                public void onSuccess(int code, String msg, QueryIsBoundBean res) {
                    iView.closeLoadingBar();
                    // Only a positive player id lets a reset continue; the second request is sent
                    // after the loading bar has already been closed above.
                    if (res.getPlayerId() > 0) {
                        MsLoginApiLogic.getInstance()
                                .sendVerificationCodeWithoutToken(mTask, new MsAccountCallback() {
                                    @Override
                                    public void onSuccess(int code, String msg, Object res) {
                                        iView.closeLoadingBar();
                                        // The server's result code replaces the task code before
                                        // the task moves to the next step.
                                        mTask.setCode(code);
                                        iView.gotoNextStep(mTask);
                                    }

                                    @Override
                                    public void onFailure(int code, String msg, Object obj) {
                                        MSLog.e(TAG, "onFail: ");
                                        iView.closeLoadingBar();
                                        ToastUtils.showLong(msg);
                                    }
                                });
                    } else {
                        ToastUtils.showLong(ResourceToolsUtils.getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_reset_pwd_phone")));
                    }
                }

                @Override
                public void onFailure(int code, String msg, Object obj) {
                    MSLog.e(TAG, "onFail: ");
                    iView.closeLoadingBar();
                    ToastUtils.showLong(msg);
                }
            });
        } else {
            MsLoginApiLogic.getInstance()
                    .queryIsBoundByPhone(phone, new MsAccountCallback<QueryIsBoundBean>() {
                        @Override
                        public void onSuccess(int code, String msg, QueryIsBoundBean res) {
                            iView.closeLoadingBar();
                            long pid = res.getPlayerId();
                            // Zero or a negative id means no owner: for example, pid 0 sends a
                            // code with a token for binding, while pid 123 stores "123" and the
                            // last login time on the task and then opens the alternative view.
                            if (pid <= 0) {
                                // 绑定的手机号不存在  绑定新手机
                                bindNewPhone();
                            } else {
                                // 手机已经被绑定
                                mTask.setPlayerId(String.valueOf(pid));
                                mTask.setLoginTime(res.getLastLoginTime());
                                bindPhoneAlternative(mTask);
                                iView.closeLoadingBar();
                                iView.closeDialog();
                            }
                        }

                        @Override
                        public void onFailure(int code, String msg, Object obj) {
                            MSLog.e(TAG, "onFail: ");
                            iView.closeLoadingBar();
                            ToastUtils.showLong(msg);
                        }
                    });
        }
    }

    /**
     * Reached only when the lookup found no owner; the task already holds the validated number
     * from next.
     */
    private void bindNewPhone() {
        MsLoginApiLogic.getInstance().sendVerificationCodeNeedToken(mTask, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String msg, Object res) {
                MSLog.i(TAG, "onSuccess: ");
                iView.closeLoadingBar();
                mTask.setCode(code);
                iView.gotoNextStep(mTask);
            }

            @Override
            public void onFailure(int code, String msg, Object obj) {
                MSLog.e(TAG, "onFail: ");
                iView.closeLoadingBar();
                ToastUtils.showLong(msg);
            }
        });
    }

    @Override
    public NormalTask getTask() {
        return mTask;
    }

    @Override
    public void start() {
        // Only the bind type hides the back button; every other type, including null, leaves it
        // visible.
        if ("bind".equals(mTask.getPhoneType())) {
            iView.hindBackButton();
        }
    }
}
