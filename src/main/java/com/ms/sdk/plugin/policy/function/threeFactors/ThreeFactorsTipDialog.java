/*
 * Opening screen of the verification flow. Its text comes from an online config fetched through
 * the router, with a bundled string as the fallback. Confirming moves the flow to the phone step,
 * and cancelling reports a cancelled finish to the shared listener.
 */
package com.ms.sdk.plugin.policy.function.threeFactors;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ResourceToolsUtils;

import org.json.JSONObject;

public class ThreeFactorsTipDialog extends Dialog implements View.OnClickListener {

    private Button btnGetIt;

    private ThreeFactorsGlobalListener listener;
    private ImageButton ibBack;
    private ImageButton ibClose;
    private TextView tvTitle;
    private TextView tvDesc;

    public ThreeFactorsTipDialog(Context context, ThreeFactorsGlobalListener globalListener) {
        super(context, context.getResources().getIdentifier("MsSdkStyleLoginDialog", "style", context.getPackageName()));
        listener = globalListener;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setResourcesConfig(context);
        initView();
    }

    /**
     * Although public, this only resets a font scale other than 1 on the context's Resources to 1,
     * before the constructor inflates the layout.
     */
    public void setResourcesConfig(Context context) {
        Resources res = context.getResources();
        if (res != null) {
            Configuration cfg = res.getConfiguration();
            if (cfg != null) {
                if (cfg.fontScale != 1) {
                    cfg.fontScale = 1;
                    res.updateConfiguration(cfg, res.getDisplayMetrics());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResourceToolsUtils.getid("btn_get")) {
            // With a listener, the confirm click first reports TIP_NEXT, which opens the phone
            // dialog, and then dismisses this one. Returning skips the cancel check.
            if (listener != null) {
                listener.onEvent(ThreeFactorsGlobalListener.Event.TIP_NEXT, null);
                dismiss();
                return;
            }
        }
        // Cancel does not dismiss this dialog; the listener's FINISH handling closes every dialog
        // of the flow.
        if (viewId == ResourceToolsUtils.getid("btn_cancel")) {
            listener.onEvent(ThreeFactorsGlobalListener.Event.FINISH, ThreeFactorsGlobalListener.FINISH_CANCEL);
        }
    }

    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_policy_ledou_ui_dialog_three_factors_tips"));
        // prohibit user from canceling/exit using the Back/ESC key in the dialog
        setCancelable(false);

        // initialize the title of the pop-up window
        tvTitle = (TextView) findViewById(ResourceToolsUtils.getid("tv_banner_title"));
        tvTitle.setText(getContext().getString(ResourceToolsUtils.getStringId("ms_sdk_policy_ledou_juveniles_three_frators_tips_title")));
        // initialize the prompt on the main screen of the pop-up
        tvDesc = findViewById(ResourceToolsUtils.getid("tv_content"));
        // The router returns the config as a JSON string, and only its tips key is read here.
        String onlineConfig = (String) SDKRouter.getInstance().syncAction(getContext(), "onlineconfig/getThreeFactorsConfig", null);

        String tips = null;
        // When the config is absent or not valid JSON, the exception is logged and tips stays
        // null.
        try {
            JSONObject jsonObject = new JSONObject(onlineConfig);
            if (jsonObject.has("tips")) {
                tips = jsonObject.getString("tips");
            }
        } catch (Exception e) {
            MSLog.e("POLICY", e.getMessage());
        }

        // Both a missing key and an empty tips value fall back to the bundled resource string.
        if (TextUtils.isEmpty(tips)) {
            tips = ResourceToolsUtils.getString("ms_sdk_policy_ledou_three_factors_tip");
        }
        tvDesc.setText(tips);

        // hide the Back button of the pop-up
        ibBack = findViewById(ResourceToolsUtils.getid("ib_banner_back"));
        // hide the Close button of the pop-up
        ibClose = findViewById(ResourceToolsUtils.getid("ib_banner_close"));
        // The banner's back and close buttons are hidden, so cancel and confirm are the only ways
        // out of this dialog.
        ibClose.setVisibility(View.GONE);
        ibBack.setVisibility(View.GONE);

        // initialize the confirm button
        btnGetIt = findViewById(ResourceToolsUtils.getid("btn_get"));
        btnGetIt.setOnClickListener(this);

        findViewById(ResourceToolsUtils.getid("btn_cancel")).setOnClickListener(this);
    }
}
