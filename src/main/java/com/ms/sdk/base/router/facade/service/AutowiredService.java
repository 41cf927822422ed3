/*
 * Provider contract whose autowire call injects values into a given instance.
 */
package com.ms.sdk.base.router.facade.service;

import com.ms.sdk.base.router.facade.template.IProvider;

public interface AutowiredService extends IProvider {
    // 接口注入
    void autowire(Object instance);
}
