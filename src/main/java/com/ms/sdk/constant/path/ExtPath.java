/*
 * Holds one dispatch route as a static field that is not final, so it can be reassigned.
 */
package com.ms.sdk.constant.path;

/**
 * ext 方法调用
 */
public class ExtPath {
    public static String PROXY_DISPATCH = "extProxy/dispatch";
}
