/*
 * Callback that AdManager.applyAdPlugins invokes once per registered plugin.
 */
package com.ms.sdk.plugin.adtrack.storage;

import com.ms.sdk.plugin.adtrack.api.IAd;

/**
 * @describe 对每个已注册广告插件执行的操作
 */
public interface IAdApply {
    void apply(IAd ad);
}
