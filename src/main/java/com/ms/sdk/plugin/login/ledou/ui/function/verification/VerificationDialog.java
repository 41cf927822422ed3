/*
 * Shows the verification-code dialog for a NormalTask and acts as the view half of the contract.
 * beginTask builds the layout, shows the dialog, then creates a VerificationPresenter, whose
 * constructor registers itself here through setPresenter. The presenter's start may close the
 * dialog at once and go back. A finished entry in CodeEditText goes to the presenter's checkCode,
 * and tapping the resend label asks for a new code. A Handler runs a once-per-second countdown on
 * that label, and closeDialog clears its pending messages before dismissing.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.verification;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseDialog;
import com.ms.sdk.plugin.login.ledou.ui.view.CodeEditText;
import com.ms.sdk.plugin.login.ledou.util.PhoneNumberFormatUtil;

/**
 * 验证码对话框
 */
public class VerificationDialog extends BaseDialog<NormalTask> implements
        IVerificationContract.IVerificationView, View.OnClickListener {

    private TextView tvCode;
    /**
     * Idle text of the resend label; onClick compares the label with it to tell whether the
     * countdown has ended.
     */
    private String tvContent;
    private TextView tvPhone;
    private CodeEditText etPwd;
    private NormalTask mTask;
    private IVerificationContract.IVerificationPresenter mPresenter;
    /**
     * Starting value copied into data by updateCountDown, so every restart counts down from 59.
     */
    private int countDown = 59;
    /**
     * Seconds remaining on tvCode; the handler decrements it on each tick.
     */
    private int data;
    private Activity activity;

    /**
     * Each message with what 1 is one tick. It decrements data, shows the value greyed and posts
     * the next tick one second later. When data drops below zero, the label returns to its blue
     * idle text. With countDown 59, the first tick shows (58s), the 59th shows (0s) and the 60th
     * restores the label.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == 1) {
                data--;
                if (data > -1) {
                    tvCode.setText("(" + data + "s)");
                    tvCode.setTextColor(Color.parseColor("#FFA8A8A8"));
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000); // send message
                } else {
                    tvCode.setText(tvContent);
                    tvCode.setTextColor(Color.parseColor("#FF3593FF"));
                }

            }
            super.handleMessage(msg);
        }
    };

    /**
     * The context is cast to Activity, so the dialog must be built from an Activity. It is made
     * non-cancelable so the back key does not dismiss it outside the task flow.
     */
    public VerificationDialog(Context context) {
        super(context);
        setCancelable(false);
        activity = (Activity) context;
    }


    /**
     * Order matters. initView needs mTask for the phone text. The presenter is created last, and
     * its constructor fills mPresenter through setPresenter before the user can finish typing a
     * code.
     */
    @Override
    public void beginTask(NormalTask task) {
        this.mTask = task;
        initView();
        show();
        new VerificationPresenter(getContext(), this, task).start();
    }

    private void initView() {
        tvContent = activity.getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_tv_phone_content"));

        setContentView(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_dialog_verification_code"));
        findViewById(ResourceToolsUtils.getid("ms_ibtn_verification_back")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_ibtn_verification_close")).setOnClickListener(this);
        tvCode = (TextView) findViewById(ResourceToolsUtils.getid("ms_tv_verification_send"));
        tvCode.setOnClickListener(this);
        tvPhone = (TextView) findViewById(ResourceToolsUtils.getid("ms_tv_verification_phone"));
        // The task's new phone number is shown when it is set; otherwise the task's phone is
        // shown.
        if (TextUtils.isEmpty(mTask.getNewPhone())) {
            tvPhone.setText(PhoneNumberFormatUtil.format(mTask.getPhone()));
        } else {
            tvPhone.setText(PhoneNumberFormatUtil.format(mTask.getNewPhone()));
        }

        // The countdown starts as soon as the view is built.
        updateCountDown();
        etPwd = findViewById(ResourceToolsUtils.getid("ms_et_verification"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            etPwd.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }
        // Runs when CodeEditText reports a finished entry; mPresenter is filled later in
        // beginTask, before any user input can arrive.
        etPwd.setOnInputFinishListener(s -> mPresenter.checkCode(s));
        etPwd.setFocusable(true);
        etPwd.setFocusableInTouchMode(true);
        etPwd.requestFocus();
        // Posted so the keyboard request runs after the current pass, once the field has focus.
        etPwd.post(() -> {
            InputMethodManager inputManager = (InputMethodManager) etPwd.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etPwd, 0);
        });
    }

    @Override
    public void cleanCode() {

        if (etPwd != null) {
            etPwd.setText("");
        }

    }

    @Override
    public void showLoadingBar() {
        LoadingDialogUtil.getInstance().showLoadingBar(activity);
    }

    @Override
    public void closeLoadingBar() {
        LoadingDialogUtil.getInstance().closeLoadingBar();
    }

    @Override
    public void showTips(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();

    }

    /**
     * Pending countdown ticks are removed first, so the handler stops touching tvCode after
     * dismissal.
     */
    @Override
    public void closeDialog() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        dismiss();
    }

    @Override
    public void finish(NormalTask task) {
        assembler.finish(task);
    }

    @Override
    public void returnToLast(NormalTask task) {
        safeLast(task);
    }

    @Override
    public void showNextDialog(NormalTask task) {
        safeNext(task);
    }

    @Override
    public void setPresenter(IVerificationContract.IVerificationPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Back moves the flow to the previous step, and close ends the task with code 0; both then
     * dismiss. The resend label acts only while it shows its idle text, so taps during the
     * countdown do nothing. It then shows the tips text and asks the presenter to resend, which
     * restarts the countdown on success.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceToolsUtils.getid("ms_ibtn_verification_back")) {
            safeLast(mTask);
            closeDialog();
        } else if (id == ResourceToolsUtils.getid("ms_ibtn_verification_close")) {
            mTask.setCode(0);
            assembler.finish(mTask);
            closeDialog();
        } else if (id == tvCode.getId()) {
            if (tvContent.equals(tvCode.getText().toString())) {
                tvCode.setText(
                        ResourceToolsUtils.getStringId("ms_sdk_login_ledou_tv_phone_code_tips"));
                tvCode.setTextColor(Color.parseColor("#FFA8A8A8"));
                mPresenter.reSendCode(mTask);
            }

        }
    }

    /**
     * Resets data to countDown and queues the first tick one second later.
     */
    @Override
    public void updateCountDown() {

        data = countDown;
        Message msg = handler.obtainMessage(1);
        handler.sendMessageDelayed(msg, 1000);
    }


}
