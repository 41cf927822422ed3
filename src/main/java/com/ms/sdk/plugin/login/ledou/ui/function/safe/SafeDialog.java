/*
 * Shows a non-cancelable dialog offering guest login, cancel, or a content link, and routes each
 * choice either to SafePresenter or to a phone login flow. beginTask stores the task, builds the
 * presenter (which registers itself through setPresenter), inflates the layout and shows the
 * dialog. A successful guest login comes back through clickGuestLogin, which passes the task
 * onward with safeNext and dismisses the dialog.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.safe;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.ui.assembler.PhoneLoginAssembler;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseDialog;

public class SafeDialog extends BaseDialog<NormalTask> implements ISafeContract.ISafeView, View.OnClickListener {
    private String tag = "fluty_" + getClass().getName();
    private Context context;
    private ISafeContract.ISafePresenter iPresenter;
    private NormalTask task;

    public SafeDialog(Context context) {
        super(context);
        this.context = context;
        // The Back key and outside touches do not dismiss the dialog, so closing goes through
        // closeDialog.
        setCancelable(false);
    }

    @Override
    public void beginTask(NormalTask task) {
        this.task = task;
        // The presenter is created before any click listener exists, so its constructor has
        // already set iPresenter by the time onClick can use it.
        new SafePresenter(this).start();
        initView();
        show();
    }

    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_dialog_safe"));
        findViewById(ResourceToolsUtils.getid("ms_btn_safe_cancel")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_btn_safe_login")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_tv_safe_content")).setOnClickListener(this);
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
    public void showTips(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void clickGuestLogin() {
        safeNext(task);
        closeDialog();
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void setPresenter(ISafeContract.ISafePresenter presenter) {
        this.iPresenter = presenter;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResourceToolsUtils.getid("ms_btn_safe_login")) {
            iPresenter.guestLogin();
        } else if (viewId == ResourceToolsUtils.getid("ms_btn_safe_cancel")) {
            // Task code 13 reports a cancel result through the presenter, and any other code
            // switches to the phone login flow instead; the dialog is closed in both cases.
            if (task.getCode() == 13) {
                iPresenter.cancelLogin();
            } else {
                new PhoneLoginAssembler(context).init();
            }
            closeDialog();
        } else if (viewId == ResourceToolsUtils.getid("ms_tv_safe_content")) {
            // The content link opens the phone login flow with the extra false argument, then
            // closes this dialog.
            new PhoneLoginAssembler(context, false).init();
            closeDialog();
        }
    }
}
