/*
 * Process-wide key-value store for SDK parameters, created on first use through a holder class and
 * backed by a ConcurrentHashMap. Writes skip empty keys and null values. Reads return null for an
 * absent key, which matches an absent entry since null is never stored.
 */
package com.ms.sdk.core.data;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.compiler.utils.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @description: 参数容器类
 */
public class ParamsWrapper {
    public static final String TAG = ParamsWrapper.class.getSimpleName();

    private Map<String, Object> paramMap;

    private ParamsWrapper() {
        paramMap = new ConcurrentHashMap<>();
    }

    public static ParamsWrapper get() {
        // The holder class is initialized on first access, which yields one lazily built instance
        // without explicit locking under JVM class-initialization rules.
        return SingleTonFifthInner.SINGLETON;
    }

    public void put(String key, Object value) {
        // Empty keys and null values are logged and dropped; ConcurrentHashMap would throw on a
        // null key or value.
        if (null == paramMap || TextUtils.isEmpty(key) || value == null) {
            MSLog.d("CORE", "params is null,put fail!!!");
            return;
        }
        paramMap.put(key, value);
    }


    /**
     * Copies entries one by one, overwriting existing keys and skipping empty keys and null
     * values. A source map with some null values still contributes its other entries.
     */
    public void putAll(HashMap<String, Object> map) {
        if (paramMap == null || map == null) {
            MSLog.d("CORE", "params is null,put fail!!!");
            return;
        }
        Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            if (!TextUtils.isEmpty(key) && value != null) {
                paramMap.put(key, value);
            }
        }
    }

    /**
     * A concurrent remove between containsKey and get still yields null, the same result as an
     * absent key.
     */
    public Object getParam(String key) {
        if (paramMap == null) {
            MSLog.d("CORE", "params is null !!!");
            return "";
        }
        if (!paramMap.containsKey(key)) {
            MSLog.d("CORE", "params does not contain key!!!");
            return null;
        }
        return paramMap.get(key);
    }

    public void remove(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (paramMap.containsKey(key)) {
            paramMap.remove(key);
        }
    }


    private static class SingleTonFifthInner {
        private static final ParamsWrapper SINGLETON = new ParamsWrapper();
    }


}
