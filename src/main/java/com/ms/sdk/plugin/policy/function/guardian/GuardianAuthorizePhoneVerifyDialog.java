/*
 * Collects the guardian's phone number and verification code and reports two events to the shared
 * listener: a send request and a final submit. Sending disables the send link until the listener
 * calls updateCountDown, which starts a one-second Handler loop that counts down on the link and
 * re-enables it when the count runs out. Text watchers tie the link and the submit button to input
 * length. show resets the code field and the link each time the dialog appears, and dismissing
 * cancels any pending tick.
 */
package com.ms.sdk.plugin.policy.function.guardian;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.utils.KeyboardUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 监护人授权联系方式验证弹框
 */
public class GuardianAuthorizePhoneVerifyDialog extends Dialog implements View.OnClickListener {

    /**
     * Length of the countdown in seconds.
     */
    private static final int COUNTDOWN = 60;
    /**
     * Message what code for countdown ticks; it is removed on dismiss to stop the loop.
     */
    private static final int COUNT_DOWN = 99;

    private final GuardianGlobalListener listener;
    private EditText edtGuardianPhone;
    private EditText edtGuardianVerificationCode;
    private TextView tvSendVerificationCode;
    /**
     * Seconds left in the countdown. updateCountDown sets it to COUNTDOWN, and each tick
     * decrements it.
     */
    private int data;
    /**
     * Phone number captured when the send link was tapped. Submit sends this value rather than the
     * current field text, so edits made after sending are not submitted.
     */
    private String phone;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the dialog.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COUNT_DOWN) {
                // Decrements before displaying. Starting from 60, the first tick shows 59s and the
                // tick at 0 shows 0s. The next tick drops to -1 and restores the link, about 60
                // seconds after updateCountDown.
                data--;
                if (data > -1) {
                    tvSendVerificationCode.setText(data + "s");
                    tvSendVerificationCode.setTextColor(Color.parseColor("#8A8F99"));
                    // Each tick schedules the next one, so the loop continues until the count goes
                    // negative or dismiss removes the pending message.
                    Message message = handler.obtainMessage(COUNT_DOWN);//每秒递减一次倒计时
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    tvSendVerificationCode.setText(ResourceToolsUtils.getString("ms_sdk_policy_ledou_tv_phone_content"));
                    tvSendVerificationCode.setEnabled(true);
                    tvSendVerificationCode.setTextColor(Color.parseColor("#1A8CFF"));
                }
            }
        }
    };

    public GuardianAuthorizePhoneVerifyDialog(Context context, GuardianGlobalListener listener) {
        super(context, context.getResources().getIdentifier("MsSdkStyleLoginDialog", "style", context.getPackageName()));
        this.listener = listener;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setResourcesConfig(context);
        initView();
    }

    /**
     * 固定字体缩放比例为1，避免系统字体大小设置导致UI被放大
     */
    public void setResourcesConfig(Context context) {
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
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_policy_ledou_ui_dialog_guardian_phone_authentication"));
        setCancelable(false);
        findViewById(ResourceToolsUtils.getid("ib_banner_back")).setOnClickListener(this);
        tvSendVerificationCode = (TextView) findViewById(ResourceToolsUtils.getid("tv_send_verification_code"));
        tvSendVerificationCode.setOnClickListener(this);
        Button btnConfirmSubmit = findViewById(ResourceToolsUtils.getid("btn_confirm_submit"));
        btnConfirmSubmit.setOnClickListener(this);
        btnConfirmSubmit.setEnabled(false);
        edtGuardianPhone = findViewById(ResourceToolsUtils.getid("edt_guardian_phone"));
        edtGuardianPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is checked here; the listener checks the phone format when
                // sending or submitting.
                if (s.length() == 11) {
                    tvSendVerificationCode.setTextColor(Color.parseColor("#1A8CFF"));
                    tvSendVerificationCode.setClickable(true);
                } else {
                    tvSendVerificationCode.setTextColor(Color.parseColor("#8A8F99"));
                    tvSendVerificationCode.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtGuardianVerificationCode = (EditText) findViewById(ResourceToolsUtils.getid("edt_guardian_verification_code"));
        edtGuardianVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edtGuardianVerificationCode != null) {
                    // Submit is enabled once four characters are typed, but only after a phone was
                    // captured by tapping send.
                    if (s.length() == 4 && !TextUtils.isEmpty(phone)) {
                        KeyboardUtils.hideSoftInput(edtGuardianVerificationCode);
                        btnConfirmSubmit.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Removing pending ticks stops the countdown when the dialog closes, and the next show
        // resets the link text.
        setOnDismissListener(dialog -> {
            if (null != handler) {
                handler.removeMessages(COUNT_DOWN);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceToolsUtils.getid("ib_banner_back")) {
            dismiss();
        } else if (id == ResourceToolsUtils.getid("tv_send_verification_code")) {
            phone = edtGuardianPhone.getText().toString().trim();
            // The code field becomes focusable and numeric only now, because show disables its
            // input until a code has been requested.
            edtGuardianVerificationCode.setFocusableInTouchMode(true);
            edtGuardianVerificationCode.setFocusable(true);
            edtGuardianVerificationCode.setInputType(InputType.TYPE_CLASS_NUMBER);
            edtGuardianVerificationCode.requestFocus();
            tvSendVerificationCode.setEnabled(false);
            listener.onEvent(GuardianGlobalListener.Event.SEND_VERIFICATION_CODE, phone);
        } else if (view.getId() == ResourceToolsUtils.getid("btn_confirm_submit")) {
            Map<String, String> paramMap = new HashMap<>();
            String phoneVerificationCode = edtGuardianVerificationCode.getText().toString().trim();
            // Uses the phone captured at send time; the listener checks both values before
            // submitting.
            paramMap.put("phoneNumber", phone);
            paramMap.put("verficationCode", phoneVerificationCode);
            listener.onEvent(GuardianGlobalListener.Event.CONFIRM_SUBMIT, paramMap);
        }
    }

    public void updateCountDown(){
        // Restarts the count at 60 and sends the first tick at once. The listener calls this after
        // the code request succeeds.
        data = COUNTDOWN;
        handler.sendEmptyMessage(COUNT_DOWN);
    }

    @Override
    public void show() {
        super.show();
        // Runs on every show, so returning to this dialog clears any earlier code and puts the
        // send link back in its initial state.
        edtGuardianVerificationCode.setText("");
        edtGuardianVerificationCode.setFocusable(false);
        edtGuardianVerificationCode.setFocusableInTouchMode(false);
        edtGuardianVerificationCode.setInputType(InputType.TYPE_NULL);
        tvSendVerificationCode.setText(ResourceToolsUtils.getString("ms_sdk_policy_ledou_send_verification_code"));
        tvSendVerificationCode.setEnabled(true);
        tvSendVerificationCode.setTextColor(Color.parseColor("#1A8CFF"));
    }
}
