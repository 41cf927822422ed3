/*
 * Puts "channelProxy" into the shared provider map, mapped to a RouteMeta of that name and the
 * MsChannelProxyProvider class, so route lookups can resolve that group.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "channelProxy" 由 MsChannelProxyProvider 提供
 */
public class ARouter$$Group$$channelProxy implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("channelProxy", new RouteMeta("channelProxy", com.ms.sdk.plugin.channel.MsChannelProxyProvider.class));
    }
}
