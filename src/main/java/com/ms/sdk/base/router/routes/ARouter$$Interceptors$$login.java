/*
 * Puts LoginInterceptor into the interceptor map under key 10. Another group that also uses key 10
 * would replace this class through Map.put.
 */
package com.ms.sdk.base.router.routes;

import com.ms.sdk.base.router.facade.template.IInterceptor;
import com.ms.sdk.base.router.facade.template.IInterceptorGroup;

import java.util.Map;

/**
 * 登录插件的拦截器: LoginInterceptor
 */
public class ARouter$$Interceptors$$login implements IInterceptorGroup {
    @Override
    public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        interceptors.put(10, com.ms.sdk.plugin.login.LoginInterceptor.class);
    }
}
