/*
 * First dialog of the agreement flow: shows the protocol summary with a tappable range, a close
 * icon and an agree button. beginTask stores the task, builds the views and shows the dialog, then
 * creates a ProtocolPresenter. The presenter registers itself through setPresenter and fills
 * tvContent through setProtocol. initView must therefore run first, since setProtocol and
 * getTVContext both use tvContent. Agreeing reports TASK_CODE_CONFIRM_FINISH to the assembler.
 * Closing hands the task to the confirmation dialog, and tapping the link opens a
 * ProtocolAggregationDialog on its first tab.
 */
package com.ms.sdk.plugin.protocol.dialog.agree;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.protocol.dialog.PConsts;
import com.ms.sdk.plugin.protocol.dialog.all.ProtocolAggregationDialog;
import com.ms.sdk.plugin.protocol.dialog.base.BaseDialog;
import com.ms.sdk.plugin.protocol.dialog.base.NormalTask;

/**
 * 协议弹窗
 */

public class ProtocolDialog extends BaseDialog<NormalTask> implements IProtocolContract.ProtocolView, View.OnClickListener{
    private static final String TAG = "ProtocolDialog";

    private Context context;
    private NormalTask mTask;
    private IProtocolContract.ProtocolPresenter protocolPresenter;

    //协议阅读框
    private TextView tvContent;

    public ProtocolDialog(Context context) {
        super(context);
        this.context = context;
        // Not cancelable, so the flow can only leave this dialog through its close icon or its
        // agree button.
        setCancelable(false);
    }

    @Override
    public void beginTask(NormalTask task) {
        mTask = task;
        initView();
        show();
        // The presenter is created after show. Its constructor stores it here via setPresenter,
        // and start immediately sets the protocol text.
        new ProtocolPresenter(this, task.getCode()).start();
    }


    private void initView() {
        // 初始化界面。
        setContentView(ResourceToolsUtils.getLayout(PConsts.ViewId.DIALOG_PROTOCOL_NAME));

        View title = findViewById(ResourceToolsUtils.getid("ms_ic_protocol_close"));
        title.setOnClickListener(this);
        View btnAgree = findViewById(ResourceToolsUtils.getid("ms_btn_protocol_yes"));
        btnAgree.setOnClickListener(this);

        tvContent = (TextView) findViewById(ResourceToolsUtils.getid("ms_tv_protocol_content"));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceToolsUtils.getid("ms_ic_protocol_close")) {
            // Closing does not report to the assembler. It passes the task to the next dialog set
            // in ProtocolAssembler.init, so the "protocol" callback waits for that dialog's
            // choice.
            safeNext(mTask);
            dismiss();
        } else if (id == ResourceToolsUtils.getid("ms_btn_protocol_yes")) {
            agreeProtocol();
        }
    }


    /**
     * 同意
     */
    private void agreeProtocol() {
        // 完成当前页面，通知核心assembler。
        mTask.setCode(PConsts.TaskId.TASK_CODE_CONFIRM_FINISH);
        // The assembler saves the agreed status and sends 1 "agree". The ProtocolConfirmDialog is
        // never shown on this path.
        assembler.finish(mTask);
        dismiss();
    }

    @Override
    public void showLoadingBar() {
        LoadingDialogUtil.getInstance().showLoadingBar(context);
    }

    @Override
    public void closeLoadingBar() {
        LoadingDialogUtil.getInstance().closeLoadingBar();
    }

    @Override
    public void showTips(String tips) {
        Toast.makeText(context, tips, Toast.LENGTH_LONG).show();
    }

    @Override
    public void setProtocol(SpannableStringBuilder content) {
        //超链接
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(content);
    }

    @Override
    public Context getTVContext() {
        // The presenter uses this context to resolve the TextAppearanceSpan style. It is only
        // valid after initView has assigned tvContent.
        return tvContent.getContext();
    }

    @Override
    public void setPresenter(IProtocolContract.ProtocolPresenter presenter) {
        this.protocolPresenter = presenter;
    }

    @Override
    public void gotoProtocolAggregationDialog() {
        // This is a new task, separate from mTask, so the agreement flow's task is not changed.
        // Code 1 makes the aggregation dialog highlight its first tab and is passed on to its
        // presenter.
        NormalTask normalTask = new NormalTask();
        normalTask.setCode(1);
        new ProtocolAggregationDialog(context).beginTask(normalTask);

        // TextView获取焦点后 ，否则有默认的选中高亮背景色表示
        tvContent.setHighlightColor(Color.TRANSPARENT);
    }
}
