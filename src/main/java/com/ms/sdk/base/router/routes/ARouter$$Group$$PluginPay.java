/*
 * Registers the group key "PluginPay" in the shared provider map, with a RouteMeta whose name
 * matches the key and which points at MsPayProvider.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "PluginPay" 由 MsPayProvider 提供
 */
public class ARouter$$Group$$PluginPay implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("PluginPay", new RouteMeta("PluginPay", com.ms.sdk.plugin.payment.ledou.MsPayProvider.class));
    }
}
