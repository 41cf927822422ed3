/*
 * Registers "directAccount" in the shared provider map. Its RouteMeta carries the same name and
 * the MsLoginProvider class, which is separate from the plain "login" group.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "directAccount" 由 MsLoginProvider 提供
 */
public class ARouter$$Group$$directAccount implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("directAccount", new RouteMeta("directAccount", com.ms.sdk.plugin.login.ledou.MsLoginProvider.class));
    }
}
