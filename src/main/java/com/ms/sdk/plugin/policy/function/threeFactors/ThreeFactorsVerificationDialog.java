/*
 * Collects the verification code sent to the user's number and reports it to the shared listener.
 * A Handler counts down 60 seconds after each show or resend. The resend label accepts a click
 * only once the countdown has restored its original text. The number shown, and sent with resend
 * events, comes from setPhone. Dismissing the dialog removes any pending countdown messages.
 */
package com.ms.sdk.plugin.policy.function.threeFactors;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ms.sdk.base.utils.ResourceToolsUtils;

public class ThreeFactorsVerificationDialog extends Dialog implements View.OnClickListener {
    public static final int COUNT_DOWN = 1;
    /**
     * Length of the countdown in seconds; COUNT_DOWN is the Handler message code, not a duration.
     */
    private static final int COUNTDOWN = 60;

    /**
     * Decremented once per message; the label shows it until it drops below zero.
     */
    private int secondsLeft;

    private TextView tvCode;
    private TextView tvPhone;
    private String phone;
    private CodeEditText etPwd;
    private String content;
    private ThreeFactorsGlobalListener listener;

    /**
     * Each COUNT_DOWN message decrements first and then displays. Starting from 60, the label
     * reads 59s at once and 0s after about 59 seconds. The original resend text returns on the
     * next tick, when the value reaches -1.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COUNT_DOWN) {
                secondsLeft--;
                if (secondsLeft > -1) {
                    tvCode.setText("(" + secondsLeft + "s)");
                    tvCode.setTextColor(Color.parseColor("#FFA8A8A8"));
                    Message message = handler.obtainMessage(COUNT_DOWN);
                    // Each tick schedules the next one a second later, so a started countdown
                    // keeps one message pending at a time.
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    tvCode.setText(content);
                    tvCode.setTextColor(Color.parseColor("#FF3593FF"));
                }
            }
        }
    };

    public ThreeFactorsVerificationDialog(Context context, ThreeFactorsGlobalListener globalListener) {
        super(context
                , context.getResources().getIdentifier("MsSdkStyleLoginDialog", "style", context.getPackageName())
        );
        listener = globalListener;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setResourcesConfig(context);
        initView(context);
    }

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

    private void initView(Context context) {
        setCancelable(false);
        // The original label text is kept so onClick can tell a finished countdown from a running
        // one by comparing the label to it.
        content = context.getString(ResourceToolsUtils.getStringId("ms_sdk_policy_ledou_tv_phone_content"));
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_policy_ledou_ui_dialog_verification_code"));
        //return button
        View ibBack = findViewById(ResourceToolsUtils.getid("ms_ibtn_verification_back"));
        ibBack.setOnClickListener(this);
        //Close button
        View ibClose = findViewById(ResourceToolsUtils.getid("ms_ibtn_verification_close"));
        ibClose.setOnClickListener(this);
        //resend button
        tvCode = findViewById(ResourceToolsUtils.getid("ms_tv_verification_send"));
        tvCode.setOnClickListener(this);

        //phone number display
        tvPhone = findViewById(ResourceToolsUtils.getid("ms_tv_verification_phone"));

        //  editText
        etPwd = findViewById(ResourceToolsUtils.getid("ms_et_verification"));
        if (Build.VERSION.SDK_INT >= 3) {
            // disable the edittext entering full screen mode (landscape orientation), otherwise the showing effect will be problematic
            etPwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }

        // The field is cleared before the code is reported, so a rejected code leaves an empty box
        // for the next attempt.
        etPwd.setOnInputFinishListener((val) -> {
            if (listener != null) {
                etPwd.setText("");
                listener.onEvent(ThreeFactorsGlobalListener.Event.VERIFY_SUCCESS, val);
            }
        });

        etPwd.setFocusable(true);
        etPwd.setFocusableInTouchMode(true);
        etPwd.requestFocus();

        // Posted to the view's queue so the keyboard request runs after the dialog's view is
        // attached, not during construction.
        etPwd.post(() -> {
            InputMethodManager imm = (InputMethodManager) etPwd.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // manually pop up the SoftKeyboard
            imm.showSoftInput(etPwd, 0);
        });

        //stop the countdown when dismissed
        setOnDismissListener((dialog) -> {
            // Stopping the countdown here means any dismissal, including the manager's, stops the
            // ticking; show restarts it from 60.
            if (handler != null) {
                handler.removeMessages(COUNT_DOWN);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        updateCountDown();
    }

    public void updateCountDown() {
        //start countdown
        secondsLeft = COUNTDOWN;
        // The first message is sent with no delay, so the label changes as soon as the countdown
        // starts.
        handler.sendEmptyMessage(COUNT_DOWN);


    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResourceToolsUtils.getid("ms_ibtn_verification_back")) {
            // Back only dismisses this dialog and sends no event to the listener.
            dismiss();
        } else if (viewId == ResourceToolsUtils.getid("ms_ibtn_verification_close")) {
            dismiss();
            listener.onEvent(ThreeFactorsGlobalListener.Event.FINISH, ThreeFactorsGlobalListener.FINISH_CLOSE);
        } else if (v.getId() == tvCode.getId()) {
            //resend the verification code
            if (content.equals(tvCode.getText().toString())) {
                // Clicks act only when the label equals the saved text, which is true after the
                // countdown ends. The label then switches to a waiting hint and stays that way
                // until the manager restarts the countdown.
                tvCode.setText(ResourceToolsUtils.getStringId("ms_sdk_policy_ledou_tv_phone_code_tips"));
                tvCode.setTextColor(Color.parseColor("#FFA8A8A8"));
                listener.onEvent(ThreeFactorsGlobalListener.Event.RE_SEND, phone);
            }

        }
    }

    /**
     * Returns this so the manager can chain show. The number is stored for resend events and
     * displayed through PhoneNumberFormatUtil.
     */
    public ThreeFactorsVerificationDialog setPhone(String phone) {
        this.phone = phone;
        tvPhone.setText(PhoneNumberFormatUtil.format(phone));
        return this;
    }
}
