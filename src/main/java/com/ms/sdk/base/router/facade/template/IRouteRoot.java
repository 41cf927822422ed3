package com.ms.sdk.base.router.facade.template;

import java.util.Map;

/**
 * 一对多
 * 路由中心，负责提供归属于这个组下面
 * Interface of route root.
 *
 */
public interface IRouteRoot {

    /**
     * Load routes to input
     *
     * @param routes input
     */
    void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}
