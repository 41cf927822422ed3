/*
 * Provider contract that hands back a Class through forName, taking no arguments.
 */
package com.ms.sdk.base.router.facade.service;

import com.ms.sdk.base.router.facade.template.IProvider;

/**
 * SDK跨进程动态加载代码接口
 */
public interface ClassLoaderService extends IProvider {
    Class<?> forName();
}
