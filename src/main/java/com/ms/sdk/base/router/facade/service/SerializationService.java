/*
 * Contract for a pluggable service that turns objects into JSON strings and back, so the router
 * can pass objects between modules.
 */
package com.ms.sdk.base.router.facade.service;

import com.ms.sdk.base.router.facade.template.IProvider;

import java.lang.reflect.Type;

/**
 * 路由提供一个默认的服务用户实现跨模块传递和注入对象，例如android原生的序列化
 */
public interface SerializationService extends IProvider {

    String object2Json(Object instance);
    <T> T parseObject(String input, Type clazz); //反序列化

    @Deprecated
    <T> T json2Object(String input, Class<T> clazz); //反序列化
}
