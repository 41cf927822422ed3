/*
 * Puts the "dlog" key into the provider map with a RouteMeta of the same name that points at the
 * DlogProvider class.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "dlog" 由 DlogProvider 提供
 */
public class ARouter$$Group$$dlog implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("dlog", new RouteMeta("dlog", com.ms.sdk.plugin.dlog.DlogProvider.class));
    }
}
