/*
 * Opens AccountDialog in one of two ways. init uses an empty task. startUserlogin uses a task
 * marked with username-login type 16 and, if given, a prefilled name. When the dialog chain
 * returns code 0, finish reports a cancel to the callback stored under "login" and closes the
 * dialog.
 */
package com.ms.sdk.plugin.login.ledou.ui.assembler;

import android.content.Context;
import android.text.TextUtils;

import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseAssembler;
import com.ms.sdk.plugin.login.ledou.ui.function.account.AccountDialog;

public class UsernameLoginAssembler extends BaseAssembler<NormalTask> {

    private static final String TAG = "d5g-HelpAssembler";
    private AccountDialog accountDialog;

    private Context context;

    public UsernameLoginAssembler(Context context) {
        this.context = context;
    }

    @Override
    public void init() {
        // init and startUserlogin each replace accountDialog with a new instance. finish therefore
        // dismisses only the most recently created dialog.
        accountDialog = new AccountDialog(context);
        accountDialog.setAssembler(this);
        accountDialog.beginTask(new NormalTask());
    }

    public void startUserlogin(String name) {
        accountDialog = new AccountDialog(context);
        accountDialog.setAssembler(this);


        NormalTask task = new NormalTask();
        task.setUserNameLoginType(16);

        // A null or empty name leaves the task's user name unset, so the dialog opens without a
        // prefilled name.
        if (!TextUtils.isEmpty(name)) {
            task.setUserName(name);
        }
        accountDialog.beginTask(task);
    }

    @Override
    public void finish(NormalTask msInitTask) {
        int code = msInitTask.getCode();
        // Code 0 is the only case handled. It sends result -13001 with message "cancel" and no
        // data to the "login" callback, then closes the dialog.
        if (code == 0) {


            //执行取消登录操作
            OneTimeResultCallbackMap.get("login").onFinish(new PluginResultBean(
                    -13001,
                    "cancel", null));

            // Dismissal happens after the callback, so the cancel is reported even if closing the
            // dialog fails.
            accountDialog.dismiss();
        }

        msInitTask.getCode();
    }
}
