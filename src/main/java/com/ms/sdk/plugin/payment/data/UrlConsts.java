/*
 * Builds the payment and product endpoint URLs by prefixing fixed paths with a host that is read
 * once from the core layer's router when the class is initialised.
 */
package com.ms.sdk.plugin.payment.data;

import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;

public class UrlConsts {

    /**
     * Static initialisers run in declaration order, so HOST is set before the URL constants below
     * use it; if the router returns null, the concatenation produces URLs beginning with the text
     * null.
     */
    private static String HOST = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getMsHost", null);
    // 获取所有商品
    public static final String KAPI_PAYMENT_GET_PRODUCTS = HOST + "/ms-product/sdk_/product-manager/all/products";
    // 创建订单
    public static final String KAPI_CREATE_COMMON = HOST + "/ms-payment/sdk_/order-api/create/common";
    // 创建商品订单
    public static final String KAPI_CREATE_PRODUCT = HOST + "/ms-payment/sdk_/order-api/create/product";
    /**
     * Pre-create variants of the common and product order endpoints, each being the base create
     * path with /pre appended.
     */
    public static final String KAPI_CREATE_COMMON_PRE = HOST + "/ms-payment/sdk_/order-api/create/common/pre";
    public static final String KAPI_CREATE_PRODUCT_PRE = HOST + "/ms-payment/sdk_/order-api/create/product/pre";
    // 订单下单
    public static final String KAPI_ORDER_COMMIT_ORDER = HOST + "/ms-payment/sdk_/order-api/submit";
    // 关闭订单
    public static final String KAPI_ORDER_CLOSE_ORDER = HOST + "/ms-payment/sdk_/order-api/close";
    // 最新通知
    public static final String KAPI_NOTICE_CLOSE_ORDER = HOST + "/ms-payment/sdk_/order-api/noticeState/success";
    // 异步通知
    public static final String KAPI_PAYMENT_NOTICE_ASYNC = HOST + "/ms-payment/sdk_/payment-api/client/notice/async";
    // 支付状态查询
    public static final String KAPI_PAYMENT_QUERY_ORDER_STATE = HOST + "/ms-payment/sdk_/order-api/orderState/success";
    // 商品状态通知
    public static final String KAPI_PAYMENT_NOTICE_ORDER_PRODUCT_STATE = HOST + "/ms-payment/sdk_/order-api/noticeState/success";
}
