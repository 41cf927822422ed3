/*
 * Registers group key "account" in the provider map, with a RouteMeta that holds the same name and
 * the MsLoginUIProvider class.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "account" 由 MsLoginUIProvider 提供
 */
public class ARouter$$Group$$account implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("account", new RouteMeta("account", com.ms.sdk.plugin.login.ledou.ui.MsLoginUIProvider.class));
    }
}
