/*
 * Registers group "protocol" in the provider map, with a RouteMeta that holds the same name and
 * the MsProtocolProvider class.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "protocol" 由 MsProtocolProvider 提供
 */
public class ARouter$$Group$$protocol implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("protocol", new RouteMeta("protocol", com.ms.sdk.plugin.protocol.MsProtocolProvider.class));
    }
}
