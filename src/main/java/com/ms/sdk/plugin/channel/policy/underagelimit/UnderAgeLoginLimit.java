/*
 * Holds the minor-player login rule and builds it from a JSON object with six required keys. The
 * rule is an age range in years and an hour range, both as whole numbers, plus a tip text and an
 * enabled flag.
 */
package com.ms.sdk.plugin.channel.policy.underagelimit;

import org.json.JSONObject;

public class UnderAgeLoginLimit {
    /**
     * 岁
     */
    private int age_lower;
    /**
     * 岁
     */
    private int age_upper;
    /**
     * 小时
     */
    private int time_lower;
    /**
     * 小时
     */
    private int time_upper;
    /**
     * 提示
     */
    private String tips;
    /**
     * 是否启用，默认为false
     */
    private boolean enabled = false;

    public int getAge_lower() {
        return age_lower;
    }

    public void setAge_lower(int age_lower) {
        this.age_lower = age_lower;
    }

    public int getAge_upper() {
        return age_upper;
    }

    public void setAge_upper(int age_upper) {
        this.age_upper = age_upper;
    }

    public int getTime_lower() {
        return time_lower;
    }

    public void setTime_lower(int time_lower) {
        this.time_lower = time_lower;
    }

    public int getTime_upper() {
        return time_upper;
    }

    public void setTime_upper(int time_upper) {
        this.time_upper = time_upper;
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
     * All six keys are needed. If any is absent or has the wrong type, the partly filled object is
     * discarded. A default is returned instead, with zero ages and hours, null tips and enabled
     * false.
     */
    public static UnderAgeLoginLimit build(JSONObject object) {
        UnderAgeLoginLimit underAgeLoginLimit;
        try {
            underAgeLoginLimit = new UnderAgeLoginLimit();
            underAgeLoginLimit.setAge_lower(object.getInt("age_lower"));
            underAgeLoginLimit.setAge_upper(object.getInt("age_upper"));
            underAgeLoginLimit.setTime_lower(object.getInt("time_lower"));
            underAgeLoginLimit.setTime_upper(object.getInt("time_upper"));
            underAgeLoginLimit.setTips(object.getString("tips"));
            underAgeLoginLimit.setEnabled(object.getBoolean("enabled"));
        } catch (Exception e) {
            underAgeLoginLimit = new UnderAgeLoginLimit();
        }
        return underAgeLoginLimit;
    }
}
