/*
 * Shows the switch-account dialog and, if its chain comes back with code 5, starts the phone login
 * flow instead. init builds the dialog, attaches this assembler and starts it with an empty task.
 * BaseDialog returns that task to finish when the chain ends.
 */
package com.ms.sdk.plugin.login.ledou.ui.assembler;

import android.content.Context;

import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseAssembler;
import com.ms.sdk.plugin.login.ledou.ui.function.switchaccount.SwitchAccountDialog;

public class SwitchAccountAssembler extends BaseAssembler<NormalTask> {
    private static final String TAG = "d5g-SwitchAccountAssembler";

    private SwitchAccountDialog switchAccountDialog;
    private Context mContext;

    public SwitchAccountAssembler(Context context) {
        mContext = context;
    }

    @Override
    public void init() {
        switchToExistAccount();
    }

    @Override
    public void finish(NormalTask msInitTask) {
        // Any code other than 5 ends the flow here with no further action.
        if (msInitTask.getCode() == 5) {
            mainLogin();
        }
    }

    private void mainLogin() {
        // The phone login flow gets the same context and is started at once. No reference to it is
        // kept here.
        PhoneLoginAssembler phoneLoginAssembler = new PhoneLoginAssembler(mContext);
        phoneLoginAssembler.init();
    }

    private void switchToExistAccount() {
        switchAccountDialog = new SwitchAccountDialog(mContext);
        switchAccountDialog.setAssembler(this);

        NormalTask task = new NormalTask();
        switchAccountDialog.beginTask(task);
    }
}
