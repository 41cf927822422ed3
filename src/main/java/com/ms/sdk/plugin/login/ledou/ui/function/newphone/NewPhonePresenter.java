/*
 * Handles the replacement-phone step. It validates the typed number and asks the server whether
 * the number already belongs to a player. If it does not, the presenter records the number on the
 * task and requests a verification code before moving on. Back and close dismiss the view and set
 * a task code before handing the task backward or ending the flow. The NormalTask passed in is
 * shared with the dialog and the following steps, so its fields carry this step's result.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.newphone;

import android.content.Context;
import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.bean.QueryIsBoundBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.util.PhoneNumberFormatUtil;
import com.ms.sdk.utils.ToastUtils;

public class NewPhonePresenter implements INewPhoneContract.INewPhonePresenter {
    private static final String TAG = "d5g-NewPhonePresenter";
    private INewPhoneContract.INewPhoneView mView;
    private NormalTask mTask;

    /**
     * Registers itself on the view, so the dialog's click handling only works after this
     * constructor runs; the context parameter is not stored.
     */
    public NewPhonePresenter(Context mContext, INewPhoneContract.INewPhoneView view, NormalTask task) {
        mView = view;
        mTask = task;
        mView.setPresenter(this);
    }

    /**
     * 下一步
     */
    @Override
    public void next() {
        String inputPhone = mView.getPhone();
        // Accepts only 11 characters beginning with 1; for example, a 10-character entry, or an
        // 11-character one starting with 2, gets the check toast and no request is sent.
        if (inputPhone.length() != 11 || !inputPhone.startsWith("1")) {
            mView.showToast(ApplicationCache.get().getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_phone_check")));
            return;
        }

        mView.showLoadingBar();
        MsLoginApiLogic.getInstance().queryIsBoundByPhone(inputPhone, new MsAccountCallback<QueryIsBoundBean>() {
            @Override public void onSuccess(int code, String msg, QueryIsBoundBean res) {
                mView.closeLoadingBar();
                // A positive player id from the lookup stops here with a toast and leaves the
                // dialog open; zero or less goes on to bindNewPhone.
                if (res.getPlayerId() > 0) {
                    // 绑定另一个手机号  绑定失败
                    ToastUtils.showLong(ResourceToolsUtils.getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_change_phone_tips")));
                } else {
                    // 绑定的手机号不存在  绑定新手机
                    bindNewPhone();
                }
            }

            @Override public void onFailure(int code, String msg, Object obj) {
                MSLog.e(TAG, "onFail: ");
                mView.closeLoadingBar();
                ToastUtils.showLong(msg);
            }
        });
    }

    /**
     * 关闭
     */
    @Override
    public void tryToClose() {
        mView.dismissSelf();
        mTask.setCode(0);
        mView.finishTask(mTask);
    }

    /**
     * 返回
     */
    @Override
    public void tryToBack() {
        mView.dismissSelf();
        // Clearing the new number means start leaves the input empty if this dialog is opened
        // again with the same task.
        mTask.setNewPhone(null);
        mTask.setCode(4098);
        mView.returnLastDialog(mTask);
    }

    @Override
    public void start() {
        String oldPhone = mTask.getPhone();
        // The hint is built as the start string, then the formatted current number, a line break
        // and the end string.
        mView.showOldPhoneHint(ApplicationCache.get().getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_current_phone_hint_start")) + PhoneNumberFormatUtil.format(oldPhone) + "\n" + ApplicationCache.get().getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_current_phone_hint_end")));
        // 填充输入的手机号码
        String phone = mTask.getNewPhone();
        if (!TextUtils.isEmpty(phone)) {
            mView.showInputValue(phone);
        }
    }

    private void bindNewPhone() {
        // The task fields are set before the request because sendVerificationCodeNeedToken
        // receives the task itself, and phone type replace with code 4097 travel on to the next
        // step. On failure only a toast appears and the dialog stays open, but the task keeps
        // these values.
        mTask.setCode(4097);
        mTask.setNewPhone(mView.getPhone());
        mTask.setPhoneType("replace");
        MsLoginApiLogic.getInstance().sendVerificationCodeNeedToken(mTask, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String msg, Object res) {
                MSLog.i(TAG, "onSuccess: ");
                mView.finish(mTask);
            }

            @Override public void onFailure(int code, String msg, Object obj) {
                MSLog.e(TAG, "onFail: ");
                ToastUtils.showLong(msg);
            }
        });
    }
}
