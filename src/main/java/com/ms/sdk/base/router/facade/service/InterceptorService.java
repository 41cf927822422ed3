/*
 * Provider contract that applies interception to a Postcard and reports through
 * InterceptorCallback whether navigation continues or stops.
 */
package com.ms.sdk.base.router.facade.service;

import com.ms.sdk.base.router.facade.Postcard;
import com.ms.sdk.base.router.facade.callback.InterceptorCallback;
import com.ms.sdk.base.router.facade.template.IProvider;

public interface InterceptorService extends IProvider {
    // 处理拦截回调，具体设计要得看如何实现
    void doInterceptions(Postcard postcard, InterceptorCallback callback);
}
