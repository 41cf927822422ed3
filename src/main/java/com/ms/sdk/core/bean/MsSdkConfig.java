/*
 * Holds the SDK version string and exposes it as a one-entry map under ms_sdk_version; the value
 * is null when unset.
 */
package com.ms.sdk.core.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: SDK配置参数
 */
public class MsSdkConfig {
    /**
     * SDK版本号
     */
    public String ms_sdk_version;

    public HashMap<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("ms_sdk_version", ms_sdk_version);
        return (HashMap<String, Object>) map;
    }
}
