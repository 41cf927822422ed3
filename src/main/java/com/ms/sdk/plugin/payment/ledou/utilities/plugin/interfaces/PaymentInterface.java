/*
 * Contract for a payment plugin: start a payment, fetch the parameters it needs, and report
 * whether it is enabled, with results returned through a PluginResultHandler.
 */
package com.ms.sdk.plugin.payment.ledou.utilities.plugin.interfaces;

import com.ms.sdk.plugin.payment.ledou.utilities.plugin.PluginResultHandler;

import java.util.HashMap;

public interface PaymentInterface extends PluginInterface {

    /**
     * 启动支付
     */
    void pay(HashMap<String, Object> params, PluginResultHandler pluginResultHandler);

    /**
     * 获取支付参数
     */
    public void getPaymentParam(HashMap<String, Object> params, PluginResultHandler pluginResultHandler);

    /**
     * 检测当前支付方式是否开启
     */
    public boolean isEnabled();
}
