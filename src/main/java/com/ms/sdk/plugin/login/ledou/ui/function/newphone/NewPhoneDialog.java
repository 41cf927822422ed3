/*
 * Shows the replacement-phone dialog and acts as the passive view for NewPhonePresenter. beginTask
 * builds the layout, then creates the presenter, which registers itself through setPresenter and
 * fills in the old-number hint and any earlier input, and only then shows the dialog. Button
 * clicks are forwarded to the presenter. The presenter calls back here to show progress and
 * toasts, and to hand the shared NormalTask to the previous step, to the next step or to the
 * assembler's finish.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.newphone;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseDialog;
import com.ms.sdk.utils.KeyboardUtils;
import com.ms.sdk.utils.ToastUtils;

public class NewPhoneDialog extends BaseDialog<NormalTask> implements INewPhoneContract.INewPhoneView, View.OnClickListener {
    private static final String TAG = "d5g-NewPhoneDialog";
    private EditText editTextPhone;
    private Button btnNext;
    private TextView tvOldPhoneHint;
    private INewPhoneContract.INewPhonePresenter mPresenter;
    private NormalTask task;
    /**
     * Context passed to the constructor, used only to show the loading bar.
     */
    private Context mContext;

    public NewPhoneDialog(Context context) {
        super(context);
        // 设置为false点击弹窗其他区域弹框不消失
        setCancelable(false);
        this.mContext = context;
    }

    /**
     * 结束当前任务流程
     *
     * @param task
     */
    @Override
    public void finishTask(NormalTask task) {
        assembler.finish(task);
    }

    @Override
    public void beginTask(NormalTask task) {
        // Order matters here: the views must exist before the presenter starts, because start
        // writes the hint and any saved number into them, and show comes last so the dialog opens
        // already filled.
        this.task = task;
        MSLog.i(TAG, "beginTask: ");
        initView();
        NewPhonePresenter addPhonePresenter = new NewPhonePresenter(getContext(), this, task);
        addPhonePresenter.start();
        show();
    }

    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_dialog_new_phone"));
        editTextPhone = findViewById(ResourceToolsUtils.getid("ms_et_phone"));
        addTextChangedListener(editTextPhone);
        btnNext = findViewById(ResourceToolsUtils.getid("ms_btn_next"));
        btnNext.setOnClickListener(this);
        // Next starts disabled; the text watcher enables it once the field holds exactly 11
        // characters.
        btnNext.setClickable(false);
        btnNext.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_login_ledou_ui_bg_btn_blue_disable"));
        findViewById(ResourceToolsUtils.getid("ms_ibtn_back")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_ibtn_close")).setOnClickListener(this);
        tvOldPhoneHint = findViewById(ResourceToolsUtils.getid("ms_tv_phone_hint"));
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
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showOldPhoneHint(String hintPhone) {
        tvOldPhoneHint.setText(hintPhone);
    }

    /**
     * 展示输入的手机号码
     *
     * @param phone
     */
    @Override
    public void showInputValue(String phone) {
        // Setting the text fires the watcher registered in initView, so a restored 11-character
        // number also enables Next; the presenter only calls this with a non-empty value.
        editTextPhone.setText(phone.toCharArray(), 0, phone.length());
    }

    @Override
    public void dismissSelf() {
        dismiss();
    }

    @Override
    public void returnLastDialog(NormalTask task) {
        safeLast(task);
    }

    @Override
    public void finish(NormalTask task) {
        // Called by the presenter after the verification code is sent, when the task already
        // carries the new number, phone type and code set there.
        safeNext(task);
        dismissSelf();
    }

    @Override
    public String getPhone() {
        return editTextPhone.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // Ids are looked up by resource name on each click; the checks are separate ifs, but a
        // view has one id, so at most one presenter call runs.
        int id = v.getId();
        if (id == ResourceToolsUtils.getid("ms_ibtn_back")) {
            mPresenter.tryToBack();
        }
        if (id == ResourceToolsUtils.getid("ms_ibtn_close")) {
            mPresenter.tryToClose();
        }
        if (id == ResourceToolsUtils.getid("ms_btn_next")) {
            mPresenter.next();
        }
    }

    private void addTextChangedListener(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly 11 characters enables Next and hides the keyboard; any other length, for
                // example 10 after deleting a digit, disables it again. Only the length is checked
                // here, and the leading digit is checked in the presenter's next.
                if (s.length() == 11) {
                    btnNext.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_login_ledou_ui_selector_btn_blue"));
                    btnNext.setClickable(true);
                } else {
                    btnNext.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_login_ledou_ui_bg_btn_blue_disable"));
                    btnNext.setClickable(false);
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
    public void setPresenter(INewPhoneContract.INewPhonePresenter presenter) {
        this.mPresenter = presenter;
    }
}
