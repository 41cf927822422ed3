/*
 * Read-only product holder; price stays a string and is passed on unchanged, so this class does no
 * rounding or number parsing.
 */
package com.ms.sdk.plugin.payment.bean;

/**
 * 商品信息，价格以字符串保存，作为 pay_price 传给下单
 */
public class Product {

    private String productId;
    private String productName;
    private String price;
    private String description;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }
}
