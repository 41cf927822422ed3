/*
 * Registers group "extProxy" in the provider map, with a RouteMeta that carries the same name and
 * the ExtProxyProvider class.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "extProxy" 由 ExtProxyProvider 提供
 */
public class ARouter$$Group$$extProxy implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("extProxy", new RouteMeta("extProxy", com.ms.sdk.ext.provider.ExtProxyProvider.class));
    }
}
