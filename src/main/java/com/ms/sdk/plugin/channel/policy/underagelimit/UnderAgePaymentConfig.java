/*
 * Holds the payment rule for one age section of minors: the ages it covers, a total amount limit,
 * a per-unit amount limit with its unit string, a tip text and an enabled flag. UnderAgeConfig
 * builds three of these, one for each age_section key.
 */
package com.ms.sdk.plugin.channel.policy.underagelimit;

import org.json.JSONObject;

public class UnderAgePaymentConfig {
    /**
     * 岁
     */
    private int upper;
    /**
     * 岁
     */
    private int lower;
    /**
     * ￥
     */
    private int limit;
    /**
     * 月,日
     */
    private String unit;
    /**
     * ￥
     */
    private int unit_limit;
    /**
     * 提示
     */
    private String tips;
    /**
     * 是否启用，默认为false
     */
    private boolean enabled = false;

    public int getUpper() {
        return upper;
    }

    public void setUpper(int upper) {
        this.upper = upper;
    }

    public int getLower() {
        return lower;
    }

    public void setLower(int lower) {
        this.lower = lower;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getUnit_limit() {
        return unit_limit;
    }

    public void setUnit_limit(int unit_limit) {
        this.unit_limit = unit_limit;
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
     * Seven keys are required: upper, lower, limit, unit, unit_limit, tips and enabled. If any is
     * missing or has the wrong type, a default is returned with zero ages and amounts, null unit
     * and tips, and enabled false.
     */
    public static UnderAgePaymentConfig build(JSONObject object) {
        UnderAgePaymentConfig underAgePaymentConfig;
        try {
            underAgePaymentConfig = new UnderAgePaymentConfig();
            underAgePaymentConfig.setUpper(object.getInt("upper"));
            underAgePaymentConfig.setLower(object.getInt("lower"));
            underAgePaymentConfig.setLimit(object.getInt("limit"));
            underAgePaymentConfig.setUnit(object.getString("unit"));
            underAgePaymentConfig.setUnit_limit(object.getInt("unit_limit"));
            underAgePaymentConfig.setTips(object.getString("tips"));
            underAgePaymentConfig.setEnabled(object.getBoolean("enabled"));
        } catch (Exception e) {
            underAgePaymentConfig = new UnderAgePaymentConfig();
        }
        return underAgePaymentConfig;
    }
}
