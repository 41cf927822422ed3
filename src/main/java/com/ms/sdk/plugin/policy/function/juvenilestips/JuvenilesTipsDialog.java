/*
 * Shows a titleless, non-cancelable dialog with a fixed pay-tips title and a description supplied
 * by the caller. The back and close buttons are hidden, so the acknowledge button is the only way
 * out. beginTask inflates the layout and shows it. Clicks on that button go to the presenter given
 * through setPresenter, which is expected to call dismissSelf. setDesc writes to the description
 * view that initView finds, so it works only after beginTask.
 */
package com.ms.sdk.plugin.policy.function.juvenilestips;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ms.sdk.base.utils.ResourceToolsUtils;

public class JuvenilesTipsDialog extends Dialog implements IJuvenilesTipsContract.IJuvenilesTipsView, View.OnClickListener {

    private Context mContext;

    private TextView tvTitle;
    private TextView tvDesc;
    private ImageButton ibBack;
    private ImageButton ibClose;
    private Button btnGetIt;

    private IJuvenilesTipsContract.IJuvenilesTipsPresenter mPresenter;

    private static final String TAG = "d5g-policy-JuvenilesTipsDialog";

    public JuvenilesTipsDialog(Context context) {
        // The style is looked up by name in the host package. If no style has that name, the id is
        // 0 and the platform's default dialog theme applies.
        super(context, context.getResources().getIdentifier("MsSdkStyleLoginDialog", "style", context.getPackageName()));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext = context;
    }

    @Override
    public void onClick(View v) {
        // Only the acknowledge button uses this listener. mPresenter must be set before the first
        // click, or this call throws a NullPointerException.
        if (v.getId() == ResourceToolsUtils.getid("btn_juveniles_get")) {
            mPresenter.getIt();
        }
    }

    public void beginTask() {
        initView();
        show();
    }

    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_policy_ledou_ui_dialog_juveniles"));
        // The back key and taps outside the dialog do not close it.
        setCancelable(false);
        tvTitle = findViewById(ResourceToolsUtils.getid("tv_banner_title"));
        tvTitle.setText(mContext.getString(ResourceToolsUtils.getStringId("ms_sdk_policy_ledou_juveniles_pay_tips_title")));
        tvDesc = findViewById(ResourceToolsUtils.getid("tv_content"));

        ibBack = findViewById(ResourceToolsUtils.getid("ib_banner_back"));
        ibClose = findViewById(ResourceToolsUtils.getid("ib_banner_close"));
        ibClose.setVisibility(View.GONE);
        ibBack.setVisibility(View.GONE);

        btnGetIt = findViewById(ResourceToolsUtils.getid("btn_juveniles_get"));
        btnGetIt.setOnClickListener(this);
    }

    public void setDesc(String desc) {
        tvDesc.setText(desc);
    }

    @Override
    public void setPresenter(IJuvenilesTipsContract.IJuvenilesTipsPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void dismissSelf() {
        dismiss();
    }

}
