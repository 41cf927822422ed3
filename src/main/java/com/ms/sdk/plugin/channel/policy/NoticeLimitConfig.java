/*
 * Holds an enabled flag and an hour count parsed from JSON.
 */
package com.ms.sdk.plugin.channel.policy;

import org.json.JSONObject;

public class NoticeLimitConfig {

    boolean enabled = false;
    Double hours;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Double getHours() {
        return hours;
    }

    public void setHours(Double hours) {
        this.hours = hours;
    }

    /**
     * Reads "hours" then "enabled"; if either is missing or has the wrong type, a fresh default is
     * returned, so even a valid hours value is discarded and the result is disabled with null
     * hours.
     */
    public static NoticeLimitConfig build(JSONObject object){
        NoticeLimitConfig noticeLimitConfig;
        try {
            noticeLimitConfig = new NoticeLimitConfig();
            noticeLimitConfig.setHours(object.getDouble("hours"));
            noticeLimitConfig.setEnabled(object.getBoolean("enabled"));
        } catch (Exception e) {
            noticeLimitConfig = new NoticeLimitConfig();
        }
        return noticeLimitConfig;
    }
}
