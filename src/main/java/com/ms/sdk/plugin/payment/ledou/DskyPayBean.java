/*
 * Serializable carrier for a payment request, holding the vendor order and product ids,
 * description, price, quantity, extra information and result callback URL, plus an optional
 * request source.
 */
package com.ms.sdk.plugin.payment.ledou;

import java.io.Serializable;

public class DskyPayBean implements Serializable {
    /** out_order_no	是	厂商系统内的订单ID*/
    public String outOrderNo;
    /**product_id		是	厂商系统的商品ID*/
    public String productId;

    /**
     * referer 请求来源
     * */
    public String referer = null;

    /**desc	是	商品描述,直接显示在付费页面	*/
    public String desc;

    /**price	是	商品价格,直接显示在付费页面	*/
    public float price;

    /**quantity	是	商品数量,直接显示在付费页面	*/
    public int quantity;

    /**extra_info		额外信息*/
    public String extraInfo;

    /** callback_url	是	厂商服务接收付费结果的URL*/
    public String callbackUrl;

    public DskyPayBean() {
    }

    /**
     * Sets every field except referer, which keeps its null default.
     */
    public DskyPayBean(String outOrderNo, String productId, String desc, float price,
                       int quantity, String extraInfo, String callbackUrl) {
        this.outOrderNo = outOrderNo;
        this.productId = productId;
        this.desc = desc;
        this.price = price;
        this.quantity = quantity;
        this.extraInfo = extraInfo;
        this.callbackUrl = callbackUrl;
    }

    @Override
    public String toString() {
        // Joins the fields as name:value pairs separated by a vertical bar, e.g.
        // outOrderNo:A1|productId:P2|desc:..., and leaves referer out.
        String result = "DskyPayBean " + "outOrderNo:" + this.outOrderNo + "|productId:" + this.productId
                + "|desc:" + this.desc + "|price:" + this.price + "|quantity:" + this.quantity
                + "|extraInfo:" + this.extraInfo + "|callbackUrl:" + this.callbackUrl;

        return result;
    }
}
