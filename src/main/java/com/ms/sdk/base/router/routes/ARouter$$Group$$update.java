/*
 * Puts "update" into the provider map with the UpdateProvider class, which the update contact
 * dispatcher expects as its host object.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "update" 由 UpdateProvider 提供
 */
public class ARouter$$Group$$update implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("update", new RouteMeta("update", com.ms.sdk.plugin.update.UpdateProvider.class));
    }
}
