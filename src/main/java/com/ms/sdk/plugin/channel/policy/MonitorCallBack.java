/*
 * A single no-argument action with no return value.
 */
package com.ms.sdk.plugin.channel.policy;

/**
 * 回调接口
 */

public interface MonitorCallBack {

    void run();
}
