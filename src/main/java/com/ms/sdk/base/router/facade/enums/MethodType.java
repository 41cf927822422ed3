/*
 * Chooses whether a routed method call runs synchronously or asynchronously.
 */
package com.ms.sdk.base.router.facade.enums;

public enum MethodType {
    SYNCHRONIZED,//同步
    ASYNCHRONOUS//异步
}
