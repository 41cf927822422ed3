/*
 * Shows a non-cancelable failure dialog for the three-factor check, with a tip supplied by the
 * caller and two buttons, cancel and retry. Both buttons report to the shared
 * ThreeFactorsGlobalListener. Cancel sends FINISH with FINISH_CANCEL and leaves this dialog open
 * for the listener to handle. Re-verify dismisses the dialog first and then sends RE_VERIFY with
 * null params.
 */
package com.ms.sdk.plugin.policy.function.threeFactors;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ms.sdk.base.utils.ResourceToolsUtils;

public class ThreeFactorsFailureDialog extends Dialog implements View.OnClickListener {
    private final ThreeFactorsGlobalListener listener;
    private TextView tvTip;

    public ThreeFactorsFailureDialog(Context context, ThreeFactorsGlobalListener listener) {
        super(context, context.getResources().getIdentifier("MsSdkStyleLoginDialog", "style", context.getPackageName()));
        this.listener = listener;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The font scale is forced to 1.0 before the layout is inflated, so the system font-size
        // setting does not enlarge this dialog's text.
        setResourcesConfig(context);
        initView();
    }

    private void setResourcesConfig(Context context) {
        Resources res = context.getResources();
        if(res != null) {
            Configuration config = res.getConfiguration();
            if(config != null) {
                // The update is skipped when the scale is already 1.0. updateConfiguration changes
                // this Resources object itself, so anything else that uses it also sees scale 1.0.
                if(config.fontScale != 1.0f) {
                    config.fontScale = 1.0f;
                    res.updateConfiguration(config, res.getDisplayMetrics());
                }
            }
        }
    }

    private void initView() {
        setCancelable(false);
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_policy_ledou_ui_dialog_three_factors_failure"));
        tvTip = findViewById(ResourceToolsUtils.getid("tv_three_factors_failure_tip"));
        findViewById(ResourceToolsUtils.getid("btn_cancel")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("btn_re_verify")).setOnClickListener(this);
    }

    public void show(String tip) {
        // tvTip is found in the constructor, so show(tip) can be called as soon as the dialog is
        // created.
        tvTip.setText(tip);
        super.show();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == ResourceToolsUtils.getid("btn_cancel")) {
            listener.onEvent(ThreeFactorsGlobalListener.Event.FINISH, ThreeFactorsGlobalListener.FINISH_CANCEL);
        } else if(vid == ResourceToolsUtils.getid("btn_re_verify")) {
            // The dialog is dismissed before the event, so whatever the listener starts for the
            // retry runs with this dialog already gone.
            this.dismiss();
            listener.onEvent(ThreeFactorsGlobalListener.Event.RE_VERIFY,null);
        }
    }
}
