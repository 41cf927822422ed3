/*
 * Intercepts router calls and handles only the three payment paths, passing every other path
 * straight on. For a payment path, it looks up the product named first in the request's
 * `productList` and adds that product's price and names to the postcard. When the policy plugin
 * reports itself present, it asks `policy/paymentLimit` before paying. Otherwise it hands the
 * postcard and interceptor callback directly to the matching `MsPayHelper` method. For a handled
 * path, the interceptor callback is either interrupted here or passed into `MsPayHelper`.
 */
package com.ms.sdk.plugin.payment;

import android.content.Context;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.base.router.facade.Postcard;
import com.ms.sdk.base.router.facade.callback.InterceptorCallback;
import com.ms.sdk.base.router.facade.template.IInterceptor;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.payment.bean.Product;
import com.ms.sdk.plugin.payment.logic.pay.MsPayHelper;
import com.ms.sdk.plugin.payment.manager.ProductManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 支付拦截器
 */
public class PayInterceptor implements IInterceptor {

    private final String TAG = PayInterceptor.class.getSimpleName();

    @Override
    public void process(final Postcard postcard, final InterceptorCallback callback) {
        String routerPath = postcard.getModulePath();
        if (!"PluginPay/showChargePage".equals(routerPath)
                && !"PluginPay/startPayByMethodId".equals(routerPath)
                && !"channelProxy/pay".equals(routerPath)) {
            callback.onContinue(postcard);
            return;
        }
        // An empty product id skips the lookup entirely. Payment then proceeds without the price
        // and name parameters being added.
        String productId = getProductId(postcard);
        if (!TextUtils.isEmpty(productId)) {
            Product productInfo = ProductManager.getProductInfo(productId);
            // An unknown product id is reported to the caller's router callback with code -15007.
            // The interceptor chain is then interrupted.
            if (productInfo == null) {
                postcard.getSdkRouterCallBack().onFail(-15007, "支付失败,无效的道具id", null);
                callback.onInterrupt(null);
                return;
            } else {
                // 添加参数
                Map<String, Object> parameters = new HashMap<>();
                // The `pay_price` stored here is read back below as the price sent in the
                // payment-limit request.
                parameters.put("pay_price", productInfo.getPrice());
                parameters.put("pay_product_des", productInfo.getDescription());
                parameters.put("subject", productInfo.getProductName());
                parameters.put("pay_product_name", productInfo.getProductName());
                postcard.addParam(parameters);
            }
        }

        boolean checkPayLimit;
        // A null result from the synchronous query is treated as "plugin absent".
        Boolean exist = (Boolean) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "policy/isPolicyPluginExist", null);
        MSLog.d(TAG, "policy plugin exist " + exist);
        // Only the exact string "true" counts. A missing parameter gives false.
        boolean isRequestFromDefault = "true".equals((String) postcard.getParameter("requestFromDefault"));
        MSLog.d(TAG, "request from default " + isRequestFromDefault);
        // The limit check runs only when the plugin exists, with one exception. For
        // `startPayByMethodId` with `requestFromDefault` "true` the check is skipped, while
        // `showChargePage` and `channelProxy/pay` are always checked.
        checkPayLimit = exist != null && exist
                && (!"PluginPay/startPayByMethodId".equals(routerPath) || !isRequestFromDefault);

        if (checkPayLimit) {
            // This call is asynchronous, so the interceptor callback is completed only inside the
            // response handler below.
            SDKRouter.getInstance().action(postcard.getmActivityContext(), "policy/paymentLimit", new HashMap<String, Object>() {
                {
                    put("productList", postcard.getParameter("productList"));
                    put("pay_price", postcard.getParameter("pay_price"));
                }
            }, new SDKRouterCallBack() {
                        @Override
                        public void onSuccess(String msg, Object object) {
                            // The result object must be an Integer flag. 0 blocks the payment, 1
                            // or 2 let it proceed.
                            int flag = (int)object;
                            switch (flag) {
                                // Code -15013 and the policy's message go to the caller, and then
                                // the chain is interrupted.
                                case 0:
                                    postcard.getSdkRouterCallBack().onFail(-15013, msg, object);
                                    callback.onInterrupt(new Throwable("force limit pay"));
                                    return;
                                case 1:
                                case 2:
                                    // 1、2：继续支付
                                    if ("PluginPay/showChargePage".equals(routerPath)) {
                                        MsPayHelper.showChargePage(postcard, callback);
                                    } else if ("PluginPay/startPayByMethodId".equals(routerPath)) {
                                        MsPayHelper.startPayByMethodId(postcard, callback);
                                    } else if ("channelProxy/pay".equals(routerPath)) {
                                        MsPayHelper.channelPay(postcard, callback);
                                    }
                                    return;
                                // For any other flag, the handler returns without continuing or
                                // interrupting the interceptor callback.
                                default:
                                    return;
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg, Object object) {
                            // This only logs. The interceptor callback is not invoked on this
                            // path.
                            MSLog.e(TAG, "payment limit error,code:" + errorCode + ",msg:" + errorMsg + ",object:" + object);
                        }
                    });
        } else {
            // With no limit check, the request dispatches straight to the helper matching the
            // router path.
            if ("PluginPay/showChargePage".equals(routerPath)) {
                MsPayHelper.showChargePage(postcard, callback);
            } else if ("PluginPay/startPayByMethodId".equals(routerPath)) {
                MsPayHelper.startPayByMethodId(postcard, callback);
            } else if ("channelProxy/pay".equals(routerPath)) {
                MsPayHelper.channelPay(postcard, callback);
            }
        }
    }

    @Override
    public void load(Context context) {

    }

    /**
     * Reads the `productList` query parameter from the SDK URL and parses it as a JSON array. It
     * returns the `productId` of the first element. Any failure, such as a missing parameter,
     * invalid JSON, an empty array or a missing field, returns null.
     */
    private String getProductId(Postcard postcard) {
        String productId = null;
        try {
            String productListParam = postcard.getSdkUrl().getQueryParameter("productList");
            JSONArray productList = new JSONArray(productListParam);
            JSONObject object = productList.getJSONObject(0);
            productId = object.getString("productId");
        } catch (Exception e) {
            // ignore
        }
        return productId;
    }

}
