/*
 * Collects the user's phone number for the verification flow and hands it to the shared listener.
 * The next button is enabled only while the field holds exactly 11 characters, and the close
 * button ends the flow. The manager may prefill the field through setPhone before the dialog is
 * shown.
 */
package com.ms.sdk.plugin.policy.function.threeFactors;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.utils.KeyboardUtils;

public class ThreeFactorsPhoneDialog extends Dialog implements View.OnClickListener {
    private final ThreeFactorsGlobalListener listener;

    private Button button;
    private EditText editTextPhone;

    public ThreeFactorsPhoneDialog(Context context, ThreeFactorsGlobalListener listener) {
        // The theme is looked up by name in the host package; if it is missing, getIdentifier
        // yields 0 and the default dialog theme applies.
        super(context, context.getResources().getIdentifier("MsSdkStyleLoginDialog", "style", context.getPackageName()));
        this.listener = listener;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // The no-title feature is requested before initView because requestWindowFeature must come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setResourcesConfig(context);
        initView();
    }

    /**
     * Forces the font scale of the given context's Resources back to 1, so the system font size
     * setting cannot enlarge the fixed dialog layout. The change is made on that Resources object,
     * not only on this dialog.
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
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_policy_ledou_ui_dialog_phone"));

        editTextPhone = findViewById(ResourceToolsUtils.getid("ms_et_phone"));
        addTextChangedListener(editTextPhone);

        button = findViewById(ResourceToolsUtils.getid("ms_btn_phone_next"));
        button.setOnClickListener(this);
        // setOnClickListener marks a view clickable, so the disabled state must be applied after
        // it. The button starts disabled until the watcher sees 11 characters.
        button.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_policy_ledou_ui_bg_btn_blue_disable"));
        button.setClickable(false);

        ImageButton ibBack = findViewById(ResourceToolsUtils.getid("ms_ibtn_phone_back"));
        // This dialog is the first input step, so the back button is hidden and only close is
        // wired.
        ibBack.setVisibility(View.GONE);
        View ibClose = findViewById(ResourceToolsUtils.getid("ms_ibtn_phone_close"));
        ibClose.setOnClickListener(this);
    }

    public void setPhone(String phone) {
        editTextPhone.setText(phone);
    }

    private void addTextChangedListener(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length counts every character, spaces included. For example, a prefilled
                // 11-digit number enables the button, while typing a twelfth character disables it
                // again.
                if (s.length() == 11) {
                    button.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_policy_ledou_ui_selector_btn_blue"));
                    button.setClickable(true);
                } else {
                    button.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_policy_ledou_ui_bg_btn_blue_disable"));
                    button.setClickable(false);
                }
                if (editText != null && s.length() == 11) {
                    KeyboardUtils.hideSoftInput(editText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResourceToolsUtils.getid("ms_ibtn_phone_close")) {
            dismiss();
            // Closing dismisses this dialog before reporting FINISH_CLOSE, whose handling then
            // dismisses the rest of the flow.
            listener.onEvent(ThreeFactorsGlobalListener.Event.FINISH, ThreeFactorsGlobalListener.FINISH_CLOSE);
        } else if (viewId == ResourceToolsUtils.getid("ms_btn_phone_next")) {
            // The text is trimmed before sending, so the number the manager validates may be
            // shorter than the 11 characters that enabled the button.
            listener.onEvent(ThreeFactorsGlobalListener.Event.PHONE_NEXT, editTextPhone.getText().toString().trim());
        }
    }

}
