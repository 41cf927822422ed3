/*
 * Declares payment request and result key names as string constants, plus integer pay type codes
 * 0, 1 and 2. Two key styles coexist: snake_case keys prefixed "pay_" and camelCase keys such as
 * "orderNo" and "totalAmount". The class has no methods, so nothing links the two styles except
 * the keys a caller chooses.
 */
package com.ms.sdk.constant.param;

/**
 * 支付SDK常量类 API接入参数
 */

public class PaymentParam {

    /**
     * 支付标识
     */
    public static final String PAY_IDENTIFIER = "pay_identifier";
    /**
     * 支付成本，单位元
     */
    public static final String PAY_PRICE = "pay_price";
    /**
     * 支付通知地址
     */
    public static final String PAY_NOTIFYURl = "pay_notifyurl";
    /**
     * 货币名， 类似人民币等
     */
    public static final String PAY_MONETARYUNIT = "pay_monetaryunit";
    /**
     * 支付商品名称
     */
    public static final String PAY_PRODUCT_NAME = "pay_product_name";
    /**
     * 支付商品唯一标识， id
     */
    public static final String PAY_QUANTIFIER = "pay_quantifier";
    /**
     * 支付商品额外描述
     */
    public static final String PAY_PRODUCT_DES = "pay_product_des";
    /**
     * 商品单位个数
     */
    public static final String PAY_ORDER_NUMBER = "pay_order_Number";
    /**
     * 服务器id
     */
    public static final String PAY_SERVER_ID = "pay_server_id";
    /**
     * 服务器名称
     */
    public static final String PAY_SERVER_NAME = "pay_server_name";
    /**
     * 附加参数
     */
    public static final String PAY_EXTRAL_INFO = "pay_extral_info";
    /**
     * 方式 alipay
     */
    public static final String PAY_TYPE = "pay_type";
    /**
     * 签名
     */
    public static final String PAY_SIGNATURE = "pay_signature";
    /**
     * 方式id，隶属于支付类型（alipay）下
     */
    public static final String PAY_METHODID = "pay_methodId";

    /**
     * 支付默认类型
     */
    public static final int PAY_TYPE_DEFAULT = 0;
    /**
     * 支付type 微信
     */
    public static final int PAY_TYPE_WX = 1;
    /**
     * 支付type 支付宝
     */
    public static final int PAY_TYPE_ALI = 2;

    /**
     * Most keys from here on are camelCase; PAY_AMOUNT further down is the exception and returns
     * to "pay_amount".
     */
    public static final String PAY_EVIDENCE = "evidence";
    public static final String PAY_CP_DATA = "cpData";
    public static final String PAY_CLIENT_INFO = "clientInfo";
    public static final String PAY_ATTACH = "attach";
    public static final String PAY_SERVICE_IDENTIFY = "serviceIdentify";
    public static final String PAY_REQUEST_FROM_DEFAULT = "requestFromDefault";
    public static final String PAY_IDENTIFY = "payIdentify";
    public static final String PAY_CURRENCY = "currency";
    public static final String PAY_REMARK = "remark";
    /**
     * "totalAmount", the earlier "pay_price" and the later "pay_amount" are three different
     * literals, so a map filled under one key does not answer a lookup by another.
     */
    public static final String PAY_TOTALAMOUNT = "totalAmount";
    public static final String PAY_SUBJECT = "subject";
    public static final String PAY_PRODUCT_ID = "productId";

    /**
     * Unlike the surrounding key names, these two are values grouped under a SERVICE_IDENTIFY_
     * prefix, and their literals follow neither the pay_ nor the camelCase key pattern.
     */
    public static final String SERVICE_IDENTIFY_CHANNEL = "channel";
    public static final String SERVICE_IDENTIFY_LD = "idsPayment";

    public static final String PAY_IS_PRE_ORDER = "isPreOrder"; //	预订单为true/否则false

    public static final String PAY_PRODUCT_LIST = "productList";
    public static final String PAY_PRODUCT_RESPONSE_LIST = "productResponseList";

    /**
     * PAY_PLAYER_ID and KEY_LD_PLAYER_ID are both commented as a role id but are distinct literals
     * ("playerId" and "LDPlayerId"), so one map can hold both at once.
     */
    public static final String PAY_PLAYER_ID = "playerId";//角色ID
    public static final String KEY_LD_PLAYER_ID = "LDPlayerId";//角色ID
    /**
     * The order number key is "orderNo", while PAY_ORDER_NUMBER above is "pay_order_Number" with a
     * capital N and is commented as a unit count, so the two are not the same field.
     */
    public static final String PAY_ORDER_ID = "orderNo";//订单号
    public static final String PAY_METHOD_ID = "payMethodId";//支付方式id
    /**
     * This literal is "pay_amount", which differs from AdParam.PAY_AMOUNT ("amount"), so the two
     * amount constants address different keys.
     */
    public static final String PAY_AMOUNT = "pay_amount";//金额
    public static final String PAY_QUANTITY = "quantity";//数量
    public static final String PAY_APP_ID = "appId";//渠道appId
    public static final String PAY_CHANNEL_ID = "channelId";//渠道号
    public static final String PAY_MCH_ORDER_NO = "mchOrderNo";//方舟子订单号
    public static final String KEY_PAY_PLAYER_EXTEND = "playerExtend";//订单扩展
    /**
     * "noticeUrl" and PAY_NOTIFYURl ("pay_notifyurl") are both commented as a notification address
     * but are separate keys.
     */
    public static final String PAY_NOTICEURL = "noticeUrl";//通知地址
}
