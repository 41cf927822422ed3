/*
 * Shows a non-cancelable confirmation after the explanation is declined. Its no button dismisses
 * the dialog and ends the process with System.exit(0). Its yes button dismisses it and calls the
 * optional CallBack. Callers construct it and then call beginTask, which sets the layout and shows
 * the dialog.
 */
package com.ms.sdk.plugin.explain;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.explain.util.ExplainUtils;

public class ExplainConfirmDialog extends Dialog implements View.OnClickListener{
    private static final String TAG = "ExplainConfirmDialog";
    private CallBack callBack;
    private Context context;

    private boolean isDialog = false;
    public ExplainConfirmDialog(Context context, boolean isDialog, CallBack callback) {
        super(context, ResourceToolsUtils.getStyle("ms_sdk_explain_style_dialog"));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // requestWindowFeature must run before any content is set, which initView does later
        // inside beginTask.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ExplainUtils.setResourcesConfig(context);
        this.context = context;
        this.isDialog = isDialog;
        this.callBack = callback;
        // Back presses and outside taps do not close the dialog, so one of its two buttons must be
        // chosen.
        setCancelable(false);
    }

    public void beginTask() {
        initView();
        try {
            // An exception from show is printed and swallowed, so beginTask does not propagate it.
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // isDialog picks the confirm2 layout for the dialog-style screen and confirm1 otherwise.
        setContentView(ResourceToolsUtils.getLayout(isDialog?"ms_sdk_explain_confirm2":"ms_sdk_explain_confirm1"));
        findViewById(ResourceToolsUtils.getid("ms_sdk_explain_btn_confirm_yes")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_sdk_explain_btn_confirm_no")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceToolsUtils.getid("ms_sdk_explain_btn_confirm_no")) {
            dismiss();
            System.exit(0);
        } else if (id == ResourceToolsUtils.getid("ms_sdk_explain_btn_confirm_yes")) {
            doAgree();
        }
    }

    private void doAgree() {
        MSLog.i(TAG, "doAgree");
        dismiss();
        if(callBack != null){
            callBack.agree();
        }
    }

    public interface CallBack {
        void agree();
    }
}
