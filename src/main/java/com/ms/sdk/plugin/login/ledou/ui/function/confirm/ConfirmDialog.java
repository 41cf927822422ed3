/*
 * Shows a two-button confirmation dialog and reports the user's confirmation through a
 * ConfirmListener. The title, content and button labels depend on the task's confirm type.
 * beginTask stores the task, builds the view from it and shows the dialog. The confirm button
 * marks the task with code 12 and calls the listener with a result type; cancel only dismisses.
 * The listener is expected to be set through setListener before confirm is clicked.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.confirm;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseDialog;

public class ConfirmDialog extends BaseDialog<NormalTask> implements View.OnClickListener {

    private Button btnConfirm;
    private Button btnCancel;

    /**
     * Task passed to beginTask; initView and onClick both read its confirm type, so it must be set
     * before either runs.
     */
    private NormalTask mTask;
    private TextView tvTitle;
    private TextView tvContent;

    /**
     * 确认dialog类型  9删除切换账号 10绑定 11找回确认 14切换 15创建游客
     */
    public ConfirmDialog(Context context) {
        super(context);
    }

    @Override
    public void beginTask(NormalTask task) {
        // Stored first because initView reads mTask.getConfirmType() to choose the texts.
        mTask = task;
        initView();
        show();
    }

    /**
     * 初始化view
     */
    private void initView() {

        // The layout is inflated again on each beginTask call, so the button and text fields below
        // always refer to the views of the current content.
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_dialog_confirm"));

        btnConfirm = (Button) this.findViewById(ResourceToolsUtils.getid(
                "ms_btn_confirm"));
        btnCancel = (Button) this.findViewById(ResourceToolsUtils.getid(
                "ms_btn_confirm_cancel"));
        tvTitle = (TextView) this.findViewById(ResourceToolsUtils.getid(
                "ms_tv_confirm_title"));
        tvContent = (TextView) this.findViewById(ResourceToolsUtils.getid(
                "ms_tv_confirm_content"));

        btnConfirm.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // Types 9, 10, 11, 14 and 15 each get their own texts, and any other type keeps whatever
        // text the layout defines. Only types 14 and 15 also relabel the cancel button.
        if (9 == mTask.getConfirmType()) {
            btnConfirm.setText(ResourceToolsUtils.getStringId(
                    "ms_sdk_login_ledou_btn_confirm_delete"));
            tvTitle.setText(ResourceToolsUtils.getStringId(
                    "ms_sdk_login_ledou_tv_confirm_switch_delete_title"));
            tvContent.setText(ResourceToolsUtils.getStringId(
                    "ms_sdk_login_ledou_tv_confirm_switch_delete_content"));
        } else if (10 == mTask.getConfirmType()) {
            btnConfirm.setText(ResourceToolsUtils.getStringId(
                    "ms_sdk_login_ledou_btn_confirm"));
            tvTitle.setText(ResourceToolsUtils.getStringId(
                    "ms_sdk_login_ledou_tv_confirm_bind_title"));
            tvContent.setText(ResourceToolsUtils.getStringId(
                    "ms_sdk_login_ledou_tv_confirm_bind_content"));
        } else if (11 == mTask.getConfirmType()) {
            btnConfirm.setText(ResourceToolsUtils.getStringId(
                    "ms_sdk_login_ledou_btn_confirm"));
            tvTitle.setText(ResourceToolsUtils.getStringId(
                    "ms_sdk_login_ledou_tv_confirm_retrieve_title"));
            tvContent.setText(ResourceToolsUtils.getStringId(
                    "ms_sdk_login_ledou_tv_confirm_retrieve_content"));
        } else if (14 == mTask.getConfirmType()) {
            btnCancel.setText(ResourceToolsUtils.getStringId(
                    "ms_sdk_login_ledou_btn_cancle_switch"));
            btnConfirm.setText(ResourceToolsUtils.getStringId(
                    "ms_sdk_login_ledou_btn_confirm_switch"));
            tvTitle.setText(ResourceToolsUtils.getStringId(
                    "ms_sdk_login_ledou_tv_confirm_switch_title"));
            tvContent.setText(ResourceToolsUtils.getStringId(
                    "ms_sdk_login_ledou_tv_confirm_switch_content"));
        } else if (15 == mTask.getConfirmType()) {
            btnCancel.setText(ResourceToolsUtils.getStringId(
                    "ms_sdk_login_ledou_btn_cancle_create_visitor"));
            btnConfirm.setText(ResourceToolsUtils.getStringId(
                    "ms_sdk_login_ledou_btn_confirm_create_visitor"));
            tvTitle.setText(ResourceToolsUtils.getStringId(
                    "ms_sdk_login_ledou_tv_confirm_create_visitor_title"));
            tvContent.setText(ResourceToolsUtils.getStringId(
                    "ms_sdk_login_ledou_tv_confirm_create_visitor_content"));
        }

    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        
        // Cancel only dismisses: the listener is not called and the task code stays unchanged.
        if(id == ResourceToolsUtils.getid("ms_btn_confirm_cancel")){
            this.dismiss();
        }
        if(id == ResourceToolsUtils.getid("ms_btn_confirm")){
            this.dismiss();
            // Code 12 is set before the listener runs, so the listener sees the updated task.
            mTask.setCode(12);
            // Maps the confirm type to the callback: 10 gives (10, "bind") and 11 gives (11,
            // "login"). Every other type, such as 9, 14 or 15, gives (14, playerId), with the
            // player id read from the task.
            if (10 == mTask.getConfirmType()) {
                listener.onFinish(10, "bind");
            } else if (11 == mTask.getConfirmType()) {
                listener.onFinish(11, "login");
            } else {
                listener.onFinish(14, mTask.getPlayerId());
            }
        }

    }


    /**
     * Callback for the confirm button; onFinish is called only after the dialog has been
     * dismissed.
     */
    public interface ConfirmListener {
        /**
         * 确认完成类型 10确认绑定 11确认找回 其余类型均回调14并带上playerId
         *
         * @param type
         * @param content
         */
        public void onFinish(int type, String content);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Assigned only through setListener and null until then.
     */
    private ConfirmListener listener;
}
