/*
 * Provider contract called with the context and Postcard of a route that was lost, so it can fall
 * back.
 */
package com.ms.sdk.base.router.facade.service;

import android.content.Context;

import com.ms.sdk.base.router.facade.Postcard;
import com.ms.sdk.base.router.facade.template.IProvider;

/**
 * 路由被标记可能丢失，这时服务提供一个降级处理的接口
 */
public interface DegradeService extends IProvider {
    void onLost(Context context, Postcard postcard);
}
