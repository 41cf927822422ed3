/*
 * Shows a titleless dialog with the name and text of one privacy right; its close button cancels
 * it. The constructor inflates the layout and finds the views, so show(title, content) can fill
 * the text and display straight away. One instance can be shown again with different text.
 */
package com.ms.sdk.plugin.policy.function.privacy;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.policy.function.authentication.AuthenticationDialog;

public class PrivacyRightDetailDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvContent;

    public PrivacyRightDetailDialog(Context context) {
        super(context, context.getResources().getIdentifier("MsSdkStyleLoginDialog", "style", context.getPackageName()));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AuthenticationDialog.setResourcesConfig(context);
        initView();
    }

    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_policy_ledou_ui_dialog_privacy_right_detail"));
        // cancel is used, so any cancel listener on the dialog runs as well as the dismissal.
        findViewById(ResourceToolsUtils.getid("btn_close")).setOnClickListener((v) -> cancel());
        tvTitle = findViewById(ResourceToolsUtils.getid("tv_title"));
        tvContent = findViewById(ResourceToolsUtils.getid("tv_content"));
    }

    /**
     * Sets both texts before showing, so a reused instance never shows the previous right's text.
     */
    public void show(String title, String content) {
        tvTitle.setText(title);
        tvContent.setText(content);
        super.show();
    }
}
