/*
 * Holds the minor-player limit for non-holiday days, read from one JSON object. It has an upper
 * limit, a tip text and an enabled flag.
 */
package com.ms.sdk.plugin.channel.policy.underagelimit;

import org.json.JSONObject;

public class UnderAgeNonHolidayLimit {
    private Double upper_limit;
    /**
     * 提示
     */
    private String tips;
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

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * upper_limit, tips and enabled are all required. On any failure, including a null object, the
     * partial result is dropped. A default with null limit and tips and enabled false is returned
     * instead.
     */
    public static UnderAgeNonHolidayLimit build(JSONObject object) {
        UnderAgeNonHolidayLimit underAgeNonHolidayLimit;
        try {
            underAgeNonHolidayLimit = new UnderAgeNonHolidayLimit();
            underAgeNonHolidayLimit.setUpper_limit(object.getDouble("upper_limit"));
            underAgeNonHolidayLimit.setTips(object.getString("tips"));
            underAgeNonHolidayLimit.setEnabled(object.getBoolean("enabled"));
        } catch (Exception e) {
            underAgeNonHolidayLimit = new UnderAgeNonHolidayLimit();
        }
        return underAgeNonHolidayLimit;
    }
}
