/*
 * Holds the minor-player limit for holidays, built from one JSON object. It has a two-entry date
 * list, an upper limit, a tip text and an enabled flag.
 */
package com.ms.sdk.plugin.channel.policy.underagelimit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnderAgeHolidayLimit {
    /**
     * 日期
     */
    private List<String> date;
    private Double upper_limit;
    /**
     * 提示
     */
    private String tips;
    /**
     * 是否启用，默认为false
     */
    private boolean enabled = false;

    public List<String> getDate() {
        return date;
    }

    public void setDate(List<String> date) {
        this.date = date;
    }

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
     * date, upper_limit, tips and enabled are all required. Any failure returns a fresh default
     * with null date, limit and tips and enabled false.
     */
    public static UnderAgeHolidayLimit build(JSONObject object) {
        UnderAgeHolidayLimit underAgeHolidayLimit;
        try {
            underAgeHolidayLimit = new UnderAgeHolidayLimit();
            JSONArray array = object.getJSONArray("date");
            List<String> dateList = new ArrayList<>();
            // Only indices 0 and 1 are read. A one-element array throws and falls back to the
            // default, while a third element is dropped.
            dateList.add(array.getString(0));
            dateList.add(array.getString(1));
            underAgeHolidayLimit.setDate(dateList);
            underAgeHolidayLimit.setUpper_limit(object.getDouble("upper_limit"));
            underAgeHolidayLimit.setTips(object.getString("tips"));
            underAgeHolidayLimit.setEnabled(object.getBoolean("enabled"));
        } catch (Exception e) {
            underAgeHolidayLimit = new UnderAgeHolidayLimit();
        }
        return underAgeHolidayLimit;
    }
}
