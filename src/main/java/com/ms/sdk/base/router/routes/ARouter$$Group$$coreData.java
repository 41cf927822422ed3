/*
 * Registers the "coreData" key in the provider map with a RouteMeta holding the same name and the
 * DataProvider class.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "coreData" 由 DataProvider 提供
 */
public class ARouter$$Group$$coreData implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("coreData", new RouteMeta("coreData", com.ms.sdk.core.provider.DataProvider.class));
    }
}
