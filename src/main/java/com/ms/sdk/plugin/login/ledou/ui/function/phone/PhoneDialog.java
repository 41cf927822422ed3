/*
 * Shows the phone-entry dialog used for binding or password reset and serves as the view of
 * PhonePresenter. beginTask lays out the views with any phone already on the task, creates and
 * starts the presenter, then shows the dialog. Back and close are handled here directly using the
 * presenter's task. Next is passed to the presenter, which later calls gotoNextStep or closeDialog
 * when its server requests finish.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.phone;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseDialog;
import com.ms.sdk.utils.KeyboardUtils;

public class PhoneDialog extends BaseDialog<NormalTask> implements
        IPhoneContract.IPhoneView, View.OnClickListener {
    /**
     * Built from the runtime class name, so a subclass logs under its own name.
     */
    private String TAG = "d5g-" + this.getClass().getName();
    private Activity activity;
    private EditText editTextPhone;
    private ImageButton ibBack;
    private IPhoneContract.IPhonePresenter iPresenter;
    private Button button;

    public PhoneDialog(Context context) {
        super(context);
        // 设置为false点击弹窗其他区域弹框不消失
        setCancelable(false);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        activity = (Activity) context;
    }

    @Override
    public void beginTask(NormalTask task) {
        // initView runs before the presenter is created because start may call hindBackButton on
        // the back button found there, and show comes last.
        initView(task);
        PhonePresenter addPhonePresenter = new PhonePresenter(activity, this, task);
        addPhonePresenter.start();
        show();
    }

    private void initView(NormalTask task) {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_dialog_phone"));
        // 填入上次输入的手机号码
        editTextPhone = findViewById(ResourceToolsUtils.getid("ms_et_phone"));
        // The watcher is attached before the saved number is filled in, so the setText below runs
        // it: a saved 11-character number enables Next at once, while a null number leaves Next
        // disabled from the start.
        addTextChangedListener(editTextPhone);
        button = findViewById(ResourceToolsUtils.getid("ms_btn_phone_next"));
        button.setOnClickListener(this);
        if (task.getPhone() != null) {
            editTextPhone.setText(task.getPhone());
        } else {
            button.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_login_ledou_ui_bg_btn_blue_disable"));
            button.setClickable(false);
        }
        ibBack = findViewById(ResourceToolsUtils.getid("ms_ibtn_phone_back"));
        ibBack.setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_ibtn_phone_close")).setOnClickListener(this);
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
    public void showTips(String tips) {
        Toast.makeText(activity, tips, Toast.LENGTH_LONG).show();
    }

    /**
     * 绑定弹窗获取正式手机号时不能返回
     */
    @Override
    public void hindBackButton() {
        // Called only from the presenter's start when the phone type is bind; GONE also removes
        // the button from the layout.
        ibBack.setVisibility(View.GONE);
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void gotoNextStep(NormalTask task) {
        safeNext(task);
        closeDialog();
    }

    @Override
    public void gotoAlternative(NormalTask task) {
        // Ends the flow through the assembler instead of moving to a next step, then closes this
        // dialog.
        assembler.finish(task);
        closeDialog();
    }

    @Override
    public String getPhone() {
        return editTextPhone.getText().toString();
    }

    @Override
    public void setPresenter(IPhoneContract.IPhonePresenter presenter) {
        this.iPresenter = presenter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and close bypass the presenter. Back returns the unchanged task to the previous
        // step, and close sets code 0 before ending the flow through the assembler. Both dismiss
        // this dialog first.
        if (id == ResourceToolsUtils.getid("ms_ibtn_phone_back")) {
            dismiss();
            safeLast(iPresenter.getTask());
        } else if (id == ResourceToolsUtils.getid("ms_ibtn_phone_close")) {
            dismiss();
            iPresenter.getTask().setCode(0);
            assembler.finish(iPresenter.getTask());
        } else if (id == ResourceToolsUtils.getid("ms_btn_phone_next")) {
            iPresenter.next();
        }
    }

    private void addTextChangedListener(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly 11 characters enables Next and hides the keyboard, and deleting the
                // eleventh digit disables Next again. The number's format is checked later, in the
                // presenter's next.
                if (s.length() == 11) {
                    button.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_login_ledou_ui_selector_btn_blue"));
                    button.setClickable(true);

                } else {
                    button.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_login_ledou_ui_bg_btn_blue_disable"));
                    button.setClickable(false);
                }
                if (editText != null && s.length() == 11) {
                    KeyboardUtils.hideSoftInput(editText);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }
}
