/*
 * Shows a policy task's message in a dialog that cannot be cancelled and has one acknowledge
 * button. beginTask inflates the views, then builds an AuthenticationPresenter that attaches
 * itself through setPresenter and fills in the text through start. Only after that is the dialog
 * shown. The button hands control back to the presenter, which fires the task's failure callback
 * and closes the dialog.
 */
package com.ms.sdk.plugin.policy.function.AuthenticationTips;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.policy.bean.PolicyTask;

public class AuthenticationTipsDialog extends Dialog implements IAuthenticationTipsContract.IJuvenilesTipsView, View.OnClickListener {
    private static final String TAG = "d5g-policy-AuthenticationTipsDialog";

    private IAuthenticationTipsContract.IJuvenilesTipsPresenter mPresenter;
    private Context mContext;


    private TextView tvTitle;
    private TextView tvDesc;
    private ImageButton ibBack;
    private ImageButton ibClose;
    private Button btnGetIt;


    public AuthenticationTipsDialog(Context context) {
        // The style is looked up by name at runtime. If it is missing, the id is 0 and Android
        // uses the default dialog theme.
        super(context, context.getResources().getIdentifier("MsSdkStyleLoginDialog", "style", context.getPackageName()));
        // Android requires window features before any content is set. That holds here because
        // initView runs later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceToolsUtils.getid("btn_get")) {
            mPresenter.getIt();
        }
    }

    public void beginTask(PolicyTask task) {
        // Must come before start(): setDesc writes to tvDesc, which is only assigned here.
        initView();
        AuthenticationPresenter presenter = new AuthenticationPresenter(
                mContext,
                this,
                task);
        presenter.start();
        this.show();
    }

    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_policy_ledou_ui_dialog_authentication_tips"));
        // Back presses and outside taps cannot close the dialog, so the button is the only way
        // out. That way the task's callback always fires.
        setCancelable(false);
        tvTitle = findViewById(ResourceToolsUtils.getid("tv_banner_title"));
        tvTitle.setText(mContext.getString(ResourceToolsUtils.getStringId("ms_sdk_policy_ledou_juveniles_pay_tips_title")));
        tvDesc = findViewById(ResourceToolsUtils.getid("tv_content"));
        ibBack = findViewById(ResourceToolsUtils.getid("ib_banner_back"));
        ibClose = findViewById(ResourceToolsUtils.getid("ib_banner_close"));
        // The header's back and close buttons are hidden, so they offer no other way to close the
        // dialog.
        ibClose.setVisibility(View.GONE);
        ibBack.setVisibility(View.GONE);
        btnGetIt = findViewById(ResourceToolsUtils.getid("btn_get"));
        btnGetIt.setOnClickListener(this);
    }

    @Override
    public void setDesc(String desc) {
        tvDesc.setText(desc);
    }

    @Override
    public void dismissSelf() {
        dismiss();
    }

    @Override
    public void setPresenter(IAuthenticationTipsContract.IJuvenilesTipsPresenter presenter) {
        mPresenter = presenter;
    }
}
