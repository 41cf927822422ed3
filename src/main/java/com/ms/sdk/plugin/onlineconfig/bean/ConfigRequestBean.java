/*
 * Read-only wrapper whose only content is the config object; getConfig returns null until that
 * field is filled.
 */
package com.ms.sdk.plugin.onlineconfig.bean;

/**
 * The data of the online config answer: {"config":{...}}.
 */
public class ConfigRequestBean {
    private ConfigBean config;

    public ConfigBean getConfig() {
        return config;
    }
}
