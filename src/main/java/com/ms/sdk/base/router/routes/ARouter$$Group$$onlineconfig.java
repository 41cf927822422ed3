/*
 * Registers "onlineconfig" in the provider map. The key is all lower case and must match exactly,
 * and it maps to the OnlineConfigProvider class.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "onlineconfig" 由 OnlineConfigProvider 提供
 */
public class ARouter$$Group$$onlineconfig implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("onlineconfig", new RouteMeta("onlineconfig", com.ms.sdk.plugin.onlineconfig.OnlineConfigProvider.class));
    }
}
