/*
 * Update dialog that cannot be cancelled. Its views are looked up by resource name in initViews,
 * which the BaseDialog constructor calls, so the setters work as soon as create returns. Callers
 * chain setters for the title, tips, buttons and progress. onClick routes clicks by view id, and
 * only the cancel button also dismisses the dialog.
 */
package com.ms.sdk.plugin.update.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.update.dialog.base.BaseDialog;

public class UpdateDialog extends BaseDialog implements View.OnClickListener {

    private View.OnClickListener mCancelListener;
    private View.OnClickListener mConfirmListener;

    private TextView mTvTitle;
    private TextView mTvTips;

    private LinearLayout mLlProgress;
    private ProgressBar mProgressBar;
    private TextView mTvProgress1;
    private TextView mTvProgress2;

    private TextView mTvCancel;
    private TextView mTvConfirm;

    public static UpdateDialog create(Context context) {
        UpdateDialog dialog = new UpdateDialog(context);
        return dialog;
    }

    public UpdateDialog(Context context) {
        super(context);

        // The back key cannot cancel the dialog, so it closes only through the cancel button or an
        // explicit dismiss.
        this.setCancelable(false);
    }

    @Override
    protected int layout() {
        return ResourceToolsUtils.getLayout("ms_sdk_update_ui_dialog_update");
    }

    @Override
    protected void initViews() {
        mTvTitle = (TextView) findViewById(ResourceToolsUtils.getid("ms_tv_update_title"));
        mTvTips = (TextView) findViewById(ResourceToolsUtils.getid("ms_tv_update_tips"));

        mTvCancel = (TextView) findViewById(ResourceToolsUtils.getid("ms_tv_update_cancel"));
        mTvCancel.setOnClickListener(this);

        mTvConfirm = (TextView) findViewById(ResourceToolsUtils.getid("ms_tv_update_confirm"));
        mTvConfirm.setOnClickListener(this);

        mLlProgress = (LinearLayout) findViewById(ResourceToolsUtils.getid("ms_ll_update_progress"));
        mProgressBar = (ProgressBar) findViewById(ResourceToolsUtils.getid("ms_progress_bar_update_progress"));
        mTvProgress1 = (TextView) findViewById(ResourceToolsUtils.getid("ms_tv_update_progress1"));
        mTvProgress2 = (TextView) findViewById(ResourceToolsUtils.getid("ms_tv_update_progress2"));
    }

    // 标题
    public UpdateDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    // 提示语
    public UpdateDialog setTips(String tips) {
        // The tips view is shown even when tips are empty; in that case it keeps the text it
        // already has from the layout.
        mTvTips.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(tips)) {
            mTvTips.setText(tips);
        }
        return this;
    }

    // 确认按钮
    public UpdateDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.setConfirmListener(null, confirmListener);
        return this;
    }

    /**
     * Non-empty text replaces the label and shows the button. The listener is stored either way,
     * and null is allowed because onClick checks it.
     */
    public UpdateDialog setConfirmListener(String confirmText, View.OnClickListener confirmListener) {
        if (!TextUtils.isEmpty(confirmText)) {
            mTvConfirm.setText(confirmText);
            mTvConfirm.setVisibility(View.VISIBLE);
        }
        mConfirmListener = confirmListener;
        return this;
    }

    // 显示进度条
    public UpdateDialog showProgressBar() {
        mLlProgress.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Writes the same value to the bar and both labels without clamping. For example, 42 gives
     * "42%" and "42/100".
     */
    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
        mTvProgress1.setText(progress + "%");
        mTvProgress2.setText(progress + "/100");
    }

    // 取消按钮
    public UpdateDialog setCancelListener(View.OnClickListener cancelListener) {
        this.setCancelListener(null, cancelListener);
        return this;
    }

    /**
     * Works like the confirm setter: non-empty text replaces the label and shows the button, and
     * the listener is stored even if null.
     */
    public UpdateDialog setCancelListener(String cancelText, View.OnClickListener cancelListener) {
        if (!TextUtils.isEmpty(cancelText)) {
            mTvCancel.setText(cancelText);
            mTvCancel.setVisibility(View.VISIBLE);
        }
        mCancelListener = cancelListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are resolved by name on each click, using the same names as the lookups in
        // initViews.
        if (id == ResourceToolsUtils.getid("ms_tv_update_confirm")) {
            if (mConfirmListener != null) {
                mConfirmListener.onClick(v);
            }
        } else if (id == ResourceToolsUtils.getid("ms_tv_update_cancel")) {
            if (mCancelListener != null) {
                mCancelListener.onClick(v);
            }
            // Dismiss runs after the listener, or alone if none is set. Confirm never dismisses,
            // so its listener must close or update the dialog itself.
            this.dismiss();
        }
    }

}
