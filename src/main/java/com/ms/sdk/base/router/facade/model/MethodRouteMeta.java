/*
 * Immutable description of one routable method: its group, its method name, and whether it is
 * called synchronously or asynchronously.
 */
package com.ms.sdk.base.router.facade.model;

import com.ms.sdk.base.router.facade.enums.MethodType;

/**
 * 路由方法信息: 组名、方法名和调用方式
 */
public class MethodRouteMeta {
    private String group;
    private String method;
    private MethodType type;

    public MethodRouteMeta(String group, String method, MethodType type) {
        this.group = group;
        this.method = method;
        this.type = type;
    }

    public String getGroup() {
        return group;
    }

    public String getMethod() {
        return method;
    }

    public MethodType getType() {
        return type;
    }
}
