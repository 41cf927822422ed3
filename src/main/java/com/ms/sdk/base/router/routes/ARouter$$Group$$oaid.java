/*
 * Adds the "oaid" entry to the shared provider map, with a RouteMeta of the same name pointing at
 * OaidProvider.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "oaid" 由 OaidProvider 提供
 */
public class ARouter$$Group$$oaid implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("oaid", new RouteMeta("oaid", com.ms.sdk.plugin.oaid.OaidProvider.class));
    }
}
