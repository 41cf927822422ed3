/*
 * Puts "payment" into the provider map with the PayProvider class, the type that the payment
 * contact dispatcher casts to.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "payment" 由 PayProvider 提供
 */
public class ARouter$$Group$$payment implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("payment", new RouteMeta("payment", com.ms.sdk.plugin.payment.PayProvider.class));
    }
}
