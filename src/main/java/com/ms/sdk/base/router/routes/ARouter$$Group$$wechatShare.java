/*
 * Adds "wechatShare" to the shared provider map, mapping it to a RouteMeta of that name and the
 * MsWeChatProvider class.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "wechatShare" 由 MsWeChatProvider 提供
 */
public class ARouter$$Group$$wechatShare implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("wechatShare", new RouteMeta("wechatShare", com.ms.sdk.plugin.share.wechat.MsWeChatProvider.class));
    }
}
