/*
 * Shows the dialog for an account whose phone is already bound, with the phone number and a
 * change-phone button. beginTask builds the views, creates a BindStatePresenter that registers
 * itself here through setPresenter, lets it fill in the number, then shows the dialog. Clicks on
 * the change-phone and close buttons go to the presenter. The presenter then calls back here to
 * dismiss, to pass the task to the next dialog through safeNext, or to finish it through
 * assembler.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.bindstate;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseDialog;
import com.ms.sdk.utils.ToastUtils;

/**
 * 该弹窗为绑定状态窗口，表示用户已经绑定了手机号
 */
public class BindStateDialog extends BaseDialog<NormalTask>
        implements IBindStateContract.IBindStateView, View.OnClickListener {

    private static final String TAG = "d5g-BindStateDialog";

    /**
     * Kept because the loading bar needs a Context to attach to.
     */
    private Context mContext;

    /**
     * Set only by the presenter's constructor; listeners are attached in initView, just before
     * that, so clicks cannot arrive while this is null.
     */
    private IBindStateContract.IBindStatePresenter mPresenter;

    private TextView tvTitle;
    private ImageButton ibBack;
    private ImageButton ibClose;

    private TextView tvPhoneNumber;
    private Button btnChangePhone;

    public BindStateDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids are looked up by resource name on every click; the back button gets no listener, so
        // only these two ids reach here.
        if (id == ResourceToolsUtils.getid("ms_btn_change_phone")) {
            mPresenter.changePhone();
        }
        if (id == ResourceToolsUtils.getid("ib_banner_close")) {
            mPresenter.tryToClose();
        }
    }

    @Override
    public void beginTask(NormalTask task) {
        // Views must exist before start runs, since start writes the number into tvPhoneNumber.
        initView();
        BindStatePresenter bindStatePresenter = new BindStatePresenter(this, task);
        bindStatePresenter.start();
        this.show();
    }

    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_dialog_bind_state"));
        // Back key and outside taps cannot dismiss the dialog, so leaving always goes through a
        // presenter action.
        setCancelable(false);
        tvPhoneNumber = findViewById(ResourceToolsUtils.getid("ms_tv_phone_number"));

        tvTitle = findViewById(ResourceToolsUtils.getid("tv_banner_title"));
        tvTitle.setText(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_bind_state_title"));

        ibBack = findViewById(ResourceToolsUtils.getid("ib_banner_back"));
        // Back is hidden and never wired; only close and change-phone react.
        ibBack.setVisibility(View.GONE);
        ibClose = findViewById(ResourceToolsUtils.getid("ib_banner_close"));
        ibClose.setOnClickListener(this);

        btnChangePhone = findViewById(ResourceToolsUtils.getid("ms_btn_change_phone"));
        btnChangePhone.setOnClickListener(this);
    }

    @Override
    public void dismissSelf() {
        this.dismiss();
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
    public void showNextDialog(NormalTask task) {
        // Hands the unchanged task to BaseDialog.safeNext; the presenter dismisses this dialog
        // right after.
        safeNext(task);
    }

    @Override
    public void finishTask(NormalTask task) {
        // assembler is inherited from BaseDialog; the presenter sets the task's code before
        // calling this.
        assembler.finish(task);
    }

    @Override
    public void setPhoneNumber(String phone) {
        tvPhoneNumber.setText(phone);
    }

    @Override
    public void setPresenter(IBindStateContract.IBindStatePresenter iBindStatePresenter) {
        mPresenter = iBindStatePresenter;
    }
}
