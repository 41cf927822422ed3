/*
 * Shows the user center help page as HTML in a non-cancelable dialog. onCreate builds and wires
 * the views, then creates UserCenterHelpPresenter, which registers itself through setPresenter. In
 * start, the presenter loads the help content and calls back into the dialog to show or close the
 * loading bar, toast errors and load the HTML. Only the back button is handled; it goes through
 * the presenter's tryToClose, which dismisses the dialog. Landscape goes full screen and adapts to
 * cutouts, while portrait hides navigation and pads the page bottom.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.usercenterhelp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.util.DialogSetFullScreenUtils;
import com.ms.sdk.utils.BarUtils;
import com.ms.sdk.utils.ConvertUtils;
import com.ms.sdk.utils.ScreenUtils;
import com.ms.sdk.utils.ToastUtils;

public class UserCenterHelpDialog extends Dialog implements IUserCenterHelpContract.IUserCenterHelpView, View.OnClickListener {
    private static final String TAG = "d5g-" + UserCenterHelpDialog.class.getSimpleName();

    private ImageButton ibBack, ibClose;
    private TextView tvTitle;

    private WebView webHelp;
    private LinearLayout llUserCenterHelp;

    private Context mContext;
    private IUserCenterHelpContract.IUserCenterHelpPresenter mPresenter;

    /**
     * The theme goes to Dialog; the context is kept for inflating the layout and for the loading
     * bar.
     */
    public UserCenterHelpDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initView runs first so that webHelp exists before the presenter's callbacks load HTML
        // into it.
        new UserCenterHelpPresenter(this).start();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View inflate = inflater
                .inflate(ResourceToolsUtils.getLayout("ms_sdk_login_ledou_ui_dialog_user_help"), null);

        // 布局完成后按测量的窗口尺寸更新窗口属性
        inflate.post(new Runnable() {
            @Override
            public void run() {
                int widthPixels = getWindow().getDecorView().getMeasuredWidth();
                int heightPixels = getWindow().getDecorView().getMeasuredHeight();
                // If either measured size is 0, the window attributes are left unchanged.
                if (widthPixels != 0 && heightPixels != 0) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.height = widthPixels;
                    params.height = heightPixels;
                    getWindow().setAttributes(params);
                }
            }
        });
        setContentView(inflate);
        // Non-cancelable, so the system back key and outside touches do not dismiss; closing goes
        // through the banner back button.
        setCancelable(false);

        tvTitle = findViewById(ResourceToolsUtils.getid("tv_banner_title"));
        tvTitle.setText(ResourceToolsUtils.getString("ms_sdk_login_ledou_tv_user_center_help_title"));

        ibBack = findViewById(ResourceToolsUtils.getid("ib_banner_back"));
        ibClose = findViewById(ResourceToolsUtils.getid("ib_banner_close"));
        // The close button is hidden, and only the back button gets a click listener.
        ibClose.setVisibility(View.GONE);

        ibBack.setOnClickListener(this);

        webHelp = findViewById(ResourceToolsUtils.getid("ms_web_help"));
        webHelp.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (ScreenUtils.isPortrait()) {
                    // After each page load in portrait, JavaScript sets the body's bottom padding
                    // to the status bar height converted to dp and used as CSS px. For example, 72
                    // px at density 3 gives 24px.
                    webHelp.loadUrl("javascript:document.body.style.paddingBottom=\"" + ConvertUtils.px2dp(BarUtils.getStatusBarHeight()) + "px\"; void 0");
                }
            }
        });
        llUserCenterHelp = findViewById(ResourceToolsUtils.getid("ms_ll_user_center_help"));

        if (ScreenUtils.isLandscape()) {
            DialogSetFullScreenUtils.setFullScreen(this);

            DialogSetFullScreenUtils.adaptCutout(this, llUserCenterHelp,
                    new DialogSetFullScreenUtils.AdaptCutoutCallback() {
                        @Override
                        public void complete(int safeInset) {
                            WebSettings webSettings = webHelp.getSettings();
                            webSettings.setSupportZoom(true); //支持缩放
                            // For example, a height of 1080, a width of 2340 and an inset of 90
                            // give 108000 / 2160 = 50, so text renders at 50%; values of 100 or
                            // more are not applied, so text is never enlarged.
                            int textZoom = ScreenUtils.getScreenHeight() * 100 / (ScreenUtils.getScreenWidth() - safeInset * 2);
                            if (textZoom < 100) {
                                webSettings.setTextZoom(textZoom);
                            }
                        }
                    });
        } else {
            // In portrait, the dialog only hides the navigation bar, with no full screen or cutout
            // handling.
            DialogSetFullScreenUtils.hideNavigation(this);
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
    public void setWebViewHtmlValue(String htmlValue) {
        // The HTML is loaded with no base URL, as UTF-8 text/html; JavaScript is enabled right
        // after the load is started.
        webHelp.loadDataWithBaseURL(null, htmlValue, "text/html", "UTF-8", null);
        webHelp.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void setPresenter(IUserCenterHelpContract.IUserCenterHelpPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Compares against the id resolved at runtime for ib_banner_back; clicks from any other
        // view are ignored.
        if (id == ResourceToolsUtils.getid("ib_banner_back")) {
            mPresenter.tryToClose();
        }
    }
}
