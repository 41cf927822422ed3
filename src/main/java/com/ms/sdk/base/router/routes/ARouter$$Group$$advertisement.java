/*
 * Adds the "advertisement" entry to the provider map. The RouteMeta holds the same name and the
 * AdProxyProvider class, and a duplicate key would replace it.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "advertisement" 由 AdProxyProvider 提供
 */
public class ARouter$$Group$$advertisement implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("advertisement", new RouteMeta("advertisement", com.ms.sdk.plugin.adtrack.AdProxyProvider.class));
    }
}
