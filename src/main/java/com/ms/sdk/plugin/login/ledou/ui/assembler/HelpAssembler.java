/*
 * Runs the account help flow as a chain of help, phone, verification and set-password dialogs.
 * Each dialog points back to the one before it and reports to this assembler. For code 0, finish
 * reports a cancel through the one-time "login" callback. For code 2, it signs in with the phone
 * and password carried by the task. The dialogs are kept in fields because login later drives the
 * set-password dialog's loading bar and toast.
 */
package com.ms.sdk.plugin.login.ledou.ui.assembler;

import android.content.Context;

import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.callback.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseAssembler;
import com.ms.sdk.plugin.login.ledou.ui.function.help.HelpDialog;
import com.ms.sdk.plugin.login.ledou.ui.function.phone.PhoneDialog;
import com.ms.sdk.plugin.login.ledou.ui.function.setpassword.SetPasswordDialog;
import com.ms.sdk.plugin.login.ledou.ui.function.verification.VerificationDialog;

public class HelpAssembler extends BaseAssembler<NormalTask> {

    private static final String TAG = "d5g-" + HelpAssembler.class.getSimpleName();

    // dialog
    private PhoneDialog phoneDialog;
    private VerificationDialog verificationDialog;
    private SetPasswordDialog setPwdDialog;
    private Context context;

    public HelpAssembler(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        // 1. 转到help界面
        help(new NormalTask());
    }

    private void help(NormalTask task) {
        HelpDialog helpDialog = new HelpDialog(context);
        phoneDialog = new PhoneDialog(context);
        verificationDialog = new VerificationDialog(context);
        setPwdDialog = new SetPasswordDialog(context);

        helpDialog.setNextDialog(phoneDialog);
        phoneDialog.setLastDialog(helpDialog);

        phoneDialog.setNextDialog(verificationDialog);
        verificationDialog.setLastDialog(phoneDialog);

        verificationDialog.setNextDialog(setPwdDialog);
        setPwdDialog.setLastDialog(verificationDialog);

        // 设置assembler使能回调返回处理逻辑
        setPwdDialog.setAssembler(this);
        phoneDialog.setAssembler(this);
        verificationDialog.setAssembler(this);
        helpDialog.setAssembler(this);

        // 激活头dialog
        helpDialog.beginTask(task);
    }


    @Override
    public void finish(NormalTask task) {
        // No return follows this branch, but code 0 cannot also match the code 2 check below.
        if (task.getCode() == 0) {
            // cancel
            OneTimeResultCallbackMap.get("login")
                    .onFinish(new PluginResultBean(-13001, "cancel", null));
        }

        //填写账户密码流程走完继续走登录流程
        if(task.getCode()==2){
            // Depends on help having run first, since login uses the setPwdDialog created there.
            login(task);
        }

    }

    /**
     * 账户登录
     *
     * @param task 账户密码
     */
    private void login(NormalTask task){
        setPwdDialog.showLoadingBar();
        // The loading bar covers the request. Success only closes it, and no result is passed to
        // the "login" callback from here; failure also shows the callback's message as a toast.
        MsLoginApiLogic.getInstance().accountLogin(task.getPhone(), task.getPwd(), new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                setPwdDialog.closeLoadingBar();
            }

            @Override
            public void onFailure(int code, String msg, Object data) {
                setPwdDialog.closeLoadingBar();
                setPwdDialog.showToast(msg);
            }
        });
    }

}
