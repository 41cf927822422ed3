/*
 * Final screen shown after the three-factor request succeeds. Its only action is a confirm button
 * that reports a successful finish to the shared listener. It cannot be cancelled with Back and
 * does not dismiss itself; the listener's FINISH handling closes it.
 */
package com.ms.sdk.plugin.policy.function.threeFactors;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ms.sdk.base.utils.ResourceToolsUtils;

public class ThreeFactorsSuccessDialog extends Dialog {
    private final ThreeFactorsGlobalListener listener;

    public ThreeFactorsSuccessDialog(Context context, ThreeFactorsGlobalListener listener) {
        super(context, context.getResources().getIdentifier("MsSdkStyleLoginDialog", "style", context.getPackageName()));
        this.listener = listener;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setResourcesConfig(context);
        initView();
    }

    /**
     * This is the same font-scale reset as the other dialogs: a scale other than 1 on the
     * context's Resources is set to 1 before the layout is inflated.
     */
    private void setResourcesConfig(Context context) {
        Resources res = context.getResources();
        if (res != null) {
            Configuration cfg = res.getConfiguration();
            if (cfg != null && (cfg.fontScale != 1)) {
                //fontScale refers to the scaling ratio of the font.
                cfg.fontScale = 1;
                res.updateConfiguration(cfg, res.getDisplayMetrics());
            }
        }
    }

    private void initView() {
        // prohibit user from canceling/exit using the Back/ESC key in the dialog
        setCancelable(false);
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_policy_ledou_ui_dialog_three_factors_success"));
        View btnConfirm = findViewById(ResourceToolsUtils.getid("btn_confirm"));
        btnConfirm.setOnClickListener((v) -> {
            // Only FINISH_SUCCESS is sent here; the dialog stays open until the listener dismisses
            // it.
            listener.onEvent(ThreeFactorsGlobalListener.Event.FINISH, ThreeFactorsGlobalListener.FINISH_SUCCESS);
        });
    }

}
