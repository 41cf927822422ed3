/*
 * Registers "qqShare" in the provider map with the QQShareProvider class, the type that the QQ
 * share contact dispatcher casts to.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "qqShare" 由 QQShareProvider 提供
 */
public class ARouter$$Group$$qqShare implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("qqShare", new RouteMeta("qqShare", com.ms.sdk.plugin.share.qq.QQShareProvider.class));
    }
}
