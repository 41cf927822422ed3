/*
 * Shows the user's bound phone number and lets them request an SMS verification code, go back,
 * close, or contact the hotline. beginTask builds the views, creates a BindConfirmPhonePresenter
 * that registers itself through setPresenter and fills in the phone number in start, then shows
 * the dialog. Clicks are forwarded to the presenter, which drives navigation back through
 * showNextDialog, returnLastDialog and finishTask, each handing the shared NormalTask to the base
 * dialog's helpers.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.bindconfirmphone;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseDialog;
import com.ms.sdk.utils.ToastUtils;

import java.util.regex.Pattern;

public class BindConfirmPhoneDialog extends BaseDialog<NormalTask> implements IBindConfirmPhoneContract.IConfirmPhoneView, View.OnClickListener {
    private static final String TAG = "d5g-AuthenticationDialog";

    private TextView tvTitle;
    private TextView tvPhoneNumber;
    private Button btnGetVerification;

    private Context mContext;

    private IBindConfirmPhoneContract.IConfirmPhonePresenter mPresenter;

    public BindConfirmPhoneDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        // Each id is resolved by resource name; the checks are separate ifs, but a click carries
        // one id, so at most one branch runs as long as the four names map to distinct ids.
        int id = v.getId();
        if (id == ResourceToolsUtils.getid("ms_btn_get_verification")) {
            mPresenter.getVerification();
        }
        if(id == ResourceToolsUtils.getid("ib_banner_back")){
            mPresenter.tryToBack();
        }
        if(id == ResourceToolsUtils.getid("ib_banner_close")){
            mPresenter.tryToClose();
        }
        if (id==ResourceToolsUtils.getid("ms_tv_hotline")){
            // The number dialed is the same string resource that initView tests for an email
            // shape.
            mPresenter.call(mContext.getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_tv_hotline")));
        }
    }

    @Override
    public void beginTask(NormalTask task) {
        initView();
        // initView must run first: start calls setPhoneNumber, which writes to tvPhoneNumber, and
        // that field is only assigned in initView. The presenter is not kept in a local; it
        // reaches mPresenter through setPresenter.
        new BindConfirmPhonePresenter(getContext(), this, task).start();
        show();
    }

    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_dialog_bind_confirm_phone"));
        setCancelable(false);
        tvTitle = findViewById(ResourceToolsUtils.getid("tv_banner_title"));
        tvTitle.setText(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_bind_confirm_title"));
        tvPhoneNumber = findViewById(ResourceToolsUtils.getid("ms_tv_phone_number"));
        btnGetVerification = findViewById(ResourceToolsUtils.getid("ms_btn_get_verification"));
        btnGetVerification.setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ib_banner_back")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ib_banner_close")).setOnClickListener(this);
        findViewById(ResourceToolsUtils.getid("ms_tv_hotline")).setOnClickListener(this);
        //客服热线或邮箱显示哪个？
        String pattern = ResourceToolsUtils.getString("ms_sdk_login_ledou_tv_hotline");

        // The whole hotline string is matched against an email shape: a local part of letters,
        // digits or CJK characters, an @, then at least two dot-separated labels. A digit-only
        // hotline has no @ and fails, so both views keep their layout visibility; on a match the
        // hotline text is hidden and the email text is shown instead.
        boolean isMatch = Pattern.matches("^[A-Za-z0-9\\u4e00-\\u9fa5]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$", pattern);
        if(isMatch){
            findViewById(ResourceToolsUtils.getid("ms_tv_hotline")).setVisibility(View.GONE);
            findViewById(ResourceToolsUtils.getid("ms_tv_hotline_email")).setVisibility(View.VISIBLE);
        }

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
    public void showNextDialog(NormalTask task) {
        safeNext(task);
    }

    @Override
    public void returnLastDialog(NormalTask task) {
        safeLast(task);
    }

    @Override
    public void finishTask(NormalTask task) {
        assembler.finish(task);
    }

    @Override
    public void setPhoneNumber(String phone) {
        tvPhoneNumber.setText(phone);
    }

    @Override
    public void setPresenter(IBindConfirmPhoneContract.IConfirmPhonePresenter presenter) {
        mPresenter = presenter;
    }
}
