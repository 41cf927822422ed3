/*
 * Registers the "wechatLogin" key in the provider map with a RouteMeta of the same name and the
 * MsWechatLoginProvider class.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "wechatLogin" 由 MsWechatLoginProvider 提供
 */
public class ARouter$$Group$$wechatLogin implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("wechatLogin", new RouteMeta("wechatLogin", com.ms.sdk.plugin.login.wechat.MsWechatLoginProvider.class));
    }
}
