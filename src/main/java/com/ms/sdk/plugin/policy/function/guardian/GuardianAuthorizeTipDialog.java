/*
 * Shows the guardian authorization notice as a non-cancelable dialog whose only working control is
 * the Next button. The notice text is fetched synchronously through the SDK router from online
 * configuration, and a bundled string is used when no usable tips value is available. Pressing
 * Next reports TIP_NEXT to the shared listener and leaves this dialog open beneath the next one.
 */
package com.ms.sdk.plugin.policy.function.guardian;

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

/**
 * Description: 监护人授权提示弹框
 */
public class GuardianAuthorizeTipDialog extends Dialog implements View.OnClickListener {

    private final GuardianGlobalListener listener;

    public GuardianAuthorizeTipDialog(Context context, GuardianGlobalListener listener) {
        super(context, context.getResources().getIdentifier("MsSdkStyleLoginDialog", "style", context.getPackageName()));
        this.listener = listener;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Must come before initView sets the content view, as Android requires for window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setResourcesConfig(context);
        initView();
    }

    /**
     * 固定字体缩放比例为1，避免系统字体大小设置导致UI被放大
     */
    public void setResourcesConfig(Context context) {
        // Changes the Resources configuration shared by users of this context, before initView
        // inflates the layout.
        Resources res = context.getResources();
        if (res != null) {
            Configuration config = res.getConfiguration();
            if (config != null && config.fontScale != 1.0f) {
                config.fontScale = 1.0f;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceToolsUtils.getid("btn_get")) {
            // Without a listener, Next does nothing.
            if (listener != null) {
                listener.onEvent(GuardianGlobalListener.Event.TIP_NEXT, null);
            }
        }
    }

    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_policy_ledou_ui_dialog_authentication_tips"));
        setCancelable(false);
        TextView titleView = (TextView) findViewById(ResourceToolsUtils.getid("tv_banner_title"));
        titleView.setText(getContext().getString(ResourceToolsUtils.getStringId("ms_sdk_policy_ledou_juveniles_guardian_authorization_tips_title")));
        TextView contentView = (TextView) findViewById(ResourceToolsUtils.getid("tv_content"));
        //设置防沉迷信息
        String result = (String) SDKRouter.getInstance().syncAction(getContext(), "onlineconfig/getParentalControls", null);
        // Stays null unless the parsed JSON has a tips key. Any exception while parsing, including
        // one from a null router result, is caught and logged, which leads to the fallback text.
        String tips = null;
        try {
            JSONObject onlineResultObject = new JSONObject(result);
            if (onlineResultObject.has("tips")) {
                tips = onlineResultObject.getString("tips");
            }
        } catch (Exception e) {
            MSLog.e("POLICY", e.getMessage());
        }
        // An empty tips value also falls back to the bundled notice string.
        contentView.setText(TextUtils.isEmpty(tips) ? ResourceToolsUtils.getString("ms_sdk_policy_ledou_guardian_authorization_tip") : tips);
        ImageButton backButton = (ImageButton) findViewById(ResourceToolsUtils.getid("ib_banner_back"));
        ImageButton cloesButton = (ImageButton) findViewById(ResourceToolsUtils.getid("ib_banner_close"));
        // Both banner buttons are hidden and the dialog cannot be cancelled, so it stays open
        // until something else dismisses it.
        cloesButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        Button nextButton = (Button) findViewById(ResourceToolsUtils.getid("btn_get"));
        nextButton.setText(getContext().getString(ResourceToolsUtils.getStringId("ms_sdk_policy_ledou_go_authorization")));
        nextButton.setOnClickListener(this);
    }

}
