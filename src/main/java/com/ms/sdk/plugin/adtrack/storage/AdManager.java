/*
 * Keeps one plugin per concrete class, and the first registered instance wins, so repeated load
 * calls add no duplicates; applyAdPlugins runs an operation on each one in no defined order.
 */
package com.ms.sdk.plugin.adtrack.storage;

import com.ms.sdk.plugin.adtrack.api.IAd;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 广告插件注册管理，每个插件类只登记一次
 */
public class AdManager {

    private static Map<Class<? extends IAd>, IAd> adPlugins = new HashMap<>();

    public static void registerAdPlugin(IAd plugin) {
        if (!adPlugins.containsKey(plugin.getClass())) {
            adPlugins.put(plugin.getClass(), plugin);
        }
    }

    public static void applyAdPlugins(IAdApply apply) {
        for (IAd ad : adPlugins.values()) {
            apply.apply(ad);
        }
    }
}
