/*
 * Displays a newly created visitor account's name and password in a non-cancelable dialog, acting
 * as the view side of the create-visitor contract. beginTask builds a CreateVisitorPresenter,
 * which registers itself with this dialog and starts the creation request, then inflates the
 * layout. The dialog becomes visible only when the presenter calls show(name, password), and
 * onStart then writes those values into the text views. The copy button hands the stored values
 * back to the presenter.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.createvisitor;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseDialog;

public class CreateVisitorDialog extends BaseDialog<NormalTask> implements ICreateVisitorContract.ICreateVisitorView,View.OnClickListener {

    private ICreateVisitorContract.ICreateVisitorPresenter iPresenter;

    /**
     * Filled only by show(name, password) and read by onStart and the copy click; both stay null
     * until the presenter reports success.
     */
    private String visitorName, password;
    private Context context;
    private NormalTask task;

    public CreateVisitorDialog(Context context) {
        super(context);
        this.context = context;
        // Back presses and outside taps cannot close the dialog; only the close button does.
        setCancelable(false);
    }

    @Override
    public void beginTask(NormalTask task) {
        this.task = task;
        // The presenter's constructor calls setPresenter, so iPresenter is set before start()
        // issues the request and before any click can reach onClick.
        CreateVisitorPresenter createVisitorPresenter=new CreateVisitorPresenter(this);
        createVisitorPresenter.start();
        initView();
    }

    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_dialog_create_visitor"));
        findViewById(ResourceToolsUtils.getid("ms_ibtn_create_visitor_close")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_btn_create_visitor_copy")).setOnClickListener(this);
    }

    @Override
    public void closeDialog() {
        this.dismiss();
    }

    @Override
    public void show(String visitorName, String password) {
        this.visitorName = visitorName;
        this.password = password;
        // The fields are set before show() so that onStart, which runs as the dialog is shown,
        // reads the new values.
        show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The texts are filled here rather than in initView because the values arrive only with
        // show(name, password).
        TextView tvName = (TextView) findViewById(ResourceToolsUtils.getid("ms_tv_create_visitor_name"));
        tvName.setText(visitorName);
        TextView tvPwd = (TextView) findViewById(ResourceToolsUtils.getid("ms_tv_create_visitor_password"));
        tvPwd.setText(password);
    }


    @Override
    public void showLoadingBar() {
        LoadingDialogUtil.getInstance().showLoadingBar(context);
    }

    @Override
    public void closeLoadingBar() {
        LoadingDialogUtil.getInstance().closeLoadingBar();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceToolsUtils.getid("ms_ibtn_create_visitor_close")) {
            closeDialog();
        } else if (id == ResourceToolsUtils.getid("ms_btn_create_visitor_copy")) {
            iPresenter.copy(visitorName,password);
        }
    }

    @Override
    public void setPresenter(ICreateVisitorContract.ICreateVisitorPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

}
