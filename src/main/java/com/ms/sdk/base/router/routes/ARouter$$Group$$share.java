/*
 * Adds the "share" entry to the shared provider map, with a RouteMeta of the same name pointing at
 * the MsShareProvider class.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "share" 由 MsShareProvider 提供
 */
public class ARouter$$Group$$share implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("share", new RouteMeta("share", com.ms.sdk.plugin.share.MsShareProvider.class));
    }
}
