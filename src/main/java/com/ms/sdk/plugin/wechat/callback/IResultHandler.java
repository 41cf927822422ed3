/*
 * Callback that receives a single PluginResultBean when a plugin operation completes.
 */
package com.ms.sdk.plugin.wechat.callback;

import com.ms.sdk.plugin.wechat.bean.PluginResultBean;

public interface IResultHandler {
    void onFinish(PluginResultBean pluginResult);
}
