/*
 * Starts a browser-based Alipay payment and carries its outcome back to the caller. pay stores the
 * router callback in the static PayResultCallBack slot and opens H5PayActivity with the
 * redirectUrl query value. That activity later calls success or fial, and each of these invokes
 * the stored callback once and then clears it. getPaymentParam answers separately, with a channel
 * identifier and a JSON object holding subject and returnUrl. Only one payment callback is held at
 * a time, so a second pay with a non-empty url overwrites the callback of an unfinished earlier
 * one.
 */
package com.ms.sdk.plugin.payment.ledou.alipay.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.lifecycles.MsldLifecycles;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.MsThreadUtil;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Registers with MsldLifecycleListener on load, although none of the lifecycle callbacks are
 * overridden here.
 */
public class AliPayH5Provider extends MsldLifecycles implements IProvider{
    private static final String AliPay_H5_TAG = "ids_aliPay_H5_payment_identifier";
    private static final String TAG = "MS-SDK:AliPayH5Provider";
    @Override
    public void load(Context context) {
        MsldLifecycleListener.get().register(this);
    }

    public void pay(Context context, Uri uri, SDKRouterCallBack routerCallback) {
        // 支付操作
        MSLog.d(TAG, "===>AliH5pay pay!!!");

        // The body runs later on the main thread. context is cast to Activity there, so a
        // non-Activity context throws inside the posted runnable rather than in pay itself.
        MsThreadUtil.postMainThread(new Runnable() {
            @Override
            public void run() {
                Activity curActivity = (Activity) context;
                String h5_url = uri.getQueryParameter("redirectUrl");
                if (curActivity != null && !TextUtils.isEmpty(h5_url)) {
                    // The callback is stored before the activity starts, so that H5PayActivity can
                    // report through it.
                    AliPayH5Provider.PayResultCallBack.setCallback(routerCallback);
                    Intent intent = new Intent(curActivity, H5PayActivity.class);
                    intent.putExtra("redirectUrl", h5_url);
                    curActivity.startActivity(intent);
                } else {
                    PayResultCallBack.fial();
                }
            }
        });
    }


    /**
     *  获取支付渠道所需要的参数
     * @param routerCallback 接口回调
     */
    public void getPaymentParam(Context context, Uri uri, SDKRouterCallBack routerCallback) {
        JSONObject jsonObject = new JSONObject();
        // If a put fails, the exception is swallowed and the method still answers, with whatever
        // fields were set.
        try {
            String subject = uri.getQueryParameter("pay_product_des");
            jsonObject.put("subject",subject);
            // This value equals H5PayActivity.PAY_RETUN_URL. When the checkout page navigates to a
            // URL with that prefix, the activity counts the payment as successful.
            jsonObject.put("returnUrl","http://msld.sdk");
        } catch (Exception e){
        }

        SDKRouter router = SDKRouter.getInstance();
        Context ctx = ApplicationCache.get();
        // Looks up a stored identifier under the AliPay_H5_TAG key through the coreData/get route.
        // A non-null result is cast to String, and null falls back to "aliPay_H5".
        Object obj = router.syncAction(ctx, "coreData/get", new HashMap<String, Object>(){{
            put("key", AliPay_H5_TAG);
        }});

        String identifier;
        if (obj != null) {
            identifier = (String) obj;
        } else {
            identifier = "aliPay_H5";
        }

        // 返回支付渠道参数
        routerCallback.onSuccess(identifier,jsonObject);
    }


    /**
     * One-shot holder for the payment callback. success and fial each fire the stored callback at
     * most once and then null it, so a duplicate result or a result with nothing stored is
     * dropped.
     */
    public static class PayResultCallBack {
        private static SDKRouterCallBack mCallback;

        public static void setCallback(SDKRouterCallBack callback) {
            mCallback = callback;
        }
        public static void success(){
            if(mCallback != null){
                mCallback.onSuccess("pay success",null);
                mCallback = null;
            }
        }

        public static void fial(){
            if(mCallback != null) {
                mCallback.onFail(-15008,"pay fail",null);
                mCallback = null;
            }
        }
    }
}
