package com.ms.sdk.base.router.core;

import com.ms.sdk.base.router.base.UniqueKeyTreeMap;
import com.ms.sdk.base.router.facade.model.RouteMeta;
import com.ms.sdk.base.router.facade.template.IInterceptor;
import com.ms.sdk.base.router.facade.template.IMethodContact;
import com.ms.sdk.base.router.facade.template.IProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 路由数据仓库
 */
class Warehouse {
    // 组名 -> provider 类
    static Map<String, RouteMeta> groupsIndex = new LinkedHashMap<>();
    // provider 类 -> 实例，每个类一个
    static Map<Class<?>, IProvider> providers = new HashMap<>();
    // provider 类 -> ARouter$$Contact$$ 实例
    static Map<Class<?>, IMethodContact> contacts = new HashMap<>();

    // 拦截器: 优先级 -> 类，按优先级排序
    static Map<Integer, Class<? extends IInterceptor>> interceptorsIndex = new UniqueKeyTreeMap<>("More than one interceptors use same priority [%s]");
    // 拦截器实例，按优先级排列
    static List<IInterceptor> interceptors = new ArrayList<>();
}
