package com.ms.sdk.plugin.payment.ledou.utilities.bean;

import com.ms.sdk.plugin.payment.ledou.utilities.internal.ProguardObject;

/**
 * Description 支付方式bean
 *
 */
public class PaymentMethod extends ProguardObject {

    /**
     * 支付插件名
     * in: 必须, 支付插件名，参考：各个渠道支付插件对应的文档
     * out: 必须
     */
    public String pluginName;
    /**
     * 支付方式id，用于标识不同支付方式，由各个渠道支付SDK定义用于区分不同支付方式的id
     * in: 必须, 用于区分不同支付方式的id
     * out: 必须
     */
    public String payIdentify;
    /**
     * 不同支付方式显示名字的字符串ID
     * in: 必须
     * out: 必须
     */
    public String methodLabelStringId;
    /**
     * description: 该支付方式的描述文字
     * in: 可选
     * out: 必须
     */
    public String description;

    /**
     * Description the payment plugin is same if the payIdentify is same
     */
    public boolean equals(Object o) {
        // A null payIdentify on this object throws NullPointerException here and in hashCode;
        // equal identifiers give equal hashes, as HashSet and HashMap require.
        if (o == null || !(o instanceof PaymentMethod)) return false;
        return payIdentify.equals(((PaymentMethod) o).payIdentify);
    }

    public int hashCode() {
        return payIdentify.hashCode();
    }
}
