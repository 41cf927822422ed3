/*
 * One eager instance holds a HashMap, and every access is synchronized on that instance, so
 * callers on different threads see each other's writes.
 */
package com.ms.sdk.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 进程内的键值缓存
 */
public class CacheMemoryUtils {

    private static final CacheMemoryUtils INSTANCE = new CacheMemoryUtils();

    private final Map<String, Object> mCache = new HashMap<>();

    private CacheMemoryUtils() {
    }

    public static CacheMemoryUtils getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        mCache.put(key, value);
    }

    /**
     * 没有该 key 返回 null
     */
    public synchronized Object get(String key) {
        // Because HashMap accepts null values, a stored null and a missing key both return null.
        return mCache.get(key);
    }

    public synchronized Object remove(String key) {
        return mCache.remove(key);
    }
}
