/*
 * Opens a single AgreementDialog for the protocol code given as id and reports a back exit to the
 * handler stored under "agreement".
 */
package com.ms.sdk.plugin.protocol.dialog.single;

import android.content.Context;

import com.ms.sdk.plugin.protocol.dialog.base.BaseAssembler;
import com.ms.sdk.plugin.protocol.dialog.base.NormalTask;
import com.ms.sdk.plugin.protocol.dialog.helper.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.protocol.dialog.helper.PluginResultBean;

public class AgreementAssembler extends BaseAssembler<NormalTask> {

    private static final String TAG = "d5g-AgreementAssembler";
    private Context context;
    private int dialogId;

    public AgreementAssembler(Context context, int id) {
        this.context = context;
        this.dialogId = id;
    }

    /**
     * 初始化任务
     */
    @Override
    public void init() {

        NormalTask normalTask = new NormalTask();
        //显示对应的协议界面
        normalTask.setCode(dialogId);
        AgreementDialog agreementDialog = new AgreementDialog(context);
        agreementDialog.setAssembler(this);
        agreementDialog.beginTask(normalTask);
    }
    @Override
    public void finish(NormalTask task) {
        //用户点击返回关闭了协议界面
        if(task.getCode()==4098){
            // Only code 4098, which AgreementDialog sets on back, reports -13005 with "back"; get
            // removes the handler, so a repeat reaches only the logging fallback.
            OneTimeResultCallbackMap.get("agreement").
                    onFinish(new PluginResultBean(-13005,"back",null));
        }
        return;
    }

}
