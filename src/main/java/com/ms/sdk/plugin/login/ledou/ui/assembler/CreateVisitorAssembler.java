/*
 * Shows one visitor-creation dialog and reports its result once, through the one-time
 * "authentication" callback.
 */
package com.ms.sdk.plugin.login.ledou.ui.assembler;

import android.content.Context;

import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseAssembler;
import com.ms.sdk.plugin.login.ledou.ui.function.createvisitor.CreateVisitorDialog;

public class CreateVisitorAssembler extends BaseAssembler<NormalTask> {

    private Context mContext;


    public CreateVisitorAssembler(Context context){
        mContext = context;
    }


    @Override
    public void finish(NormalTask task) {
        // Code 0 is reported as a cancel with -13001; every other code, success or failure, is
        // forwarded with the task's own message.
        if (task.getCode() == 0){
            OneTimeResultCallbackMap.get("authentication")
                    .onFinish(new PluginResultBean(-13001, "cancel", null));
        }else {
            OneTimeResultCallbackMap.get("authentication")
                    .onFinish(new PluginResultBean(task.getCode(), task.getMessage(), null));
        }
    }

    @Override
    public void init() {
        createVisitor();
    }

    void createVisitor() {
        CreateVisitorDialog dialog = new CreateVisitorDialog(mContext);
        dialog.setAssembler(this);
        dialog.beginTask(new NormalTask());
    }
}
