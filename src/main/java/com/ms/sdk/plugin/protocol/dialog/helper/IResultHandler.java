package com.ms.sdk.plugin.protocol.dialog.helper;

/**
 * 回调接口类
 *
 */
public interface IResultHandler {

    /**
     * 回调结果
     *
     * @param pluginResult 返回给插件的信息
     */
    public void onFinish(PluginResultBean pluginResult);
}
