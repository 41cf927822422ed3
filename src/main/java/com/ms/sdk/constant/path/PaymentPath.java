/*
 * Holds payment routes in two groups. The PluginPay group shows the charge page and pays by method
 * id; the payment group covers product queries, consumption reports and order polling.
 */
package com.ms.sdk.constant.path;

public class PaymentPath {

    public static final String ROUTE_PAY_CHARGE = "PluginPay/showChargePage";
    public static final String ROUTE_PAY_BY_METHOD_ID = "PluginPay/startPayByMethodId";
    public static final String ROUTE_IS_PRODUCTS_PAID = "payment/isProductPaid";
    public static final String ROUTE_GET_PRODUCT_LIST = "payment/getProductList";
    public static final String ROUTE_PAY_REPORT_COMSUMED = "payment/reportComsumed";
    /**
     * This differs from payment/isProductPaid only by the OLD suffix on the action.
     */
    public static final String ROUTE_IS_PRODUCTS_PAID_OLD = "payment/isProductPaidOLD";

    //打开订单轮询
    public static final String ROUTE_START_ORDER_POLLIN = "payment/startOrderPollin";
    //停止订单轮询
    public static final String ROUTE_STOP_ORDER_POLLIN = "payment/stopOrderPollin";

}
