/*
 * Holds the guest payment limit and builds it from a JSON object that must contain upper_limit,
 * section_unit, unit_upper_limit and enabled. The limit is an overall amount plus a per-section
 * amount, and the section unit is a string.
 */
package com.ms.sdk.plugin.channel.policy.guest;

import org.json.JSONObject;

public class GuestPaymentConfig {
    /**
     * ￥
     */
    private Double upper_limit;
    /**
     * 月,日
     */
    private String section_unit;
    /**
     * ￥
     */
    private Double unit_upper_limit;
    /**
     * 是否启用，默认为false
     */
    private boolean enabled = false;

    public Double getUpper_limit() {
        return upper_limit;
    }

    public void setUpper_limit(Double upper_limit) {
        this.upper_limit = upper_limit;
    }

    public String getSection_unit() {
        return section_unit;
    }

    public void setSection_unit(String section_unit) {
        this.section_unit = section_unit;
    }

    public Double getUnit_upper_limit() {
        return unit_upper_limit;
    }

    public void setUnit_upper_limit(Double unit_upper_limit) {
        this.unit_upper_limit = unit_upper_limit;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Unlike the guest login build, failures here print no stack trace. The result is a default
     * whose two amounts and section_unit are null and enabled is false, so callers must check the
     * amounts for null before unboxing them.
     */
    public static GuestPaymentConfig build(JSONObject object) {
        GuestPaymentConfig guestPaymentConfig;
        try {
            guestPaymentConfig = new GuestPaymentConfig();
            guestPaymentConfig.setUpper_limit(object.getDouble("upper_limit"));
            guestPaymentConfig.setSection_unit(object.getString("section_unit"));
            guestPaymentConfig.setUnit_upper_limit(object.getDouble("unit_upper_limit"));
            guestPaymentConfig.setEnabled(object.getBoolean("enabled"));
        } catch (Exception e) {
            guestPaymentConfig = new GuestPaymentConfig();
        }
        return guestPaymentConfig;
    }
}
