/*
 * Holds the guest login limit and builds it from a JSON object in which date, upper_limit and
 * enabled are all required.
 */
package com.ms.sdk.plugin.channel.policy.guest;

import org.json.JSONObject;

public class GuestLoginConfig {
    /**
     * 天数
     */
    int date;
    Double upper_limit;
    /**
     * 是否启用，默认为false
     */
    boolean enabled = false;

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public Double getUpper_limit() {
        return upper_limit;
    }

    public void setUpper_limit(Double upper_limit) {
        this.upper_limit = upper_limit;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * A missing key, a wrong type or a null object is caught. The result is then a fresh instance
     * with date 0, upper_limit null and enabled false, and values read before the failure are
     * dropped.
     */
    public static GuestLoginConfig build(JSONObject object) {
        GuestLoginConfig guestLoginConfig;
        try {
            guestLoginConfig = new GuestLoginConfig();
            guestLoginConfig.setDate(object.getInt("date"));
            guestLoginConfig.setUpper_limit(object.getDouble("upper_limit"));
            guestLoginConfig.setEnabled(object.getBoolean("enabled"));
        } catch (Exception e) {
            e.printStackTrace();
            guestLoginConfig = new GuestLoginConfig();
        }
        return guestLoginConfig;
    }

}
