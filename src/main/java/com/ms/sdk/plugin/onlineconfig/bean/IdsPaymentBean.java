/*
 * Holds the payment part of the online configuration: an on/off text for each pay channel, the
 * payment-limit switch and an under-age limit setting. Each String field is stored and returned
 * unchanged by its accessor, so absent values are null and callers interpret "0", "1" or other
 * text themselves. toString lists all seven values for logs.
 */
package com.ms.sdk.plugin.onlineconfig.bean;

/**
 * isAliPayH and isAliPayAPP are separate fields, as are the two WeChat ones, so each channel in a
 * pair is switched on its own.
 */
public class IdsPaymentBean {
    //是否开启支付宝 0-关闭 1-开启
    private String isAliPayH;
    //是否开启支付宝 0-关闭 1-开启
    private String isAliPayAPP;
    //是否开启微信 0-关闭 1-开启
    private String isWechatPayH;
    //是否开启微信 0-关闭 1-开启
    private String isWechatPayAPP;
    //是否开启支付 0-关闭 1-开启
    private String unPayApplet;
    //支付限额，限额：0-关闭，1-开启
    private String paymentLimit;
    //未成年支付限额配置
    private String underAgeConfig;

    /**
     * Independent of the same-named field in IdsLoginBean and of underAgePayConfig in
     * MsComplianceBean; setting one leaves the others untouched.
     */
    public String getUnderAgeConfig() {
        return underAgeConfig;
    }

    public void setUnderAgeConfig(String underAgeConfig) {
        this.underAgeConfig = underAgeConfig;
    }

    public String getPaymentLimit() {
        return paymentLimit;
    }

    public void setPaymentLimit(String paymentLimit) {
        this.paymentLimit = paymentLimit;
    }

    public String getIsAliPayH() {
        return isAliPayH;
    }

    public void setIsAliPayH(String isAliPayH) {
        this.isAliPayH = isAliPayH;
    }

    public String getIsAliPayAPP() {
        return isAliPayAPP;
    }

    public void setIsAliPayAPP(String isAliPayAPP) {
        this.isAliPayAPP = isAliPayAPP;
    }

    public String getIsWechatPayH() {
        return isWechatPayH;
    }

    public void setIsWechatPayH(String isWechatPayH) {
        this.isWechatPayH = isWechatPayH;
    }

    public String getIsWechatPayAPP() {
        return isWechatPayAPP;
    }

    public void setIsWechatPayAPP(String isWechatPayAPP) {
        this.isWechatPayAPP = isWechatPayAPP;
    }

    public String getUnPayApplet() {
        return unPayApplet;
    }

    public void setUnPayApplet(String unPayApplet) {
        this.unPayApplet = unPayApplet;
    }

    @Override
    public String toString() {
        // Quotes each value, so an unset channel prints as isAliPayH='null'.
        return "IdsPaymentBean{" +
                "isAliPayH='" + isAliPayH + '\'' +
                ", isAliPayAPP='" + isAliPayAPP + '\'' +
                ", isWechatPayH='" + isWechatPayH + '\'' +
                ", isWechatPayAPP='" + isWechatPayAPP + '\'' +
                ", unPayApplet='" + unPayApplet + '\'' +
                ", paymentLimit='" + paymentLimit + '\'' +
                ", underAgeConfig='" + underAgeConfig + '\'' +
                '}';
    }
}
