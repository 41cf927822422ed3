/*
 * Adds one entry, key "AliPayH5", to the router's provider map. Its RouteMeta uses the same name,
 * and a later put with that key replaces it.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "AliPayH5" 由 AliPayH5Provider 提供
 */
public class ARouter$$Group$$AliPayH5 implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("AliPayH5", new RouteMeta("AliPayH5", com.ms.sdk.plugin.payment.ledou.alipay.h5.AliPayH5Provider.class));
    }
}
