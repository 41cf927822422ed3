/*
 * Shows a second confirmation dialog that cannot be cancelled, opened after the user declines an
 * updated protocol. beginTask has to run first, because it stores the task's SDKRouterCallBack,
 * inflates the layout and wires both buttons before calling show. Declining fails the callback,
 * dismisses the dialog and ends the process one second later. Confirming succeeds the callback and
 * only dismisses.
 */
package com.ms.sdk.plugin.protocol.dialog.update;

import android.content.Context;
import android.view.View;

import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.MsThreadUtil;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.protocol.dialog.base.BaseDialog;
import com.ms.sdk.plugin.protocol.dialog.base.NormalTask;

/**
 * Description:  协议更新时，必须同意的二次确认弹窗
 */
public class ProtocolUpdateConfirmDialog extends BaseDialog<NormalTask> implements View.OnClickListener {

    private static final String TAG = "ProtocolUpdateConfirmDialog";

    private Context context;

    private SDKRouterCallBack callBack;

    public ProtocolUpdateConfirmDialog(Context context) {
        super(context);
        this.context = context;
        // Back presses and outside taps cannot close the dialog, so one of the two buttons is the
        // only way out.
        setCancelable(false);
    }

    @Override
    public void beginTask(NormalTask task) {
        // The callback is read from the task here; onClick relies on this field, so the dialog
        // must be started through beginTask.
        callBack = task.getCallBack();
        initView();
        show();
    }

    private void initView(){
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_protocol_confirm"));
        findViewById(ResourceToolsUtils.getid("ms_sdk_protocol_btn_confirm_yes")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_sdk_protocol_btn_confirm_no")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if(id == ResourceToolsUtils.getid("ms_sdk_protocol_btn_confirm_no")){
            // The decline path reports a failure with code -11008 before the process is
            // terminated.
            callBack.onFail(-11008, "no agree", null);
            dismiss();
            // The exit is posted 1000 ms later instead of being called inline, so this click's
            // callback and dismiss have returned before System.exit(0) ends the process.
            MsThreadUtil.postDelayedMainThread(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            },1000);

        }else if(id == ResourceToolsUtils.getid("ms_sdk_protocol_btn_confirm_yes")){
            // Confirming only closes this dialog; whatever dialog opened it stays on screen behind
            // it.
            callBack.onSuccess("go back", null);
            dismiss();
        }

    }
}
