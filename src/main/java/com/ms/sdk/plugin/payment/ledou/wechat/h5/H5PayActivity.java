package com.ms.sdk.plugin.payment.ledou.wechat.h5;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * http协议的url支付
 */
public class H5PayActivity extends Activity {

    private static final String REFERER = "http://pay-api.example";

    private WebView mWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initView());
        Intent intent = getIntent();
        String url = intent.getStringExtra("redirectUrl");

        if (isSpecialAndroidVersion()) {
            // JSONObject.quote makes the URL an escaped, quoted JavaScript string, so quotes in it
            // cannot break the script. The URL also serves as the base URL of that page.
            String data = "<script>window.location.href=" + JSONObject.quote(url) + ";</script>";
            mWebView.loadDataWithBaseURL(url, data, "text/html", "utf-8", null);
        } else {
            Map<String, String> extraHeaderMap = new HashMap<>();
            extraHeaderMap.put("Referer", REFERER);
            mWebView.loadUrl(url, extraHeaderMap);
        }
    }

    private WebView initView() {
        mWebView = new WebView(this);
        //不需要显示webview
        mWebView.setVisibility(View.GONE);
        mWebView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置webview 可以执行js代码
        webSettings.setJavaScriptEnabled(true);
        // This client replaces the plain WebViewClient set above, so the interception below is the
        // one that takes effect.
        mWebView.setWebViewClient(mWebViewClient);
        return mWebView;
    }

    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("weixin://wap/pay?")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    finish();
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                    return true;
                }
            } else {
                if (isSpecialAndroidVersion()) {
                    //对于安卓4.4.3与4.4.4这两个手机版本，返回false，不再重新loadUrl
                    return false;
                }
                Map<String, String> extraHeaderMap = new HashMap<>();
                extraHeaderMap.put("Referer", REFERER);
                // Other URLs are reloaded by hand so each redirect also carries the Referer
                // header. Returning true stops the WebView from loading them a second time without
                // it.
                view.loadUrl(url, extraHeaderMap);
                return true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //https证书验证失败时取消加载
            handler.cancel();
        }
    };


    //是否为android 4.4.3、4.4.4版本
    private boolean isSpecialAndroidVersion() {
        return "4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE);
    }

}
