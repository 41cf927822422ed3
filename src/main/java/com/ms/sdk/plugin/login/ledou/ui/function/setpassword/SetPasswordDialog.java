/*
 * Shows a non-cancelable dialog where the user types a new password twice, then moves the login
 * task forward or back. beginTask stores the task, builds the views, then creates and starts
 * SetPasswordPresenter, which registers itself through setPresenter. The submit button stays
 * disabled until both fields hold text; pressing it hands validation and the server call to the
 * presenter, which calls finish on success. finish stamps the task with code 2 and the password
 * before passing it on with safeNext.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.setpassword;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseDialog;
import com.ms.sdk.utils.ToastUtils;

public class SetPasswordDialog extends BaseDialog<NormalTask> implements ISetPasswordContract.ISetPwdView, View.OnClickListener {
    private static final String TAG = "d5g-SetPasswordDialog";

    //上下文对象
    private Context mContext;
    private NormalTask task;
    /**
     * 设置密码界面的presenter
     */
    private ISetPasswordContract.ISetPwdPresenter mPresenter;
    /**
     * 第一次输入的密码输入框
     */
    private EditText editTextPwdFirst;
    /**
     * 第二次输入的密码输入框
     */
    private EditText editTextPwdSecond;

    /**
     * 设置密码按钮
     */
    private Button setPassword;
    /**
     * 返回按钮
     */
    private ImageButton isBack;

    public SetPasswordDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void beginTask(NormalTask task) {
        this.task = task;
        // initView must run before the presenter starts, because start may call hindBackButton,
        // which uses isBack; in the reverse order isBack would still be null.
        initView();
        new SetPasswordPresenter(this, task).start();
        show();
    }

    private void initView() {
        setCancelable(false);
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_dialog_set_pwd"));
        editTextPwdFirst = findViewById(ResourceToolsUtils.getid("ms_et_set_pwd_first"));
        editTextPwdSecond = findViewById(ResourceToolsUtils.getid("ms_et_set_pwd_second"));
        isBack = findViewById(ResourceToolsUtils.getid("ms_ibtn_set_pwd_back"));
        isBack.setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_ibtn_set_pwd_close")).setOnClickListener(this);
        setPassword = findViewById(ResourceToolsUtils.getid("ms_btn_set_pwd"));
        setPassword.setOnClickListener(this);
        // The button starts disabled, with the disabled background, to match the empty fields
        // until setButtonClickable runs on the first edit.
        setPassword.setClickable(false);
        setPassword.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_login_ledou_ui_bg_btn_blue_disable"));
        editTextPwdFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke in either field re-evaluates the button state.
                setButtonClickable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editTextPwdSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonClickable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void dismissSelf() {
        dismiss();
    }

    @Override
    public void showLoadingBar() {
        LoadingDialogUtil.getInstance().showLoadingBar(mContext);
    }

    @Override
    public void closeLoadingBar() {
        LoadingDialogUtil.getInstance().closeLoadingBar();
    }

    @Override
    public NormalTask getNormalTask() {
        return task;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public String getPwdFirst() {
        return editTextPwdFirst.getText().toString();
    }

    @Override
    public String getPwdSecond() {
        return editTextPwdSecond.getText().toString();
    }

    @Override
    public void finish() {
        task.setCode(2);
        // The second entry is used here; the presenter calls finish only after checking that both
        // entries are equal, so it matches the first.
        task.setPwd(editTextPwdSecond.getText().toString());
        safeNext(task);
        dismissSelf();
    }

    @Override
    public void returnToLast(NormalTask task) {
        // Steps the given task back without dismissing this dialog, unlike the back button
        // handler.
        safeLast(task);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResourceToolsUtils.getid("ms_ibtn_set_pwd_back")) {
            safeLast(task);
            dismissSelf();
        }
        if (viewId == ResourceToolsUtils.getid("ms_ibtn_set_pwd_close")) {
            dismissSelf();
            // Close sets task code 0 and hands the task to the inherited assembler's finish
            // instead of moving it forward or back.
            task.setCode(0);
            assembler.finish(task);
        }
        if (viewId == ResourceToolsUtils.getid("ms_btn_set_pwd")) {
            // Submission goes through the presenter, which checks length and equality before any
            // request is made.
            mPresenter.setPassword();
        }

    }

    /**
     * Enables the button only when both fields are non-empty; length is not checked here. For
     * example, "abc" and "" keeps it disabled, while "abc" and "x" enables it even though the
     * presenter will then reject the short password.
     */
    private void setButtonClickable() {
        String pwd_0 = getPwdFirst();
        String pwd_1 = getPwdSecond();
        if (!TextUtils.isEmpty(pwd_0) && !TextUtils.isEmpty(pwd_1)) {
            setPassword.setClickable(true);
            setPassword.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_login_ledou_ui_selector_btn_blue"));
        } else {
            setPassword.setClickable(false);
            setPassword.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_login_ledou_ui_bg_btn_blue_disable"));
        }
    }

    @Override
    public void hindBackButton() {
        // GONE is used so the back button takes no space; the presenter calls this for
        // set-password type 3.
        isBack.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(ISetPasswordContract.ISetPwdPresenter presenter) {
        mPresenter = presenter;
    }
}
