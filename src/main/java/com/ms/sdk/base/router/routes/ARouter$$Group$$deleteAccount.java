/*
 * Adds "deleteAccount" to the provider map with the MsDeleteAccountProvider class. The RouteMeta
 * name must match the key, and a repeated key would replace the entry.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "deleteAccount" 由 MsDeleteAccountProvider 提供
 */
public class ARouter$$Group$$deleteAccount implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("deleteAccount", new RouteMeta("deleteAccount", com.ms.sdk.plugin.deleteaccount.MsDeleteAccountProvider.class));
    }
}
