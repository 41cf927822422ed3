package com.ms.sdk.core.env;

/**
 * MS环境监听客户端，初始化方法回调
 */
public interface MSEnvClientInitCallback {
    /**
     * 初始化接口回调
     */
    void initialized();
}
