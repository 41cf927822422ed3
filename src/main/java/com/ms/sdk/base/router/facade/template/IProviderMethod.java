package com.ms.sdk.base.router.facade.template;

import com.ms.sdk.base.router.facade.model.MethodRouteMeta;

import java.util.Map;

/**
 * 这是提供跨模块实例的接口
 * Interface of RouteMethod group.
 */
public interface IProviderMethod {

    /**
     * Load routes to input
     *
     * @param routes input
     */
    void loadInto(Map<String, MethodRouteMeta> routes);
}
