/*
 * Adds the "jiguangLogin" entry to the shared provider map, mapping it to a RouteMeta of the same
 * name and the MsJiguangLoginProvider class.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "jiguangLogin" 由 MsJiguangLoginProvider 提供
 */
public class ARouter$$Group$$jiguangLogin implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("jiguangLogin", new RouteMeta("jiguangLogin", com.ms.sdk.plugin.login.jiguang.MsJiguangLoginProvider.class));
    }
}
