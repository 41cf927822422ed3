package com.ms.sdk.plugin.payment.ledou.wechat.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.lifecycles.MsldLifecycles;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;

import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 微信wap支付以wap形式在隐藏的webview中打开支付网页，在该网页使用js跳转微信app(非微信api方式)，
 * 支付结果在页面恢复(onResume)时回调
 */

public class WechatPayH5Provider extends MsldLifecycles implements IProvider {

    /**
     * Key looked up through the coreData/get route in getPaymentParam. If that lookup returns
     * null, the tag falls back to "wxPay_H5".
     */
    private static final String WXAPY_H5_TAG = "ids_wxPay_H5_payment_identifier";
    private static final String TAG = "WechatPayH5";
    private SDKRouterCallBack mCallBack;

    private WebView mWebView;
    /**
     * Set once the WeChat intent has started and cleared on the next resume or on a launch
     * failure, so success is reported at most once per launch.
     */
    private boolean isPay = false;
    private String referer = "";


    @Override
    public void load(Context context) {
        // Registration is what lets onResume run at all; without load, a pending payment is never
        // reported.
        MsldLifecycleListener.get().register(this);
    }


    @Override
    public void onResume(Activity activity) {
        // Success is reported on the first activity resume after WeChat was launched, with an
        // empty string and no data.
        if (isPay) {
            mCallBack.onSuccess("",null);
            isPay = false;
        }
        // The hidden WebView is released on every resume, whether or not a payment was pending.
        mWebView = null;
    }

    public void pay(Context context, Uri uri, SDKRouterCallBack callBack) {
        MSLog.d("WechatPayH5","===>WechatpayH5 pay!!!");
        try {
            String deepLink = uri.getQueryParameter("mWebUrl");
            referer = uri.getQueryParameter("Referer");
            // Both query parameters are required, and a missing one fails with -15008 before any
            // WebView is created.
            if (TextUtils.isEmpty(deepLink) || TextUtils.isEmpty(referer)) {
                callBack.onFail(-15008, "", null);
                return;
            }
            MSLog.d(TAG, "WechatpayH5 " + " referer :" + referer + " /deepLink :" + deepLink );
            // mWebUrl arrives URL-encoded and is decoded as UTF-8. context must be an Activity, or
            // this cast throws ClassCastException.
            startWechatPayH5(URLDecoder.decode(deepLink, "UTF-8"), (Activity) context, callBack);
        } catch (UnsupportedEncodingException e) {
            callBack.onFail(-15008, "", null);
        }
    }


    private void startWechatPayH5(final String url, final Activity ctx, final SDKRouterCallBack callBack) {


        // A WebView must be created and used on the main thread, so the work is posted there and
        // pay returns before the page loads.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mWebView = new WebView(ctx);
                //不需要显示webview
                mWebView.setVisibility(View.GONE);
                mWebView.setWebViewClient(new WebViewClient());
                WebSettings webSettings = mWebView.getSettings();
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                //设置webview 可以执行js代码
                webSettings.setJavaScriptEnabled(true);
                mWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url.startsWith("weixin://wap/pay?")) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                ctx.startActivity(intent);

                                // The callback is kept only after the intent has started, so
                                // onResume reports to the caller whose payment launched WeChat.
                                isPay = true;

                                mCallBack = callBack;

                            } catch (Exception e) {
                                // The platform's message contains this text when no app handles
                                // the weixin link, and that case maps to -15011. Any other failure
                                // maps to -15008 with a localized message.
                                if (e.toString().contains("No Activity found to handle Intent")) {
                                    callBack.onFail(-15011, "no install wechat", null);
                                } else {
                                    callBack.onFail(-15008, ResourceToolsUtils.getString("ms_sdk_payment_wechat_pay_fail"), null);
                                }
                                isPay = false;
                            }
                            return true;
                        } else {
                            if (isSpecialAndroidVersion()) {
                                //对于安卓4.4.3与4.4.4这两个手机版本，返回false，不再重新loadUrl
                                return false;
                            }
                            Map<String, String> extraHeaderMap = new HashMap<>();
                            extraHeaderMap.put("Referer", referer);
                            view.loadUrl(url, extraHeaderMap);
                            return true;
                        }
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        //https证书验证失败时取消加载
                        handler.cancel();
                    }
                });
                if (isSpecialAndroidVersion()) {
                    String data = "<script>window.location.href=" + JSONObject.quote(url) + ";</script>";
                    // On these versions the script page uses the referer as its base URL instead
                    // of sending a Referer header.
                    mWebView.loadDataWithBaseURL(referer, data, "text/html", "utf-8", null);
                } else {
                    Map<String, String> extraHeaderMap = new HashMap<>();
                    extraHeaderMap.put("Referer", referer);
                    mWebView.loadUrl(url, extraHeaderMap);
                }
            }
        });
    }

    private boolean isWechatAvilible() {
        boolean wechatAvilible = isAvilible(ApplicationCache.get(), "com.tencent.mm");
        MSLog.i(TAG, "isWechatAvilible" + wechatAvilible);
        return wechatAvilible;
    }


    /***
     * 检测某apk是否安装
     *
     * @param packagename apk包名
     */
    public static boolean isAvilible(Context context, String packagename) {
        // Locks on the context's Class object, so checks with contexts of the same class run one
        // at a time. The name is compared, ignoring case, with every installed package, including
        // ones uninstalled but whose data was kept.
        synchronized (context.getClass()) {
            final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
            final List<PackageInfo> pinfo = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);// 获取所有已安装程序的包信息
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equalsIgnoreCase(packagename)) {
                    return true;
                }
            }
            return false;
        }
    }

    private boolean isSpecialAndroidVersion() {
        return "4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE);
    }


    public void getPaymentParam(Context context, Uri uri, SDKRouterCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        JSONObject tJsonObject = new JSONObject();
        JSONObject mWeb = new JSONObject();
        try {
            mWeb.put("type", "Android");
            // A missing query parameter is null, and org.json's put with a null value removes the
            // key, so that field is left out.
            mWeb.put("app_name", uri.getQueryParameter("subject"));
            mWeb.put("package_name", context.getPackageName());
            tJsonObject.put("h5_info", mWeb);

            jsonObject.put("body", uri.getQueryParameter("pay_product_des"));
            // scene_info holds the h5_info object as JSON text rather than as a nested object.
            jsonObject.put("scene_info", tJsonObject.toString());
        } catch (Exception e) {
        }
        Object result = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/get", new HashMap<String, Object>() {{
            put("key", WXAPY_H5_TAG);
        }});

        String tag = result != null ? (String) result : "wxPay_H5";

        callBack.onSuccess(tag, jsonObject);
    }

    public static String getIpAddress() {
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order, or ""
            // when there is none or listing the interfaces fails.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return "";
    }

}
