/*
 * Turns a routed payment request into a server-side order and hands that order to the next payment
 * step. execute checks the playerId parameter, then picks a product strategy when a productList
 * parameter is present and a common one otherwise. run sends the create or pre-order request with
 * the strategy itself as the response callback. On success, the order's payment info and orderNo
 * are added to the Postcard, the Postcard's router callback is replaced by a wrapper, and the
 * interceptor chain continues; on failure the caller's callback gets the error and the chain is
 * interrupted. The wrapper later commits the payment outcome to the server and forwards it to the
 * caller's original callback.
 */
package com.ms.sdk.plugin.payment.logic.pay;

import android.content.Context;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.base.router.facade.Postcard;
import com.ms.sdk.base.router.facade.callback.InterceptorCallback;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.payment.bean.MsOrder;
import com.ms.sdk.plugin.payment.data.ParamsCache;
import com.ms.sdk.plugin.payment.logic.polling.task.OrderPollingTask;
import com.ms.sdk.plugin.payment.report.pay.PayReport;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MsRealPay {

    private static final String TAG = "PAY:MsRealPay";
    private static final int COMMON_ORDER = 0, PRODUCT_ORDER = 1;


    /**
     * Validation failures report to the caller and interrupt the chain here; otherwise the chosen
     * strategy is responsible for later calling onContinue or onInterrupt on the interceptor
     * callback.
     */
    public void execute(Postcard mPostcard, InterceptorCallback mInterceptorCallback) {

        //1.参数校验
        if(!mPostcard.getParameter().containsKey("playerId") ||
                TextUtils.isEmpty((String) mPostcard.getParameter().get("playerId"))){
            // A missing key, a null value and an empty string all end here with code -11005,
            // before any order request is sent.
            MSLog.d(TAG,"PAY_PLAYER_ID cannot be empty");
            mPostcard.getSdkRouterCallBack().onFail(-11005,"PAY_PLAYER_ID cannot be empty",null);
            mInterceptorCallback.onInterrupt(null);
            return;
        }

        OrderStrategy mOrderStrategy = null;
        // Only the presence of the key decides. A productList key mapped to null still selects
        // ProductOrder, whose buildParams then cannot turn it into a JSON array and leaves
        // productList out.
        boolean isProductOrder = mPostcard.getParameter().containsKey("productList");
        if (false == isProductOrder) {
            //普通订单
            mOrderStrategy = new CommonOrder(mPostcard, mInterceptorCallback);
        } else if (true == isProductOrder) {
            //商品订单
            mOrderStrategy = new ProductOrder(mPostcard, mInterceptorCallback);
        }
        if (mOrderStrategy != null) {
            mOrderStrategy.run();
        } else {
            mPostcard.getSdkRouterCallBack().onFail(-11005,"orderType cannot be empty",null);
            mInterceptorCallback.onInterrupt(null);
        }
    }

    /**
     * 上报订单状态
     */
    private static class ReportOrderState {
        /**
         * 提交订单状态
         *
         * @param isPurchasedSuccess 购买是否成功
         * @param orderNo            订单号
         */
        public static void commitOrderState(Context activity, String orderNo, boolean isPurchasedSuccess) {
            // The order number is sent wrapped as {"orderNo": ...}. The request result is only
            // logged, so a failed commit does not change what the caller is told.
            JSONObject extendObject = new JSONObject();
            try {
                extendObject.put("orderNo", orderNo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            MsPayRequest.commitOrderState(activity, isPurchasedSuccess, extendObject.toString(), new MsRequestCallback() {
                @Override
                public void onSuccess(int code, String msg, Object object) {
                    MSLog.i(TAG, "commitOrderState: success --" + code + ":" + msg + "--: " + object);
                }

                @Override
                public void onFailure(int code, String msg, Object object) {
                    MSLog.i(TAG, "commitOrderState: onFailure --" + code + ":" + msg);
                }
            });
        }

        /**
         * 通知服务端支付结果
         *
         * @param orderNo 订单号
         */
        public static void notifyPaymentResult(Context activity, String orderNo) {
            // Uses the same {"orderNo": ...} body as commitOrderState but goes to the asynchronous
            // notice request; its result is likewise only logged.
            JSONObject extendObject = new JSONObject();
            try {
                extendObject.put("orderNo", orderNo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            MsPayRequest.asyncNoticeOrderState(activity, extendObject.toString(), new MsRequestCallback() {
                @Override
                public void onSuccess(int code, String msg, Object object) {
                    MSLog.i(TAG, "notifyPaymentResult: success --" + code + ":" + msg + "--: " + object);
                }

                @Override
                public void onFailure(int code, String msg, Object object) {
                    MSLog.i(TAG, "notifyPaymentResult: onFailure --" + code + ":" + msg);
                }
            });
        }

    }

    //商品订单
    private class ProductOrder extends OrderStrategy<MsOrder> {

        public ProductOrder(Postcard mPostcard,
                            InterceptorCallback mInterceptorCallback) {
            super(mPostcard, mInterceptorCallback);
        }

        @Override
        protected void create() {
            // Boolean.valueOf is true only for the text "true" in any letter case, so a missing
            // isPreOrder or any other text creates a normal order. Passing this routes the
            // response to the strategy's onSuccess or onFailure.
            if (Boolean.valueOf((String) getRouterParam("isPreOrder"))) {
                MsPayRequest.createProductPreOrder(mContext,
                        buildParams(),
                        this);
            }else{
                MsPayRequest.createProductOrder(mContext,
                        buildParams(),
                        this);
            }
        }

        private String buildParams() {
            JSONObject mJSONObject = buildCommonParams();
            try {
                // productList must be JSON array text such as "[{...}]". If it is missing or
                // malformed, the exception is caught and the request goes out with only the common
                // fields.
                String productList = (String) getRouterParam("productList");
                mJSONObject.put("productList", new JSONArray(productList));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mJSONObject.toString();
        }
    }

    //普通订单
    private class CommonOrder extends OrderStrategy<MsOrder> {

        public CommonOrder(Postcard mPostcard,
                           InterceptorCallback mInterceptorCallback) {
            super(mPostcard, mInterceptorCallback);
        }

        @Override
        protected void create() {
            if (Boolean.valueOf((String) getRouterParam("isPreOrder"))) {
                MsPayRequest.createCommonPreOrder(mContext,
                        buildParams(),
                        this);
            }else {
                MsPayRequest.createCommonOrder(mContext,
                        buildParams(),
                        this);
            }
        }

        private String buildParams() {
            JSONObject mJSONObject = buildCommonParams();
            try {
                // If pay_price is absent or not a number, Double.valueOf throws, the catch
                // swallows it, and totalAmount is left out of the request.
                Double price = Double.valueOf((String) getRouterParam("pay_price"));
                DecimalFormat mDecimalFormat = new DecimalFormat(".00");
                // Always two decimals, for example 6 becomes "6.00" and 0.125 becomes "0.13";
                // String.format uses Locale.US, so the decimal mark is always a dot.
                mJSONObject.put("totalAmount", String.format(Locale.US, "%.2f", price));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mJSONObject.toString();
        }
    }

    /**
     * 订单流程策略
     * 1.创建订单
     * 2.通知CP订单信息
     * 3.跳转第三方支付
     */
    private abstract class OrderStrategy<T> extends MsRequestCallback<T> implements Runnable {
        private static final String TAG = "PAY:OrderStrategy";
        protected Context mContext;
        private InterceptorCallback mInterceptorCallback;
        /**
         * Null until onSuccess runs. RealSDKRouterCallBack reads it, so it depends on the order
         * having been created first.
         */
        private MsOrder mOrder;
        private Postcard mPostcard;
        /**
         * Captured at construction because onSuccess replaces the Postcard's callback; final
         * success or failure is forwarded here.
         */
        private SDKRouterCallBack mOriginalSDKRouterCallBack;
        /**
         * Filled by buildCommonParams during create, before any response arrives, and used in
         * onSuccess to key the polling task.
         */
        private String userId;


        private OrderStrategy() {
        }

        private OrderStrategy(Postcard mPostcard, InterceptorCallback mInterceptorCallback) {
            this.mContext = mPostcard.getmActivityContext();
            this.mPostcard = mPostcard;
            this.mInterceptorCallback = mInterceptorCallback;
            this.mOriginalSDKRouterCallBack = mPostcard.getSdkRouterCallBack();
        }

        /**
         * create must build its request through buildCommonParams, which also sets the userId that
         * onSuccess needs later.
         */
        @Override
        public void run() {
            //创建订单
            createReport(mPostcard);
            create();
        }

        /**
         * 调用服务端对应的接口，创建支付订单
         */
        protected abstract void create();

        //第二步，通知CP
        @Override
        @PayReport(eventId = "mssdk_pay", eventParam = "pay_order_create", eventParamValue = "order_create_success")
        public void onSuccess(int code, String msg, T data) {
            //通知CP
            LoadingDialogUtil.getInstance().closeLoadingBar();
            realPayReport(mPostcard);
            // The cast assumes the request delivers an MsOrder. mOrder must be set before the
            // callback swap below, because RealSDKRouterCallBack reads it.
            this.mOrder = (MsOrder) data;
            MSLog.d(TAG, "创建订单成功,订单号:" + mOrder.orderNo);
            MSLog.d(TAG, "创建订单成功,paymentInfo:" + mOrder.paymentInfo);
            //修改callback回调
            mPostcard.setSdkRouterCallBack(new RealSDKRouterCallBack());

            // When paymentInfo exists it is reused as the parameter map, so appId and orderNo are
            // written into the order's own map. For example, paymentInfo {a=1} with appId x
            // becomes {a=1, appId=x, orderNo=...}.
            HashMap<String, Object> mHashMap = mOrder.paymentInfo == null ? new HashMap<>() : mOrder.paymentInfo;
            if (mOrder.appId != null) {
                mHashMap.put("appId", mOrder.appId);
            }
            mHashMap.put("orderNo", mOrder.orderNo);
            mPostcard.addParam(mHashMap);

            // This comes after the callback swap and addParam so that the next step sees the order
            // data and reports its result through RealSDKRouterCallBack.
            mInterceptorCallback.onContinue(mPostcard);

            // Without a CP server, the SDK polls the order state itself, keyed by userId and
            // orderNo.
            if (!mOrder.getHasCPServer()) {
                MSLog.d(TAG, "无CP服务器,创建订单轮询任务");
                OrderPollingTask.getInstance().createTask(userId, mOrder.orderNo);
            }

        }

        @Override
        @PayReport(eventId = "mssdk_pay", eventParam = "pay_order_create", eventParamValue = "order_create_failed")
        public void onFailure(int code, String msg, Object object) {
            //关闭Loading
            MSLog.d(TAG, "创建订单失败");
            LoadingDialogUtil.getInstance().closeLoadingBar();
            // Uses the saved original callback; on this path the Postcard's callback has not been
            // swapped.
            mOriginalSDKRouterCallBack.onFail(code, msg, null);
            mInterceptorCallback.onInterrupt(null);
        }


        /**
         * 构建创建订单请求参数
         */
        protected JSONObject buildCommonParams() {
            JSONObject mJSONObject = new JSONObject();
            // All puts share one try block. If one throws, for example when cpData is not valid
            // JSON object text, the later fields from payIdentify to playerExtend are missing
            // while the earlier ones stay. An absent parameter yields null, and org.json's put
            // with a null value leaves that key out.
            try {
                //用户参数
                userId = (String) getRouterParam("playerId");
                mJSONObject.put("playerId", userId);
                mJSONObject.put("LDPlayerId", ParamsCache.getPlayerId(ApplicationCache.get()));
                mJSONObject.put("serviceIdentify", getRouterParam("serviceIdentify"));
                mJSONObject.put("mchOrderNo", getRouterParam("mchOrderNo"));
                mJSONObject.put("attach", getRouterParam("attach"));
                mJSONObject.put("remark", getRouterParam("remark"));
                mJSONObject.put("subject", getRouterParam("subject"));
                // cpData and playerExtend must be JSON object strings when present, clientInfo is
                // the payment channel's JSONObject (or its text); absent ones become empty objects.
                mJSONObject.put("cpData", getRouterParam("cpData") == null ? new JSONObject() : new JSONObject((String) getRouterParam("cpData")));
                mJSONObject.put("payIdentify", getRouterParam("payIdentify"));
                mJSONObject.put("noticeUrl", getRouterParam("noticeUrl"));//cp自定义的通知地址
                if (getRouterParam("clientInfo") != null) {
                    mJSONObject.put("clientInfo", new JSONObject(String.valueOf(getRouterParam("clientInfo"))));
                } else {
                    mJSONObject.put("clientInfo", new JSONObject());
                }
                mJSONObject.put("channelId", ParamsCache.getChannelId(ApplicationCache.get()));
                mJSONObject.put("playerExtend", getRouterParam("playerExtend") == null ? new JSONObject() : new JSONObject((String) getRouterParam("playerExtend")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return mJSONObject;
        }

        /**
         * 所有参数都在这里
         */
        private Map getRouterParam() {
            return mPostcard.getParameter();
        }

        /**
         * 获取单个参数
         */
        protected Object getRouterParam(String mAPIParameterEnum) {
            // Returns null both for a missing key and for a key mapped to null, so callers cannot
            // tell the two apart.
            if (getRouterParam().containsKey(mAPIParameterEnum)) {
                return getRouterParam().get(mAPIParameterEnum);
            }
            return null;
        }

        /**
         * 创建订单时间埋点
         */
        @PayReport(eventId = "mssdk_pay", eventParam = "pay_order_create")
        protected void createReport(Postcard mPostcard) {
        }

        /**
         * 支付结果时间埋点
         */
        @PayReport(eventId = "mssdk_pay", eventParam = "pay_result")
        private void realPayReport(Postcard mPostcard) {
        }


        private class RealSDKRouterCallBack implements SDKRouterCallBack {
            @Override
            @PayReport(eventId = "mssdk_pay", eventParam = "pay_result", eventParamValue = "pay_result_success")
            public void onSuccess(String msg, Object data) {
                //通知服务端
                MSLog.d(TAG, "第三方支付成功");
                // Polling was created only when there is no CP server, so only then is its
                // strategy changed, using the same orderNo.
                if (!outerStrategy().mOrder.getHasCPServer()) {
                    OrderPollingTask.getInstance().changeTaskStrategy2(outerStrategy().mOrder.orderNo);
                }
                // The server is told of the outcome before the caller's original callback receives
                // it.
                ReportOrderState.commitOrderState(ApplicationCache.get(), outerStrategy().mOrder.orderNo, true);
                outerStrategy().mOriginalSDKRouterCallBack.onSuccess(msg, data);

            }

            @Override
            @PayReport(eventId = "mssdk_pay", eventParam = "pay_result", eventParamValue = "pay_result_failed")
            public void onFail(int code, String desc, Object data) {
                // A failed payment is still committed to the server, flagged false, before the
                // error is forwarded unchanged to the original callback.
                MSLog.d(TAG, "第三方支付失败");
                ReportOrderState.commitOrderState(ApplicationCache.get(), outerStrategy().mOrder.orderNo, false);
                outerStrategy().mOriginalSDKRouterCallBack.onFail(code, desc, data);
            }

            /**
             * Gives access to the enclosing strategy's order and original callback.
             */
            private OrderStrategy outerStrategy() {
                return OrderStrategy.this;
            }
        }

    }
}
