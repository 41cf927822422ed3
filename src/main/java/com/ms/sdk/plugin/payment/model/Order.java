/*
 * Order record with its nested product; Product is an inner class, so constructing it directly
 * needs an enclosing Order.
 */
package com.ms.sdk.plugin.payment.model;

public class Order {

    public String id;

    public String price;

    public int quantity;

    public String memo;  //订单描述

    public Product product;

    public String order_id;

    public class Product {
        public String name;  //商品名称
        public String game_id;  //游戏id
        public String id;  //商品id
        public String price;  //商品价格
    }
}
