/*
 * Immutable pairing of a group name with the class that serves it. LogisticsCenter uses the
 * destination both to create the provider and as its key in the provider map.
 */
package com.ms.sdk.base.router.facade.model;

/**
 * 路由组信息: 组名和提供该组方法的 IProvider 类
 */
public class RouteMeta {
    private String group;
    private Class<?> destination;

    public RouteMeta(String group, Class<?> destination) {
        this.group = group;
        this.destination = destination;
    }

    public String getGroup() {
        return group;
    }

    public Class<?> getDestination() {
        return destination;
    }

    @Override
    public String toString() {
        return "RouteMeta{group='" + group + "', destination=" + destination + "}";
    }
}
