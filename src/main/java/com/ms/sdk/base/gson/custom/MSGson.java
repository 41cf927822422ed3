/*
 * Every Gson made here has HTML escaping turned off, so characters such as < and = are written
 * literally instead of as unicode escapes.
 */
package com.ms.sdk.base.gson.custom;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;

/**
 * SDK 统一的 Gson 创建入口
 */
public class MSGson {

    public static Gson newGson() {
        return new GsonBuilder().disableHtmlEscaping().create();
    }

    /**
     * 带自定义类型适配的 Gson
     */
    public static Gson newCustomizeGson(TypeAdapterFactory... factories) {
        GsonBuilder builder = new GsonBuilder().disableHtmlEscaping();
        // Factories are registered in argument order; with no arguments, the result is configured
        // like newGson.
        for (TypeAdapterFactory factory : factories) {
            builder.registerTypeAdapterFactory(factory);
        }
        return builder.create();
    }
}
