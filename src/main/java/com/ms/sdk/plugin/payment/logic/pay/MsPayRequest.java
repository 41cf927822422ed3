/*
 * Thin wrappers that POST JSON string bodies to fixed UrlConsts endpoints through MsRequest.post,
 * one method per order step: creating normal or product orders and pre-orders, committing or
 * closing an order, sending async notices, and querying or reporting order state. Callers build
 * the body for most calls, while the last two methods build it from their arguments.
 */
package com.ms.sdk.plugin.payment.logic.pay;

import android.content.Context;

import com.ms.sdk.base.net.ms.MsRequest;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.plugin.payment.data.UrlConsts;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付请求类
 */
public class MsPayRequest {

    /**
     * 单品购买：下单
     */
    public static void createCommonOrder(Context context, String params, MsRequestCallback callback) {
        MsRequest.post(context, UrlConsts.KAPI_CREATE_COMMON, params, callback);
    }

    /**
     * 道具购买: 下单
     */
    public static void createProductOrder(Context context, String params, MsRequestCallback callback) {
        MsRequest.post(context, UrlConsts.KAPI_CREATE_PRODUCT, params, callback);
    }

    /**
     * 单品购买：预下单
     */
    public static void createCommonPreOrder(Context context, String params, MsRequestCallback callback) {
        MsRequest.post(context, UrlConsts.KAPI_CREATE_COMMON_PRE, params, callback);
    }

    /**
     * 道具购买: 预下单
     */
    public static void createProductPreOrder(Context context, String params, MsRequestCallback callback) {
        MsRequest.post(context, UrlConsts.KAPI_CREATE_PRODUCT_PRE, params, callback);
    }

    /**
     * 提交订单成功/失败状态
     */
    public static void commitOrderState(Context context, boolean success, String params, MsRequestCallback callback) {
        // true commits the order; false posts the same body to the close endpoint instead.
        if (success) {
            MsRequest.post(context, UrlConsts.KAPI_ORDER_COMMIT_ORDER, params, callback);
        } else {
            MsRequest.post(context, UrlConsts.KAPI_ORDER_CLOSE_ORDER, params, callback);
        }
    }

    /**
     * 异步通知订单状态
     */
    public static void asyncNoticeOrderState(Context context, String params, MsRequestCallback callback) {
        MsRequest.post(context, UrlConsts.KAPI_PAYMENT_NOTICE_ASYNC, params, callback);
    }

    /**
     * 查询订单状态，请求体为 {"orderNoList": [...]}
     */
    public static void queryOrderState(Context context, List<String> params, MsRequestCallback callback) {
        // Each list entry becomes an array element in the same order, e.g. ["A1","A2"] is sent as
        // that two-element orderNoList.
        JSONArray array = new JSONArray(params);
        JSONObject object = new JSONObject();
        try {
            object.put("orderNoList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MsRequest.post(context, UrlConsts.KAPI_PAYMENT_QUERY_ORDER_STATE, object.toString(), callback);
    }

    /**
     * 通知订单道具状态，请求体为 {"orderNo": ...}
     */
    public static void noticeOrderProductState(Context context, String orderNo, MsRequestCallback callback) {
        JSONObject object = new JSONObject();
        try {
            // With org.json a null orderNo removes the key, so the posted body becomes {}.
            object.put("orderNo", orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MsRequest.post(context, UrlConsts.KAPI_PAYMENT_NOTICE_ORDER_PRODUCT_STATE, object.toString(), callback);
    }
}
