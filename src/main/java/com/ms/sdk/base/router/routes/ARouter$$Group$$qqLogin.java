/*
 * Puts "qqLogin" into the provider map, mapped to a RouteMeta of that name and the
 * MsQQLoginProvider class.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "qqLogin" 由 MsQQLoginProvider 提供
 */
public class ARouter$$Group$$qqLogin implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("qqLogin", new RouteMeta("qqLogin", com.ms.sdk.plugin.login.qq.MsQQLoginProvider.class));
    }
}
