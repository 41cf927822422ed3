/*
 * A single package-visible static counter, shared by all code in this package.
 */
package com.ms.sdk.plugin.adtrack.permission;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 请求权限的线程安全的 id 计数器，起始值为 100
 */
class RequestId {
    static AtomicInteger id = new AtomicInteger(100);
}
