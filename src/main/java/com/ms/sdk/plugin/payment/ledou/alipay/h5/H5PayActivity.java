/*
 * Shows the Alipay H5 checkout page in a full-screen WebView and turns its navigation into a
 * payment result. onCreate loads the redirectUrl extra, and mWebViewClient inspects every
 * navigated URL. A jump to PAY_RETUN_URL means success, and alipays or alipay scheme links are
 * handed to an external app. Success, a back press and a missing url all end the activity through
 * paySuccess or payFail, which report through AliPayH5Provider.PayResultCallBack. That holder
 * clears itself after one report, so only the first outcome reaches the caller.
 */
package com.ms.sdk.plugin.payment.ledou.alipay.h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ResourceToolsUtils;

public class H5PayActivity extends Activity {
    private static final String TAG = "MS-SDK:AliPayH5PayActivity";
    private WebView mWebView;
    public static final String PAY_RETUN_URL = "http://msld.sdk";
    /**
     * Stays true until the first failed attempt to open an alipay link. The install toast is
     * skipped on that first failure and shown on every later one.
     */
    private boolean FIRST_ACTION = true;

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            MSLog.d(TAG, "shouldOverrideUrlLoading-url:" + url);
            // Matching is by prefix. For example, a redirect to the return URL followed by any
            // query string still counts as paid, and that page is never loaded.
            if (url.startsWith(H5PayActivity.PAY_RETUN_URL)) {
                paySuccess();
                return true;
            } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                try {
                    // startActivity throws when no installed app handles the link, which leads to
                    // the catch below.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    if (!FIRST_ACTION) {
                        Toast.makeText(H5PayActivity.this, ResourceToolsUtils.getString("ms_sdk_payment_ali_install_toast"), Toast.LENGTH_LONG).show();
                    }
                    FIRST_ACTION = false;
                    e.printStackTrace();
                }
                return true;
            }
            // Every other URL is loaded in this same WebView, and returning true keeps the
            // navigation inside this activity.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels the load instead of proceeding. The page then stays
            // unfinished until the user presses back.
            sslErrorHandler.cancel();
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createWebView());
        String h5_url = getIntent().getStringExtra("redirectUrl");
        if (!TextUtils.isEmpty(h5_url)) {
            mWebView.loadUrl(h5_url);
        } else {
            payFail();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private WebView createWebView() {
        mWebView = new WebView(this);
        mWebView.setWebViewClient(new WebViewClient());

        WebSettings setting = mWebView.getSettings();
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(mWebViewClient);
        // Download links go to an external handler as a browsable ACTION_VIEW intent. The mime
        // type, content length and other arguments are ignored.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        return mWebView;
    }

    @Override
    public void onBackPressed() {
        MSLog.d(TAG, "onBackPressed");
        // 按返回键则支付失败
        payFail();
    }

    private void paySuccess() {
        MSLog.d(TAG, "paySuccess");
        AliPayH5Provider.PayResultCallBack.success();
        finish();
    }

    private void payFail() {
        MSLog.d(TAG, "payFail");
        AliPayH5Provider.PayResultCallBack.fial();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        MSLog.d(TAG, "finish");
        mWebView = null;
    }
}
