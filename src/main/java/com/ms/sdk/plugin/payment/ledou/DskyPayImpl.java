/*
 * Payment entry points driven by router calls that carry a Uri: they show a cashier dialog,
 * forward pre-pay, payment-parameter and pay requests to a channel router chosen by pay
 * identifier, and query purchase records over HTTP. init fills the shared charge-method list that
 * showChargePage reads, so it has to run first. Query parameters are copied into a map by
 * getParams and passed on unchanged. Results reach the caller only through the SDKRouterCallBack
 * passed in, with fixed negative codes such as -11005 for bad or missing parameters.
 */
package com.ms.sdk.plugin.payment.ledou;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.MsRequest;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.payment.ledou.custom.report.pay.JHPayReport;
import com.ms.sdk.plugin.payment.ledou.frame.bean.ChargeMethod;
import com.ms.sdk.plugin.payment.ledou.frame.function.pay.PayDialog;
import com.ms.sdk.plugin.payment.ledou.frame.manager.ChargeMethodFactory;
import com.ms.sdk.plugin.payment.ledou.utilities.plugin.PluginResult;
import com.ms.sdk.plugin.payment.ledou.utilities.utils.BasicConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class DskyPayImpl {
    /**
     * Bound to the main looper, so showChargePage can build and show its dialog on the UI thread
     * whatever thread the router call arrives on.
     */
    protected static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final String TAG = "MS-SDK:LEDOU_PAYMENT";

    private static final String ROUTER_WX_PAY_H5 = "WechatPayH5";
    private static final String ROUTER_ALI_PAY_H5 = "AliPayH5";
    private static final String ROUTER_GOOGLE_PAY = "GooglePay";
    private static final String ROUTER_UNION_WX_PAY = "WxUnionPay";
    private static final String ROUTER_UNION_ALI_PAY = "AliUnionPay";
    private static final String PATH_PRE_PAY = "/prePay";
    private static final String PATH_GET_PAYMENT_PARAM = "/getPaymentParam";
    private static final String PATH_PAY = "/pay";

    /**
     * Maps the caller's pay identifier to a channel router name, and a path constant is appended
     * to that name. For example, "aliPay_H5" plus PATH_PRE_PAY gives "AliPayH5/prePay". An
     * identifier not in the map looks up as null, so the action string then starts with the text
     * "null".
     */
    private static HashMap<String, String> mPayIdentifyMap = new HashMap<String, String>() {
        {
            put("wxPay_H5", ROUTER_WX_PAY_H5);
            put("aliPay_H5", ROUTER_ALI_PAY_H5);
            put("GOOGLE", ROUTER_GOOGLE_PAY);
            put("un_wxPay_applet", ROUTER_UNION_WX_PAY);
            put("un_aliPay_applet", ROUTER_UNION_ALI_PAY);
        }
    };

    /**
     * Set by init and read later on the main thread by showChargePage.
     */
    private static ArrayList<ChargeMethod> supportList;

    /**
     * Configures BasicConfig from the cached application, then replaces supportList with whatever
     * the factory reports. Calling it again rebuilds the list.
     */
    public static void init() {
        BasicConfig.init(ApplicationCache.get());
        supportList = new ChargeMethodFactory().supportChargeMethod();
    }

    @JHPayReport(eventId = "mssdk_pay", eventParam = "panel_ui_show")
    public static void showChargePage(Context context, Uri uri, SDKRouterCallBack callBack) {
        MSLog.i(TAG, "showChargePage");
        try {
            // The parameters are read before posting, so only a failure at this point or in the
            // post reaches the catch below and becomes -11005. The runnable runs later, outside
            // this try.
            final HashMap<String, Object> params = getParams(uri);
            Runnable runnable = () -> {
                // An empty method list fails with -15012 instead of opening a dialog with nothing
                // to choose.
                if (supportList.size() < 1) {
                    MSLog.d(TAG, "支付失败,收银台支付方式为空");
                    callBack.onFail(-15012, getString("ms_sdk_payment_ledou_no_payment_method_available"), null);
                } else {
                    // Maps the dialog's result to the callback. OK passes the message as both msg
                    // and data, CANCEL gives -15006 with a resource string, and any other status
                    // gives -15008 with the message in both slots.
                    PayDialog payDialog = new PayDialog(context, supportList, params, result -> {
                        PluginResult.Status status = result.getStatus();
                        if (status == PluginResult.Status.OK) {
                            callBack.onSuccess(result.getMessage(), result.getMessage());
                        } else if (status == PluginResult.Status.CANCEL) {
                            callBack.onFail(-15006, getString("ms_sdk_payment_ledou_cancel"), null);
                        } else {
                            callBack.onFail(-15008, result.getMessage(), result.getMessage());
                        }
                    });
                    payDialog.show();
                }
            };
            sMainHandler.post(runnable);
        } catch (IllegalArgumentException e) {
            callBack.onFail(-11005, getString("ms_sdk_payment_ledou_pay_params_error"), null);
        }
    }

    @JHPayReport(eventId = "mssdk_pay", eventParam = "pre_pay")
    public static void prePayHandler(final Context context, String payIdentify, final SDKRouterCallBack callBack) {
        // An empty identifier is rejected with -11005 before any router call is made.
        if (TextUtils.isEmpty(payIdentify)) {
            callBack.onFail(-11005, getString("ms_sdk_payment_ledou_identify_cannot_be_empty_error"), null);
            return;
        }
        String dskyRouter = mPayIdentifyMap.get(payIdentify);
        // Only payIdentify is sent to the channel's prePay action, and both outcomes are relayed
        // to the caller unchanged.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("payIdentify", payIdentify);
        SDKRouter.getInstance().action(context, dskyRouter + PATH_PRE_PAY, hashMap, new SDKRouterCallBack() {
            @SdkLogReport(eventId = "mssdk_pay", eventParam = "pre_pay", eventParamValue = "onSuccess")
            @Override
            public void onSuccess(String msg, Object data) {
                callBack.onSuccess(msg, data);
            }

            @SdkLogReport(eventId = "mssdk_pay", eventParam = "pre_pay", eventParamValue = "onFailure")
            @Override
            public void onFail(int code, String msg, Object errData) {
                callBack.onFail(code, msg, errData);
            }
        });
    }

    /**
     * 获取支付渠道拉起支付所需的参数详情
     */
    public static void getPaymentParam(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        // Unlike prePayHandler, the identifier comes from the Uri, and every query parameter,
        // including payIdentify itself, is forwarded to the channel.
        String payIdentify = uri.getQueryParameter("payIdentify");
        if (TextUtils.isEmpty(payIdentify)) {
            callBack.onFail(-11005, getString("ms_sdk_payment_ledou_identify_cannot_be_empty_error"), null);
            return;
        }
        String dskyRouter = mPayIdentifyMap.get(payIdentify);
        HashMap<String, Object> hashMap = getParams(uri);
        SDKRouter.getInstance().action(context, dskyRouter + PATH_GET_PAYMENT_PARAM, hashMap, new SDKRouterCallBack() {
            @Override
            public void onSuccess(String msg, Object data) {
                try {
                    // A null result from the channel is reported as -15008 with the init-params
                    // error string. A non-null JSONObject is passed through as the data.
                    JSONObject jsonObject = (JSONObject) data;
                    if (jsonObject != null) {
                        callBack.onSuccess(msg, jsonObject);
                    } else {
                        callBack.onFail(-15008, getString("ms_sdk_payment_ledou_sdk_init_params_error"), null);
                    }
                } catch (IllegalArgumentException e) {
                    callBack.onFail(-15008, getString("ms_sdk_payment_ledou_sdk_init_params_error"), null);
                }
            }

            @Override
            public void onFail(int code, String msg, Object errData) {
                // Any channel failure is re-reported as -11005 with the channel's message. Its
                // original code and error data are dropped.
                callBack.onFail(-11005, msg, null);
            }
        });
    }

    /**
     * 指定支付方式ID进行支付
     */
    @JHPayReport(eventId = "mssdk_pay", eventParam = "pay_api_call")
    public static void startPayByMethodId(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        MSLog.i(TAG, "startPayByMethodId");
        try {
            // The channel is chosen by the "payMethodId" parameter. If it is empty, checkNotEmpty
            // throws, and the catch reports -11005 with the resource text as the message.
            String payIdentify = checkNotEmpty(uri.getQueryParameter("payMethodId"), getString("ms_sdk_payment_ledou_payidentify_can_not_be_null"));
            String dskyRouter = mPayIdentifyMap.get(payIdentify);
            final HashMap<String, Object> params = getParams(uri);
            // All query parameters go to the channel's "/pay" action, and its success or failure
            // is relayed as is.
            SDKRouter.getInstance().action(context, dskyRouter + PATH_PAY, params, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String msg, Object data) {
                    callBack.onSuccess(msg, data);
                }

                @Override
                public void onFail(int code, String msg, Object errData) {
                    callBack.onFail(code, msg, errData);
                }
            });
        } catch (IllegalArgumentException e) {
            callBack.onFail(-11005, e.getMessage(), null);
        }
    }

    /**
     * Returns the input unchanged when it has at least one character. A null or empty input throws
     * IllegalArgumentException with String.valueOf(message), so a null message becomes the text
     * "null".
     */
    public static String checkNotEmpty(String string, String message) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return string;
    }

    /**
     * Each query parameter name maps to its first value, because getQueryParameter returns only
     * the first. For "?a=1&a=2", a maps to "1". A Uri with no query gives an empty map.
     */
    private static HashMap<String, Object> getParams(Uri uri) {
        HashMap<String, Object> params = new HashMap<>();
        Set<String> set = uri.getQueryParameterNames();
        if (set != null) {
            for (String key : set) {
                params.put(key, uri.getQueryParameter(key));
            }
        }
        return params;
    }

    /**
     * Looks up a string resource by its name, first resolving the name to an id and then reading
     * the text.
     */
    private static String getString(String resIdName) {
        return ResourceToolsUtils.getString(ResourceToolsUtils.getStringId(resIdName));
    }

    /**
     * Only productId is required; an empty one fails with -11005. playerId is sent even when it is
     * null.
     */
    public static void isProductPaid(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        String productId = uri.getQueryParameter("productId");
        String playerId = uri.getQueryParameter("playerId");
        if (TextUtils.isEmpty(productId)) {
            callBack.onFail(-11005, "道具标识为空", null);
            return;
        }
        // The server host is fetched synchronously from the core data router, and the endpoint
        // path is appended to it as plain text.
        String msHost = (String) SDKRouter.getInstance().syncAction(context, "coreData/getMsHost", null);
        String url = msHost + "/ms-order/sdk_/products/has/bought/product";
        MSLog.i(TAG, "isProductPaid -- url: " + url);
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("playerId", playerId);
        // The GET reply's message and data go straight to the caller. The success code is not
        // passed on, while the failure code is.
        MsRequest.get(context, url, map, new MsRequestCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                MSLog.i(TAG, "isProductPaid -- onSuccess: " + message + " , data : " + data);
                callBack.onSuccess(message, data);
            }

            @Override
            public void onFailure(int code, String message, Object errorData) {
                MSLog.i(TAG, "isProductPaid -- onFailure: " + message + " , data : " + errorData);
                callBack.onFail(code, message, errorData);
            }
        });
    }

    /**
     * Follows the same flow as isProductPaid against a different endpoint, and also sends keyName,
     * which may be null.
     */
    public static void isProductPaidOLD(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        String productId = uri.getQueryParameter("productId");
        String playerId = uri.getQueryParameter("playerId");
        String keyName = uri.getQueryParameter("keyName");
        if (TextUtils.isEmpty(productId)) {
            callBack.onFail(-11005, "道具标识为空", null);
            return;
        }
        String msHost = (String) SDKRouter.getInstance().syncAction(context, "coreData/getMsHost", null);
        String url = msHost + "/ms-feed/sdk_/feed/thirdParty/productHadPaid";
        MSLog.i(TAG, "isProductPaidOLD -- url: " + url);
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("playerId", playerId);
        map.put("keyName", keyName);
        MsRequest.get(context, url, map, new MsRequestCallback<String>() {
            @Override
            public void onSuccess(int code, String message, String data) {
                MSLog.i(TAG, "isProductPaidOLD -- onSuccess: " + message + " , data : " + data);
                callBack.onSuccess(message, data);
            }

            @Override
            public void onFailure(int code, String message, Object errorData) {
                MSLog.i(TAG, "isProductPaidOLD -- onFailure: " + message + " , data : " + errorData);
                callBack.onFail(code, message, errorData);
            }
        });
    }

    /**
     * No parameter is checked here. The request goes out even when playerId is absent.
     */
    public static void getProductList(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        String playerId = uri.getQueryParameter("playerId");

        String msHost = (String) SDKRouter.getInstance().syncAction(context, "coreData/getMsHost", null);
        String url = msHost + "/ms-order/sdk_/products/bought/unique/product/list";
        MSLog.i(TAG, "getProductList -- url: " + url);
        Map<String, String> map = new HashMap<>();
        map.put("playerId", playerId);
        // The raw callback type passes the response data through as whatever Object the request
        // layer delivers.
        MsRequest.get(context, url, map, new MsRequestCallback() {
            @Override
            public void onSuccess(int code, String message, Object data) {
                MSLog.i(TAG, "getProductList -- onSuccess: " + message + " , data : " + data);
                callBack.onSuccess(message, data);
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                MSLog.i(TAG, "getProductList -- onFailure: " + message + " , data : " + data);
                callBack.onFail(code, message, data);
            }
        });
    }
}
