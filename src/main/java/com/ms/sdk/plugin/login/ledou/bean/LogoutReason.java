package com.ms.sdk.plugin.login.ledou.bean;

/**
 * 功能描述 注销原因
 */
public class LogoutReason {
    /**
     * 游戏登出
     */
    public static final String LOGOUT = "1";
    /**
     * 游戏销毁账号
     */
    public static final String DELETE_ACCOUNT = "2";
}
