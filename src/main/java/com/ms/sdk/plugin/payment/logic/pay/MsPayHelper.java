/*
 * Routes a payment request through a chain of router actions before the real payment runs.
 * showChargePage wraps the postcard's callback so that a method id chosen on the charge page
 * re-enters the router as PluginPay/startPayByMethodId. That entry point and channelPay tag
 * serviceIdentify and ask a service for payment parameters, and the result callback,
 * MsPayHelper$2, then calls msPay. msPay lets only one payment run at a time through the shared
 * mPaying flag, wraps the callback again to clear that flag, and hands off to MsRealPay.
 */
package com.ms.sdk.plugin.payment.logic.pay;

import android.os.Handler;
import android.os.Looper;

import com.ms.sdk.base.router.facade.Postcard;
import com.ms.sdk.base.router.facade.callback.InterceptorCallback;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.utils.ToastUtils;

import java.util.HashMap;

/**
 * 支付流程的路由拦截处理
 */
public class MsPayHelper {
    /**
     * Milliseconds after which the paying flag is cleared, even if no result has come back.
     */
    private static final long PAY_MAX_TIME = 5 * 1000;
    private static final String TAG = "PAY:MsPayHelper";
    private static final String SERVICE_PAY = "PluginPay";
    private static final String SERVICE_CHANNEL_PAY = "channelProxy";
    /**
     * Static, so the guard covers all postcards in the process; it is set to true only inside
     * synchronized msPay, and cleared by the timeout runnable or the result callbacks.
     */
    private static boolean mPaying = false;
    /**
     * Bound to the main looper, so the timeout runnable runs on the main thread.
     */
    private static Handler hanlder = new Handler(Looper.getMainLooper());

    /**
     * 充值入口：选定支付方式后按支付方式id发起支付
     */
    public static void showChargePage(final Postcard postcard, final InterceptorCallback callback) {
        final SDKRouterCallBack originalSdkRouterCallBack = postcard.getSdkRouterCallBack();
        // The wrapper must be installed before onContinue so the charge page receives it; its
        // success data is taken as the chosen method id string.
        postcard.setSdkRouterCallBack(new SDKRouterCallBack() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public void onSuccess(String msg, Object data) {
                HashMap<String, Object> param = (HashMap) postcard.getParameter();
                param.put("payIdentify", (String) data);
                // Re-entry uses the original callback, so the final pay result skips this wrapper.
                param.put("requestFromDefault", "true");
                SDKRouter.getInstance().action(postcard.getmActivityContext(), SERVICE_PAY + "/startPayByMethodId",
                        param, originalSdkRouterCallBack);
            }

            @Override
            public void onFail(int errorCode, String errorMsg, Object errorData) {
                originalSdkRouterCallBack.onFail(errorCode, errorMsg, errorData);
            }
        });
        callback.onContinue(postcard);
    }

    /**
     * 通过支付方式id来调用充值
     */
    public static void startPayByMethodId(final Postcard postcard, final InterceptorCallback callback) {
        postcard.addParam("serviceIdentify", "idsPayment");
        getPaymentParam(SERVICE_PAY, postcard, callback);
    }

    /**
     * 通过渠道来调用充值
     */
    public static void channelPay(final Postcard postcard, final InterceptorCallback callback) {
        postcard.addParam("serviceIdentify", "channel");
        getPaymentParam(SERVICE_CHANNEL_PAY, postcard, callback);
    }

    /**
     * startPayByMethodId and channelPay both use this; service picks PluginPay or channelProxy,
     * and the postcard's parameters go as the action's arguments.
     */
    private static void getPaymentParam(final String service, final Postcard postcard, final InterceptorCallback callback) {
        SDKRouter.getInstance().action(postcard.getmActivityContext(), service + "/getPaymentParam",
                (HashMap) postcard.getParameter(), new MsPayHelper$2(postcard, callback));
    }

    static synchronized void msPay(final Postcard postcard, final InterceptorCallback callback) {
        // Example: a call at 0 s sets the flag; another at 2 s fails with -15010 and interrupts
        // routing; at 5 s the runnable clears the flag if no result arrived first.
        if (mPaying) {
            postcard.getSdkRouterCallBack().onFail(-15010,
                    ResourceToolsUtils.getString("ms_sdk_is_paying"), null);
            callback.onInterrupt(null);
        } else {
            mPaying = true;
            // 超时后自动解除支付中状态
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    mPaying = false;
                }
            };
            hanlder.postDelayed(runnable, PAY_MAX_TIME);
            final SDKRouterCallBack originalSdkRouterCallBack = postcard.getSdkRouterCallBack();
            postcard.setSdkRouterCallBack(
                    new SDKRouterCallBack() {
                        @Override
                        public void onSuccess(String msg, Object data) {
                            mPaying = false;
                            // The same runnable instance is removed, which cancels the pending
                            // timeout for this payment.
                            hanlder.removeCallbacks(runnable);
                            originalSdkRouterCallBack.onSuccess(msg, data);
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg, Object errorData) {
                            mPaying = false;
                            hanlder.removeCallbacks(runnable);
                            // Only code 99999 also shows its message as a short toast before the
                            // failure is forwarded.
                            if (errorCode == 99999) {
                                ToastUtils.showShort(errorMsg);
                            }
                            originalSdkRouterCallBack.onFail(errorCode, errorMsg, errorData);
                        }
                    });
            MsRealPay msRealPay = new MsRealPay();
            msRealPay.execute(postcard, callback);
        }
    }

}
