package com.ms.sdk.base.router.facade.template;

import com.ms.sdk.base.router.facade.model.RouteMeta;

import java.util.Map;

/**
 * 路由中心，负责管理通过路由进行的activity,fragment,view等
 */
public interface IRouteGroup {

    /**
     * Load routes to input
     *
     * @param atlas input
     */
    void loadInto(Map<String, RouteMeta> atlas); //加载组件把模块中的路由关系加载进来
}
