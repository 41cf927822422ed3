/*
 * Opens one AgeTipsDialog wired back to this assembler; with no chain, the dialog's back button
 * ends the flow here.
 */
package com.ms.sdk.plugin.protocol.dialog.single;

import android.content.Context;

import com.ms.sdk.plugin.protocol.dialog.base.BaseAssembler;
import com.ms.sdk.plugin.protocol.dialog.base.NormalTask;

public class AgeTipsAssembler extends BaseAssembler<NormalTask> {

    private static final String TAG = "d5g-AgeTipsAssembler";
    private Context context;

    public AgeTipsAssembler(Context context) {
        this.context = context;
    }

    /**
     * 初始化任务
     */
    @Override
    public void init() {

        AgeTipsDialog ageTipsDialog = new AgeTipsDialog(context);
        ageTipsDialog.setAssembler(this);
        ageTipsDialog.beginTask(null);
    }

    @Override
    public void finish(NormalTask task) {
        // Does nothing, so the null task that AgeTipsDialog passes on back is never read.
        return;

    }
}
