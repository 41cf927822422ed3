/*
 * A sorted map that refuses to overwrite: putting a key that is already present throws a
 * RuntimeException whose message is tipText formatted with that key.
 */
package com.ms.sdk.base.router.base;

import java.util.TreeMap;

public class UniqueKeyTreeMap<K, V> extends TreeMap<K, V> {
    private String tipText;

    public UniqueKeyTreeMap(String tipText) {
        this.tipText = tipText;
    }

    @Override
    public V put(K k, V v) {
        if (containsKey(k)) {
            throw new RuntimeException(String.format(tipText, k));
        }
        return super.put(k, v);
    }
}
