/*
 * Shows the account-and-password login form for a NormalTask and reports the outcome back through
 * the inherited assembler. beginTask creates an AccountPresenter, builds the views and shows the
 * dialog. Typing in either field decides whether the login button is enabled. A tap on the button
 * goes to the presenter, which calls back into login(), showTips() or the loading-bar methods. The
 * back, close and help controls either finish the task with code 0 or close this dialog and open
 * another screen through a new assembler.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.account;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.ui.assembler.HelpAssembler;
import com.ms.sdk.plugin.login.ledou.ui.assembler.PhoneLoginAssembler;
import com.ms.sdk.plugin.login.ledou.ui.assembler.SwitchAccountAssembler;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseDialog;

/**
 * 账号登录
 */
public class AccountDialog extends BaseDialog<NormalTask> implements IAccoutnContract.IAccountView, View.OnClickListener {

    private static final String TAG = "AccountDialog";
    private EditText editTextAccount, editTextPwd;
    private NormalTask task;

    private Button login;
    private IAccoutnContract.IAccountPresenter iPresenter;
    private Activity activity;

    public AccountDialog(Context context) {
        super(context);
        setCancelable(false);
        // The context must be an Activity, because the loading bar, toasts and follow-up
        // assemblers all take it; any other Context fails this cast.
        activity = (Activity) context;
    }


    @Override
    public void beginTask(NormalTask task) {
        this.task = task;
        // The presenter's constructor calls setPresenter on this view, so iPresenter is set before
        // any click can reach onClick; start() does nothing here.
        new AccountPresenter(this).start();
        // initView needs the task already stored because it reads the user name from it, and it
        // runs before show() so the layout is in place when the dialog appears.
        initView();
        this.show();

    }

    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_dialog_account"));
        findViewById(ResourceToolsUtils.getid("ms_ibtn_account_back")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_ibtn_account_close")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_tv_account_trouble")).setOnClickListener(this);

        login = ((Button) findViewById(ResourceToolsUtils.getid("ms_bt_account_login")));
        login.setOnClickListener(this);
        // The button starts unclickable with the disabled background; only the text watchers below
        // switch it on, once both fields hold text.
        login.setClickable(false);
        login.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_login_ledou_ui_bg_btn_blue_disable"));


        editTextAccount = ((EditText) findViewById(ResourceToolsUtils.getid("ms_et_account_name")));
        editTextPwd = ((EditText) findViewById(ResourceToolsUtils.getid("ms_et_account_pwd")));
        //若账号非空
        if (!TextUtils.isEmpty(task.getUserName())) {
            editTextAccount.setText(task.getUserName());
        }
        // Both watchers recompute the button state on every change, so clearing either field
        // disables login again.
        editTextAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //按钮状态处理
                setButtonClickable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editTextPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //按钮状态处理
                setButtonClickable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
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

    @Override
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void login() {
        // Code 1 is set before finishing, unlike the close button, which finishes with 0; the
        // dialog is dismissed only after the assembler has the task.
        task.setCode(1);
        assembler.finish(task);
        closeDialog();
    }

    @Override
    public String getAccount() {
        return editTextAccount.getText().toString();
    }

    @Override
    public String getPwd() {
        return editTextPwd.getText().toString();
    }

    @Override
    public void setPresenter(IAccoutnContract.IAccountPresenter presenter) {
        iPresenter = presenter;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Resource ids are looked up by name on each click and compared in turn; a view that
        // matches none of them is ignored.
        if (viewId == ResourceToolsUtils.getid("ms_ibtn_account_back")) {
            //返回
            closeDialog();
            if (task.getUserNameLoginType() == 16) {
                //若为快速切换账号，则返回快速切换界面
                new SwitchAccountAssembler(activity).init();
            } else {
                //返回手机号登录
                new PhoneLoginAssembler(activity).init();
            }
        } else if (viewId == ResourceToolsUtils.getid("ms_ibtn_account_close")) {
            //关闭
            task.setCode(0);
            assembler.finish(task);
        } else if (viewId == ResourceToolsUtils.getid("ms_bt_account_login")) {
            // The presenter re-checks both fields before any request, so this call alone does not
            // assume valid input.
            iPresenter.login();
        } else if (viewId == ResourceToolsUtils.getid("ms_tv_account_trouble")) {
            //忘记账号
            closeDialog();
            //跳转帮助界面
            new HelpAssembler(activity).init();
        }
    }

    /**
     * 设计输入框textChanged的的时候按钮的状态
     */
    private void setButtonClickable() {
        // For example, account "abc" with an empty password keeps the button unclickable and grey;
        // typing any password character makes it clickable and switches it to the selector
        // background.
        String account = getAccount();
        String pwd = getPwd();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
            login.setClickable(true);
            login.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_login_ledou_ui_selector_btn_blue"));
        } else {
            login.setClickable(false);
            login.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_login_ledou_ui_bg_btn_blue_disable"));
        }
    }
}
