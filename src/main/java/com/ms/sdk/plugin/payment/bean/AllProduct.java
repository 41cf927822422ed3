/*
 * Read-only answer holder; productList is only meaningful when status is 1, so check status before
 * reading the list, which may otherwise be null.
 */
package com.ms.sdk.plugin.payment.bean;

import java.util.List;

/**
 * 全部商品的应答: status 为 1 时 productList 有效，productsJsonMd5 用于下次请求比对
 */
public class AllProduct {

    private int status;
    private String productsJsonMd5;
    private List<Product> productList;

    public int getStatus() {
        return status;
    }

    public String getProductsJsonMd5() {
        return productsJsonMd5;
    }

    public List<Product> getProductList() {
        return productList;
    }
}
