/*
 * Opens a single SafeDialog for guest login and starts it with a fresh task; finish is empty, so
 * this assembler reports no result of its own.
 */
package com.ms.sdk.plugin.login.ledou.ui.assembler;

import android.content.Context;

import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseAssembler;
import com.ms.sdk.plugin.login.ledou.ui.function.safe.SafeDialog;

public class GuestLoginAssembler extends BaseAssembler<NormalTask> {

    private static final String TAG = "d5g-" + GuestLoginAssembler.class.getSimpleName();

    private Context context;
    private SafeDialog safeDialog;

    private Boolean isExternal;

    public GuestLoginAssembler(Context context, Boolean isExternal){
        this.context = context;
        this.isExternal = isExternal;

    }

    @Override
    public void init(){
        safeDialog = new SafeDialog(context);
        NormalTask task = new NormalTask();
        // isExternal is unboxed here, so it must not be null. When true, the task starts with code
        // 13; otherwise it keeps NormalTask's default code.
        if(isExternal){
            //防沉迷
            task.setCode(13);
        }
        safeDialog.setAssembler(this);
        safeDialog.beginTask(task);
    }

    @Override
    public void finish(NormalTask task) {
    }
}
