/*
 * Contract for injecting values into a target object that is given at runtime.
 */
package com.ms.sdk.base.router.facade.template;

public interface ISyringe {

    // 接口注入
    void inject(Object target);

}
