/*
 * Holds the order response from the payment service: a data payload plus its signature and sign
 * type. The string constants are payment-method identifiers, and some match the payIdentify values
 * built in ChargeMethodFactory.
 */
package com.ms.sdk.plugin.payment.ledou.utilities.bean;

import com.ms.sdk.plugin.payment.ledou.utilities.internal.ProguardObject;

/**
 * Description 服务器返回支付渠道实体
 *
 */
public class DskyPayPayment extends ProguardObject {

    public static final String WECHAT_APP = "wxPay_APP";
    /**
     * Same value as the payIdentify set in buidWxpayMethod.
     */
    public static final String WECHATPAY_METHODID = "wxPay_H5";
    public static final String GOOGLEPAY_METHODID = "GOOGLE";
    public static final String UNIONPAY_WX_METHODID = "un_wxPay_applet";
    public static final String ALIPAY_METHODID = "aliPay_H5";
    public static final String UNIONPAY_ALI_METHODEID = "un_aliPay_applet";

    private static final long serialVersionUID = -5243073497237107187L;

    //dskyPay中下单返回的字段，不同支付方式对应不同数据
    public String data;
    public String sign;
    public String signType;

    @Override
    public String toString() {
        // Example: data "x", sign "s", signType "t" gives "xsign:s|signType:t". No separator
        // follows the data.
        if (data != null) {
            return data.toString() + "sign:" + sign + "|signType:" + signType;
        } else {
            return "sign:" + sign + "|signType:" + signType;
        }
    }
}
