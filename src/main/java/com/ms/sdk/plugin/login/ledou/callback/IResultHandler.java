/*
 * Single-method callback that receives a plugin result bean when an operation finishes.
 */
package com.ms.sdk.plugin.login.ledou.callback;

import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;

/**
 * @title: 用于创建子线程存放callback执行其结果的接口。子类在使用需要自行保存callback接口，再在本接口的实现方法中查询结果并执行callback中的方法
 */
public interface IResultHandler {
    void onFinish(PluginResultBean pluginResultBean);
}
