/*
 * Adds the "policy" key to the shared provider map with a RouteMeta of the same name and the
 * MsPolicyProvider class.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "policy" 由 MsPolicyProvider 提供
 */
public class ARouter$$Group$$policy implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("policy", new RouteMeta("policy", com.ms.sdk.plugin.policy.MsPolicyProvider.class));
    }
}
