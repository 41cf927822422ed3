package com.ms.sdk.ext.provider.core;

import com.ms.sdk.ext.provider.template.IContact;

import java.util.HashMap;
import java.util.Map;

/**
 * Static registries shared by LogisticsCenter; they are plain HashMaps with no locking, so loading
 * and reading are expected on one thread.
 */
public class ContactWarehouse {

    /**
     * Contact 之间类名及tag的冲突对照表
     *
     * k:tag
     * v:className1,className2
     */
    static Map<String, String> conflicts = new HashMap<>();

    /**
     * k:className
     * v:tag
     */
    static Map<String, String> _class = new HashMap<>();

    /**
     * providers for ext
     *
     * k:tag
     * v:Instance of Contact
     */
    static Map<String, IContact> providers = new HashMap<>();
}
