/*
 * Collects the old password and the new one typed twice, and passes them to
 * ChangePasswordPresenter. beginTask stores the task, creates the presenter, which registers
 * itself through setPresenter, builds the views and shows the dialog. Each edit in any of the
 * three fields re-checks whether all are filled and switches the submit button's clickability and
 * background. Back, close and submit clicks go to the presenter. After a successful change it
 * calls finishTask, which tags the stored task and hands it on through safeNext.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.changepassword;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseDialog;
import com.ms.sdk.utils.ToastUtils;

public class ChangePasswordDialog extends BaseDialog<NormalTask> implements IChangePasswordContract.IChangePwdView,View.OnClickListener{

    private static final String TAG = "d5g-ChangePasswordDialog";

    /**
     * Kept because the loading bar needs a Context.
     */
    private Context mContext;

    private EditText editTextOld;//请输入旧密码
    private EditText editTextPwdFirst;//请输入新密码
    private EditText editTextPwdSecond;//重复输入新密码
    private Button btnChangePassword;//修改密码
    /**
     * Stored in beginTask; finishTask tags and forwards this same object.
     */
    private NormalTask task;
    private IChangePasswordContract.IChangePwdPresenter iPresenter;

    public ChangePasswordDialog(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    public void beginTask(NormalTask task) {
        this.task=task;
        // 创建P时自动与当前view绑定
        ChangePasswordPresenter presenter = new ChangePasswordPresenter(this);
        // start is empty here, so running it before initView touches no views.
        presenter.start();
        initView();
        show();
    }

    private void initView() {
        // Back key and outside taps do not close the dialog; only the back, close and submit
        // handlers do.
        setCancelable(false);
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_dialog_change_pwd"));
        editTextOld=findViewById(ResourceToolsUtils.getid("ms_et_change_pwd_old"));
        editTextPwdFirst=findViewById(ResourceToolsUtils.getid("ms_et_change_pwd_first"));
        editTextPwdSecond=findViewById(ResourceToolsUtils.getid("ms_et_change_pwd_second"));

        // Back and close are not kept as fields; their listener is enough, and both lead to the
        // presenter dismissing.
        findViewById(ResourceToolsUtils.getid("ms_ibtn_change_pwd_back")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_ibtn_change_pwd_close")).setOnClickListener(this);

        btnChangePassword=findViewById(ResourceToolsUtils.getid("ms_btn_change_pwd"));
        // No initial state is set here; until the first edit the button keeps whatever the layout
        // gives it, and the presenter re-validates on click anyway.
        btnChangePassword.setOnClickListener(this);
        // All three watchers act only in onTextChanged and share one check, so any edit in any
        // field updates the button.
        editTextOld.addTextChangedListener(new TextWatcher() {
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
                                           }
        );
        editTextPwdFirst.addTextChangedListener(new TextWatcher() {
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
                                           }
        );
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
                                           }
        );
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
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void setPresenter(IChangePasswordContract.IChangePwdPresenter iPresenter) {
        this.iPresenter=iPresenter;
    }

    @Override
    public void finishTask() {
        // The message is set before safeNext so the next step can tell the password was changed;
        // the presenter dismisses this dialog afterwards.
        task.setMessage("changePasswordSuccess");
        safeNext(task);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        // Ids are resolved by name per click; the chain means at most one action runs.
        if(id==ResourceToolsUtils.getid("ms_ibtn_change_pwd_back")){
            iPresenter.tryToBack();
        }else if(id==ResourceToolsUtils.getid("ms_ibtn_change_pwd_close")){
            iPresenter.tryToClose();
        }else if(id==ResourceToolsUtils.getid("ms_btn_change_pwd")){
            iPresenter.changePassword();
        }
    }

    @Override
    public String getOldPassword() {
        // Not trimmed, so spaces count as password characters.
        return editTextOld.getText().toString();
    }

    @Override
    public String getPwdFirst() {
        return editTextPwdFirst.getText().toString();
    }

    @Override
    public String getPwdSecond() {
        return editTextPwdSecond.getText().toString();
    }

    /**
     * Enables the button only when all three fields are non-empty; length, match and sameness are
     * left to the presenter. For example, old "a", new "12" and repeat "3" make it clickable, and
     * the presenter then rejects them for length.
     */
    private void setButtonClickable(){
        String old=getOldPassword();
        String first=getPwdFirst();
        String second=getPwdSecond();
        if(!TextUtils.isEmpty(old)&&!TextUtils.isEmpty(first)&&!TextUtils.isEmpty(second)){
            btnChangePassword.setClickable(true);
            // The background is swapped along with clickability so the button looks enabled only
            // when it is.
            btnChangePassword.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_login_ledou_ui_bg_btn_blue_normal"));  //设置可点击的背景
        }else {
            btnChangePassword.setClickable(false);
            btnChangePassword.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_login_ledou_ui_bg_btn_blue_disable"));  //设置不可点击的背景
        }
    }

}
