/*
 * Flattens a URI's query string into a map from parameter name to value.
 */
package com.ms.sdk.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Uri 工具
 */
public class UriUtils {

    /**
     * 把 Uri 的查询参数转成 Map（同名参数取第一个）
     */
    public static Map<String, String> uri2Map(Uri uri) {
        Map<String, String> map = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            // getQueryParameter gives the first decoded value, so ?a=1&a=2 maps a to 1.
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }
}
