/*
 * Payment error codes in the -15xxx range. They cover product and subscription queries, restores,
 * invalid product ids, cancelled or failed payments, order creation, rate limits, a missing WeChat
 * install, unavailable payment methods, policy limits and subscribe or unsubscribe failures.
 */
package com.ms.sdk.constant.code;

/**
 * Values are not declared in numeric order, since -15007 comes before -15006. Check the full list,
 * whose lowest value is -15015, before adding a new code.
 */
public class PayErrCode {

    /**
     * 查询商品失败
     */
    public static final int ERROR_PAY_QUERY_PRODUCT_FAILED = -15001;
    /**
     * 查询订阅商品失败
     */
    public static final int ERROR_PAY_SEARCH_SUBSCRIPTIONS_FAILED = -15002;
    /**
     * 恢复商品失败
     */
    public static final int ERROR_PAY_RESTORE_TRANSACTIONS_FAILED = -15003;
    /**
     * 查询商品详情失败
     */
    public static final int ERROR_PAY_GET_ITEMINFO_FAILED = -15004;

    /**
     * 无效的商品ID
     */
    public static final int ERROR_PAY_INVALID_PRODUCTID = -15007;

    /**
     * 取消支付
     */
    public static final int ERROR_PAY_CANCEL_PAYMENT = -15006;

    /**
     * 支付失败
     */
    public static final int ERROR_PAY_FAILED = -15008;

    /**
     * 订单创建失败（游戏接入创建订单失败）
     */
    public static final int ERROR_PAY_CREATE_ORDER_FAILED = -15009;

    /**
     * 支付太频繁
     */
    public static final int ERROR_PAY_FREQUENCY_TOO_FAST = -15010;


    /**
     * 未安装微信
     */
    public static final int ERROR_PAY_UNINSTALLED_WECHAT = -15011;


    /**
     * 暂无可用支付方式，该区域暂不支持所有的支付方式。
     */
    public static final int ERROR_PAY_NO_PAYMENT_METHOD_AVAILABLE = -15012;

    /**
     * 支付政策限制（例如限制次数、时间、金额等）
     */
    public static final int ERROR_PAY_POLICY_LIMIT = -15013;

    /**
     * 订阅商品取消订阅失败
     */
    public static final int ERROR_PAY_SUBSCRIPTIONS_UNSUBSCRIBE = -15014;

    /**
     * 订阅商品进行订阅失败
     */
    public static final int ERROR_PAY_SUBSCRIPTIONS_SUBSCRIBE = -15015;


}
