/*
 * Shows the account-deletion agreement page in a full-screen, non-cancelable dialog with a WebView
 * and a close button. The constructor sets the style, the window flags and the resource config
 * before any content exists. beginTask must then be called: it inflates the layout, wires the
 * close button, starts loading the page and only then shows the dialog. The loading-bar and toast
 * helpers let other code give feedback through this dialog, using the context kept from
 * construction.
 */
package com.ms.sdk.plugin.deleteaccount.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.deleteaccount.utils.DeleteAccountUtil;
import com.ms.sdk.utils.ToastUtils;

public class DeleteAccountAgreementDialog extends Dialog implements View.OnClickListener {
    private final static String TAG = "d5g-" + DeleteAccountAgreementDialog.class.getSimpleName();
    private View ibClose;

    private WebView webView;

    private Context mContext;

    public DeleteAccountAgreementDialog(Context context) {
        super(context, ResourceToolsUtils.getStyle("ms_sdk_deleteaccount_fullscreen_dialog"));
        final Window window = getWindow();
        // The window flags and the no-title feature are set here because requestWindowFeature must
        // run before setContentView, which happens later in initView.
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DeleteAccountUtil.setResourcesConfig(context);
        mContext = context;
    }


    public void beginTask() {
        initView();
        show();
    }

    @Override
    public void show() {
        super.show();
        MSLog.i(TAG, "show");
    }

    private void initView() {
        setContentView(ResourceToolsUtils.getLayout("ms_sdk_deleteaccount_dialog_agreement"));
        ibClose = findViewById(ResourceToolsUtils.getid("ms_sdk_ib_banner_close"));
        ibClose.setOnClickListener(this);
        // With cancel disabled, the back key and outside taps do nothing, so the close button is
        // the only way out.
        setCancelable(false);
        webView = findViewById(ResourceToolsUtils.getid("ms_sdk_webview"));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 页面自适应屏幕宽度
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.loadUrl("https://dl.sdk-host.example/sdk/cancelAccount.html");


    }

    @Override
    public void onClick(View v) {
        // Compares against the id resolved at run time, since the layout ids come from named
        // resources rather than constants.
        if (v.getId() == ResourceToolsUtils.getid("ms_sdk_ib_banner_close")) {
            dismissSelf();
        }

    }

    public void dismissSelf() {
        dismiss();
    }


    public void showLoadingBar() {
        LoadingDialogUtil.getInstance().showLoadingBar(mContext);
    }

    public void closeLoadingBar() {
        LoadingDialogUtil.getInstance().closeLoadingBar();
    }

    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

}
