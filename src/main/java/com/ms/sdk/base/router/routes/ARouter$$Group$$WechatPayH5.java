/*
 * Puts "WechatPayH5" into the provider map with the WechatPayH5Provider class. Because Map.put
 * replaces entries, the key must stay unique across groups.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "WechatPayH5" 由 WechatPayH5Provider 提供
 */
public class ARouter$$Group$$WechatPayH5 implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("WechatPayH5", new RouteMeta("WechatPayH5", com.ms.sdk.plugin.payment.ledou.wechat.h5.WechatPayH5Provider.class));
    }
}
