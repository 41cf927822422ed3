/*
 * trial is a String, so the trial check is a comparison with "1" rather than a number; both fields
 * are read-only, with no setters.
 */
package com.ms.sdk.plugin.onlineconfig.bean;

/**
 * The online config itself: the trial switch ("1" = trial) and the service sections.
 */
public class ConfigBean {
    //试玩状态:1-试玩
    private String trial;
    private ServiceConfigBean serviceConfig;

    public String getTrial() {
        return trial;
    }

    public ServiceConfigBean getServiceConfig() {
        return serviceConfig;
    }
}
