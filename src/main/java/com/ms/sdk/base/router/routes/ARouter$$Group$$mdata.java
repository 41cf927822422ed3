/*
 * Registers the "mdata" key in the provider map with a RouteMeta that holds the same name and the
 * MsMdataProvider class.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "mdata" 由 MsMdataProvider 提供
 */
public class ARouter$$Group$$mdata implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("mdata", new RouteMeta("mdata", com.ms.sdk.plugin.mdata.MsMdataProvider.class));
    }
}
