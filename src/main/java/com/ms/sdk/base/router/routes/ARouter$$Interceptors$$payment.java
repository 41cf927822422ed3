/*
 * Registers PayInterceptor under key 6 in the shared interceptor map. The key must differ from
 * other groups' keys, such as login's 10, or one class replaces the other.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.template.IInterceptor;
import com.ms.sdk.base.router.facade.template.IInterceptorGroup;

import java.util.Map;

/**
 * 支付模块的拦截器: PayInterceptor 处理 PluginPay/showChargePage、PluginPay/startPayByMethodId、channelProxy/pay
 */
public class ARouter$$Interceptors$$payment implements IInterceptorGroup {
    @Override
    public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        interceptors.put(6, com.ms.sdk.plugin.payment.PayInterceptor.class);
    }
}
