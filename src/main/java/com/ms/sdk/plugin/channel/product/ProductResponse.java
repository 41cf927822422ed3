/*
 * Holds one product line of a payment result and can rebuild it from a flat key=value text.
 * createFromString cuts two characters off each end, splits the rest on commas and then on equals
 * signs into a map, and copies the known keys into the fields, parsing the numbers through double.
 * The getters and setters give plain access to the fields, and toString supplies the text that the
 * parse logs.
 */
package com.ms.sdk.plugin.channel.product;

import android.util.Log;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class ProductResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 商品描述
     */
    private String productDes;
    /**
     * 商品id
     */
    private String productId;
    /**
     * 渠道平台商品编码
     */
    private String channelProductId;
    /**
     * 商品名称
     */
    private String productName;
    /**
     * 购买数量
     */
    private Integer quantity;
    /**
     * 单价金额
     */
    private BigDecimal price;
    /**
     * 总计金额
     */
    private BigDecimal amount;
    /**
     * 商品类型
     */
    private String productType;

    public String getProductDes() {
        return productDes;
    }

    public void setProductDes(String productDes) {
        this.productDes = productDes;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getChannelProductId() {
        return channelProductId;
    }

    public void setChannelProductId(String channelProductId) {
        this.channelProductId = channelProductId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Throws on input shorter than four characters because of the substring bounds. It also throws
     * when quantity, price or amount is missing or not numeric, since Double.parseDouble then gets
     * null or bad text. productDes is never set here, so it stays null.
     */
    public static ProductResponse createFromString(String data) throws Exception {
        ProductResponse res = new ProductResponse();

        // 去掉开头和结尾的两个字符
        data = data.substring(2, data.length() - 2);
        String[] items = data.split(",");

        Map<String, String> map = new HashMap<String, String>();

        for (String i : items) {
            // Each item is trimmed first so the space after a comma does not become part of the
            // key. An item such as "productType=" splits to one element, because split drops
            // trailing empty strings, and is stored with an empty value.
            String[] keyValue = i.trim().split("=");
            if (keyValue.length == 2) {
                map.put(keyValue[0], keyValue[1]);
            } else {
                map.put(keyValue[0], "");
            }
        }

        res.productId = map.get("productId");
        res.channelProductId = map.get("channelProductId");
        res.productName = map.get("productName");
        // The value goes through double and is truncated toward zero, so "2.0" and "2.9" both give
        // 2.
        res.quantity = (int) Double.parseDouble(map.get("quantity"));
        // BigDecimal.valueOf takes the double's string form, so "6" becomes 6.0 rather than
        // keeping the input's own scale.
        res.price = BigDecimal.valueOf(Double.parseDouble(map.get("price")));
        res.amount = BigDecimal.valueOf(Double.parseDouble(map.get("amount")));
        res.productType = map.get("productType");

        Log.i("休闲支付返回的商品参数", res.toString());

        return res;
    }

    @Override
    public String toString() {
        // Lists every field except productDes.
        return "ProductResponse{" +
                "productId='" + productId + '\'' +
                ", channelProductId='" + channelProductId + '\'' +
                ", productName='" + productName + '\'' +
                ", productType='" + productType + '\'' +
                ", quantity=" + quantity +
                ", price=" + price +
                ", amount=" + amount +
                '}';
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
