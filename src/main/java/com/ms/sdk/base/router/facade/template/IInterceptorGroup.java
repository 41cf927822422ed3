package com.ms.sdk.base.router.facade.template;

import java.util.Map;

/**
 * 容纳所有的拦截器
 */
public interface IInterceptorGroup {

    /**
     * Load interceptor to input
     *
     * @param interceptors input
     */
    void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors);
}
