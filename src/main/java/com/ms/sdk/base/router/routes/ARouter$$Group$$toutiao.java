/*
 * Only adds the "toutiao" map entry. Creating and loading TTAdProvider happens wherever this map
 * is read, not in this class.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IProviderGroup;

import java.util.Map;

/**
 * 组 "toutiao" 由 TTAdProvider 提供; 没有路由调用它, 只为创建并 load 它 (load 时向 AdManager 注册)
 */
public class ARouter$$Group$$toutiao implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        providers.put("toutiao", new RouteMeta("toutiao", com.ms.sdk.plugin.adtrack.toutiao.TTAdProvider.class));
    }
}
