/*
 * Confirmation dialog with a transparent window that shows itself as soon as it is constructed.
 * Each of its two buttons dismisses the dialog and then calls the matching ExitListener method.
 */
package com.ms.sdk.plugin.payment.ledou.frame.function.exit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.ms.sdk.plugin.payment.ledou.utilities.utils.ResourseId;

public class ExitDialog extends Dialog {

    private Button btnConfirm;
    private Button btnCancel;
    private Context activity;

    public ExitDialog(Context context) {
        super(context);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.activity = context;
        initView();
        // The dialog is already visible when the constructor returns; setListener only has to run
        // before a button is clicked, because listener is read on each click.
        show();
    }

    private void initView() {
        setContentView(ResourseId.getLayoutId(activity.getPackageName(), "ms_sdk_payment_ledou_dialog_exit"));

        btnConfirm = findViewById(ResourseId.getId(activity.getPackageName(), "ms_btn_exit_confirm"));
        btnCancel = findViewById(ResourseId.getId(activity.getPackageName(), "ms_btn_exit_cancel"));

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onExitOK();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onExitCancel();
            }
        });
    }

    public void setListener(ExitListener listener) {
        this.listener = listener;
    }

    /**
     * Set through setListener; both click handlers call it without a null check.
     */
    private ExitListener listener;

    public interface ExitListener {
        void onExitOK();

        void onExitCancel();
    }
}
