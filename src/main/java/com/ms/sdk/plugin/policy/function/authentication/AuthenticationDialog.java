/*
 * Shows a real-name verification dialog with name and ID-card fields, and acts as the view half of
 * a view/presenter pair. beginTask builds the layout, shows the dialog, then creates an
 * AuthenticationPresenter and hands it the caller's callback. Button clicks go to that presenter,
 * which reads the fields back through getName and getIDCard, drives the loading bar and toasts,
 * and calls dismissSelf when done. The start button's look and clickability follow whether both
 * fields hold text. Clicks and niceClose need beginTask to have run first, because mPresenter is
 * only set there.
 */
package com.ms.sdk.plugin.policy.function.authentication;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.utils.ToastUtils;

public class AuthenticationDialog extends Dialog implements IAuthenticationContract.IAuthenticationView, View.OnClickListener{
    private static final String TAG = "d5g-AuthenticationDialog";

    /**
     * Kept because the presenter, the loading bar and the router call in initView each need a
     * context.
     */
    private Context mContext;

    private IAuthenticationContract.IAuthenticationPresenter mPresenter;

    private TextView tvTip;
    private TextView tvTitle;
    private ImageButton ibBack, ibClose;
    private Button btnStartAuthentication;
    private EditText etName, etIDCode;

    public AuthenticationDialog(Context context) {
        super(context, ResourceToolsUtils.getStyle("MsSdkStyleLoginDialog"));
        // The window flag and the no-title feature are set here in the constructor, because
        // requestWindowFeature must run before setContentView, which happens later in initView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setResourcesConfig(context);
        this.mContext = context;
    }

    /**
     * Pins the font scale on the context's Resources to 1.0 so the dialog's text does not grow
     * with the system font setting. It returns without change if Resources or Configuration is
     * null, and calls updateConfiguration only when the scale differs: a scale of 1.3 becomes 1.0.
     */
    public static void setResourcesConfig(Context context) {
        Resources resoure = context.getResources();
        if (resoure == null) {
            return;
        }
        Configuration config = resoure.getConfiguration();
        if (config == null) {
            return;
        }
        if (config.fontScale != (float) 1.0) {
            config.fontScale = (float) 1.0;
            resoure.updateConfiguration(config, resoure.getDisplayMetrics());
        }
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name at runtime rather than taken from R constants. The three checks
        // are separate ifs, but a view has one id, so at most one branch runs.
        int id = v.getId();
        if (id == ResourceToolsUtils.getid("btn_authentication_start")){
            startAuthentication();
        }
        if (id == ResourceToolsUtils.getid("ib_banner_back")){
            mPresenter.tryToBack();
        }
        if (id == ResourceToolsUtils.getid("ib_banner_close")){
            mPresenter.tryToClose();
        }
    }

    private void startAuthentication() {
        mPresenter.startAuthentication();
    }

    public void beginTask(SDKRouterCallBack callBack) {
        initView();
        show();
        // The presenter is created only after show(), and start() returns the same presenter, so
        // this constructs and starts it in one step.
        mPresenter = new AuthenticationPresenter(mContext, this).start();
        mPresenter.setListener(callBack);
    }

    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_policy_ledou_ui_dialog_authentication"));
        // 设置不可点击外部取消
        setCancelable(false);

        tvTip = findViewById(ResourceToolsUtils.getid("tv_authentication_tips"));
        // The tip text comes from a synchronous router action. When it returns null or an empty
        // string, the layout's default tip text stays.
        String realTips = (String) SDKRouter.getInstance().syncAction(mContext, "onlineconfig/getRealNameContent", null);
        if (!TextUtils.isEmpty(realTips)) tvTip.setText(realTips);
        tvTitle = findViewById(ResourceToolsUtils.getid("tv_banner_title"));
        tvTitle.setText(ResourceToolsUtils.getString("ms_sdk_policy_ledou_tv_verfied"));
        ibBack = findViewById(ResourceToolsUtils.getid("ib_banner_back"));
        ibClose = findViewById(ResourceToolsUtils.getid("ib_banner_close"));
        ibBack.setOnClickListener(this);
        ibClose.setOnClickListener(this);
        // Back is hidden, so the close button is the only click that cancels.
        ibBack.setVisibility(View.GONE);

        btnStartAuthentication = findViewById(ResourceToolsUtils.getid("btn_authentication_start"));
        btnStartAuthentication.setOnClickListener(this);

        etName = findViewById(ResourceToolsUtils.getid("tv_authentication_real_name"));
        etIDCode = findViewById(ResourceToolsUtils.getid("tv_authentication_id_card"));

        // Both watchers call setButtonClickable on every edit, so the button state follows the
        // latest contents of either field.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonClickable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });

        etIDCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonClickable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
        });
    }

    /**
     * Enables the button only when both fields are non-empty. Whitespace counts as text, so a name
     * of a single space enables it.
     */
    private void setButtonClickable() {
        String name = getName();
        String IDCard = getIDCard();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(IDCard)) {
            btnStartAuthentication.setClickable(false);
            btnStartAuthentication.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_policy_ledou_ui_bg_btn_blue_disable"));
            return;
        }
        btnStartAuthentication.setClickable(true);
        btnStartAuthentication.setBackgroundResource(ResourceToolsUtils.getDrawable("ms_sdk_policy_ledou_ui_selector_btn_blue"));
    }

    @Override
    public void dismissSelf() {
        this.dismiss();
    }

    /**
     * Closes through the presenter so that the caller's callback gets the cancel result before the
     * dialog is dismissed.
     */
    public void niceClose(){
        mPresenter.tryToClose();
    }

    /**
     * 显示加载框
     */
    @Override
    public void showLoadingBar() {
        LoadingDialogUtil.getInstance().showLoadingBar(mContext);
    }

    /**
     * 关闭加载框
     */
    @Override
    public void closeLoadingBar() {
        LoadingDialogUtil.getInstance().closeLoadingBar();
    }

    /**
     * 弹出提示
     */
    @Override
    public void showToast(String tips) {
        ToastUtils.showShort(tips);
    }

    @Override
    public String getName() {
        // Returns the raw field text without trimming; the presenter uppercases the ID-card value
        // itself.
        return etName.getText().toString();
    }

    @Override
    public String getIDCard() {
        return etIDCode.getText().toString();
    }
}
