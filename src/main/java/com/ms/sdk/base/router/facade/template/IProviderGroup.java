package com.ms.sdk.base.router.facade.template;

import com.ms.sdk.base.router.facade.model.RouteMeta;

import java.util.Map;

/**
 * 所有跨模块实例的接口的对象
 * Interface of IProvider group.
 *
 */
public interface IProviderGroup {

    /**
     * Load providers map to input
     *
     * @param providers input
     */
    void loadInto(Map<String, RouteMeta> providers);
}
