/*
 * Plain holder of four public string fields for a created visitor.
 */
package com.ms.sdk.plugin.login.ledou.bean;

/**
 * 功能描述 创建游客
 */
public class CreateVisitor {
    public String playerId;
    public String visitorName;
    public String loginType;
    public String password;
}
