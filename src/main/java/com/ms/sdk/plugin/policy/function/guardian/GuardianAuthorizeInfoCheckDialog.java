/*
 * Shows the guardian name and ID-number form as a non-cancelable dialog and passes the trimmed
 * entries to the shared listener when Next is pressed. The dialog checks nothing itself: the
 * listener decides whether the values are accepted and what opens next, and Back only dismisses
 * this dialog.
 */
package com.ms.sdk.plugin.policy.function.guardian;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.ms.sdk.base.utils.ResourceToolsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 监护人授权信息填写检查弹框
 */
public class GuardianAuthorizeInfoCheckDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives INFO_CHECK_NEXT with the entered values. The same listener is shared by the other
     * guardian dialogs, so one handler drives the whole flow.
     */
    private final GuardianGlobalListener listener;
    private EditText edtGuardianName;
    private EditText edtGuardianIdCard;

    public GuardianAuthorizeInfoCheckDialog(Context context, GuardianGlobalListener listener) {
        super(context, context.getResources().getIdentifier("MsSdkStyleLoginDialog", "style", context.getPackageName()));
        this.listener = listener;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Must run before initView calls setContentView, because window features cannot be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setResourcesConfig(context);
        initView();
    }

    /**
     * 固定字体缩放比例为1，避免系统字体大小设置导致UI被放大
     */
    public void setResourcesConfig(Context context) {
        // Changes the configuration of the Resources object that the context returns, so the fixed
        // scale reaches every user of that object and not just this dialog. It runs before
        // initView so the layout inflates at scale 1.
        Resources res = context.getResources();
        if (res != null) {
            Configuration config = res.getConfiguration();
            if (config != null && config.fontScale != 1.0f) {
                config.fontScale = 1.0f;
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        }
    }

    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_policy_ledou_ui_dialog_guardian_authorization_info"));
        setCancelable(false);
        findViewById(ResourceToolsUtils.getid("ib_banner_back")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("btn_next")).setOnClickListener(this);
        edtGuardianName = findViewById(ResourceToolsUtils.getid("edt_guardian_name"));
        edtGuardianIdCard = findViewById(ResourceToolsUtils.getid("edt_guardian_id_card"));
    }

    @Override
    public void onClick(View view) {
         if (view.getId() == ResourceToolsUtils.getid("ib_banner_back")) {
            dismiss();
        } else if (view.getId() == ResourceToolsUtils.getid("btn_next")) {
            Map<String, String> paramMap = new HashMap<>();
            // The inputs are trimmed but not validated here. Empty strings are still sent and
            // rejected by the listener, and the dialog stays open either way.
            String guardianName = edtGuardianName.getText().toString().trim();
            String guardianIDCard = edtGuardianIdCard.getText().toString().trim();
            paramMap.put("realName", guardianName);
            paramMap.put("identificationNumber", guardianIDCard);
            listener.onEvent(GuardianGlobalListener.Event.INFO_CHECK_NEXT, paramMap);
        }
    }
}
