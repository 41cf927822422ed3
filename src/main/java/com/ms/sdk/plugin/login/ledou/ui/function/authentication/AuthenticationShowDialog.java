/*
 * Shows a non-cancelable dialog with the logged-in user's real name and ID card number, read from
 * the MsLoginApiLogic singleton's login result. beginTask creates an AuthenticationShowPresenter,
 * which registers itself back through setPresenter, then builds the views and shows the dialog.
 * Back and close clicks go to the presenter, which answers by calling dismissSelf.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.authentication;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseDialog;
import com.ms.sdk.utils.StringUtils;

public class AuthenticationShowDialog extends BaseDialog<NormalTask>
        implements IAuthenticationContract.IAuthenticationShowView, View.OnClickListener {

    private static final String TAG = "d5g-AuthenticationShowDialog";
    private View ibBack;
    private View ibClose;
    private Context mContext;
    private IAuthenticationContract.IAuthenticationShowPresenter mPresenter;

    public AuthenticationShowDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        // View ids are looked up by resource name at runtime, so each click is compared against
        // the id returned for that name; any other id is ignored.
        int id = v.getId();
        if (id == ResourceToolsUtils.getid("ms_sdk_login_tv_back")){
            mPresenter.tryToBack();
        }else if (id == ResourceToolsUtils.getid("ms_sdk_login_tv_close")){
            mPresenter.tryToClose();
        }
    }

    @Override
    public void beginTask(NormalTask task) {
        // The presenter constructor already calls setPresenter with itself, so this stores the
        // same object; it has to be in place before show, since onClick dereferences mPresenter.
        mPresenter = new AuthenticationShowPresenter(this);
        initView();
        show();
    }

    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_dialog_auth_show"));
        // With cancelable off, the back key and outside touches do not close the dialog, so the
        // two buttons are the only ways out.
        setCancelable(false);
        ibBack = findViewById(ResourceToolsUtils.getid("ms_sdk_login_tv_back"));
        ibClose = findViewById(ResourceToolsUtils.getid("ms_sdk_login_tv_close"));
        ibBack.setOnClickListener(this);
        ibClose.setOnClickListener(this);
        // The login result must already be set on the singleton, because getRealName and getIdCard
        // are called on it directly.
        MsLoginResultBean msLoginResultBean = MsLoginApiLogic.getInstance().getMsLoginResultBean();

        TextView realName = findViewById(ResourceToolsUtils.getid("ms_sdk_login_tv_realname"));
        realName.setText(StringUtils.getVaildString(msLoginResultBean.getRealName()));

        TextView idcard = findViewById(ResourceToolsUtils.getid("ms_sdk_login_tv_idcard"));
        idcard.setText(StringUtils.getVaildString(msLoginResultBean.getIdCard()));

    }


    @Override
    public void dismissSelf() {
        dismiss();
    }

    @Override
    public void setPresenter(IAuthenticationContract.IAuthenticationShowPresenter presenter) {
        mPresenter = presenter;
    }
}
