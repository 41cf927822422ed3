/*
 * Puts "login" into the provider map with the LoginProvider class. This key is distinct from
 * "directAccount" and "account".
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "login" 由 LoginProvider 提供
 */
public class ARouter$$Group$$login implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("login", new RouteMeta("login", com.ms.sdk.plugin.login.LoginProvider.class));
    }
}
