/*
 * Product record whose fields, price and duration included, are all held as strings.
 */
package com.ms.sdk.plugin.payment.model;

public class Product {

    public String created;
    public String updated;
    public String id;
    public String name;
    public String identifier;
    public String type;
    public String icon;
    public String price;
    public String description;
    public String maxperplayer;
    public String duration;
}
