/*
 * Second dialog of the agreement flow, reached when the user closes ProtocolDialog. beginTask
 * keeps the shared task, inflates the layout, attaches click listeners and shows the dialog. The
 * close icon passes the task back through safeLast, so the user returns to the first dialog
 * without any result being reported. The confirm button sets TASK_CODE_CONFIRM_FINISH and reports
 * to the assembler, which saves the status and sends the agree result.
 */
package com.ms.sdk.plugin.protocol.dialog.agree;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.protocol.dialog.PConsts;
import com.ms.sdk.plugin.protocol.dialog.base.BaseDialog;
import com.ms.sdk.plugin.protocol.dialog.base.NormalTask;

/**
 * 协议不同意确认框
 */

public class ProtocolConfirmDialog extends BaseDialog<NormalTask> implements View.OnClickListener{
    private static final String TAG = "ProtocolDialog";

    private Context context;
    private NormalTask mTask;
    private IProtocolContract.ProtocolPresenter protocolPresenter;

    public ProtocolConfirmDialog(Context context) {
        super(context);
        this.context = context;
        // Not cancelable, so the back key or an outside tap cannot dismiss it without one of the
        // two buttons being used.
        setCancelable(false);
    }

    @Override
    public void beginTask(NormalTask task) {
        mTask = task;
        // The layout and listeners are set up before show, so the dialog never appears without
        // working buttons.
        initView();
        show();
    }


    private void initView() {
        // 初始化界面。
        setContentView(ResourceToolsUtils.getLayout(PConsts.ViewId.DIALOG_PROTOCOL_CONFIRM_NAME));

        View title = findViewById(ResourceToolsUtils.getid("ms_ic_protocol_confirm_close"));
        title.setOnClickListener(this);
        View btnAgree = findViewById(ResourceToolsUtils.getid("ms_btn_protocol_confirm_yes"));
        btnAgree.setOnClickListener(this);

        TextView tvTitle = (TextView) findViewById(ResourceToolsUtils.getid("ms_ic_protocol_confirm_title"));
        // Fake bold is applied through the paint, which bolds the title regardless of the typeface
        // set in the layout.
        tvTitle.getPaint().setFakeBoldText(true);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // View ids are resolved by resource name at click time. They must match the names used in
        // initView, or the tap is ignored.
        if (id == ResourceToolsUtils.getid("ms_ic_protocol_confirm_close")) {
            // The task's code is left untouched here. The previous dialog, wired in
            // ProtocolAssembler.init, receives the same task object.
            safeLast(mTask);
            dismiss();
        } else if (id == ResourceToolsUtils.getid("ms_btn_protocol_confirm_yes")) {
            agreeProtocol();
        }
    }


    /**
     * 同意
     */
    private void agreeProtocol() {
        // 完成当前页面，通知核心assembler。
        mTask.setCode(PConsts.TaskId.TASK_CODE_CONFIRM_FINISH);
        // With TASK_CODE_CONFIRM_FINISH the assembler saves keys 1 to 3 as agreed and reports 1
        // "agree" on the "protocol" callback.
        assembler.finish(mTask);
        dismiss();
    }

    /**
     * 不同意
     */
    private void unUgreeProtocol() {
        // 当前task通知核心assembler。
        mTask.setCode(PConsts.TaskId.TASK_CODE_CLOSE);
        assembler.finish(mTask);
        // 关闭当前页面。
        dismiss();
    }
}
