package com.ms.sdk.plugin.policy.bean;

/**
 * 实名制事件
 */
public @interface DetectRiskStatusEvent {
    /**
     * 实名制成功的回调
     */
    int CERTIFICATION_SUCCESS = 1;

    /**
     * 登录成功后回调
     */
    int LOGIN_SUCCESS = 2;
}
