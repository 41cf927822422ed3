/*
 * Parses the minor-player policy from two JSON strings. The first supplies login, holiday and
 * non-holiday limits plus time, pay and curfew notice settings. The second supplies payment rules
 * for three age sections. init must be called before the getters, which otherwise return null.
 * Each nested object goes to its type's build method, and a failure in either string resets every
 * field to defaults.
 */
package com.ms.sdk.plugin.channel.policy.underagelimit;

import com.ms.sdk.plugin.channel.policy.NoticeLimitConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UnderAgeConfig {
    private UnderAgeLoginLimit underAgeLoginLimit;

    private UnderAgeHolidayLimit underAgeHolidayLimit;

    private UnderAgeNonHolidayLimit underAgeNonHolidayLimit;

    private NoticeLimitConfig underAgeNoticeTimeLimit;

    /**
     * Filled in section order, so index 0 holds age_section_1. It is empty after a failed init.
     */
    private List<UnderAgePaymentConfig> underAgePaymentConfigList;

    private NoticeLimitConfig underAgeNoticePayLimit;

    private NoticeLimitConfig underAgeNoticeCurfewLimit;

    /**
     * Both strings must parse. An error in payLimitObject also discards the limits already built
     * from underAgeObject, because the catch block overwrites all of them.
     */
    public void init(String underAgeObject, String payLimitObject) {
        // 初始化未成年限制
        try {
            JSONObject limitObject = new JSONObject(underAgeObject);
            // 未成年限制
            JSONObject loginLimitObject = limitObject.getJSONObject("login_limit");
            JSONObject holidayLimitObject = limitObject.getJSONObject("holiday_limit");
            JSONObject nonHolidayLimitObject = limitObject.getJSONObject("non_holiday_limit");
            // 时间限制和支付限制提示
            JSONObject noticeTimeLimitObject = limitObject.getJSONObject("notice_time_limit");
            JSONObject noticePayLimitObject = limitObject.getJSONObject("notice_pay_limit");
            JSONObject noticeCurfewLimitObject = limitObject.getJSONObject("notice_curfew_limit");
            // 构建限制
            underAgeLoginLimit = UnderAgeLoginLimit.build(loginLimitObject);
            underAgeHolidayLimit = UnderAgeHolidayLimit.build(holidayLimitObject);
            underAgeNonHolidayLimit = UnderAgeNonHolidayLimit.build(nonHolidayLimitObject);
            underAgeNoticeTimeLimit = NoticeLimitConfig.build(noticeTimeLimitObject);
            underAgeNoticePayLimit = NoticeLimitConfig.build(noticePayLimitObject);
            underAgeNoticeCurfewLimit = NoticeLimitConfig.build(noticeCurfewLimitObject);

            JSONObject object = new JSONObject(payLimitObject);
            underAgePaymentConfigList = new ArrayList<>();
            // Reads exactly age_section_1, age_section_2 and age_section_3. A missing section
            // throws and the catch leaves the list empty, while extra keys such as age_section_4
            // are ignored.
            for (int i = 1; i < 4; i++) {
                UnderAgePaymentConfig underAgePaymentConfig = UnderAgePaymentConfig.build(object.getJSONObject("age_section_" + i));
                underAgePaymentConfigList.add(underAgePaymentConfig);
            }
        } catch (Exception e) {
            // No stack trace is printed, so a bad configuration fails silently. The defaults keep
            // every rule object non-null.
            underAgeLoginLimit = new UnderAgeLoginLimit();
            underAgeHolidayLimit = new UnderAgeHolidayLimit();
            underAgeNonHolidayLimit = new UnderAgeNonHolidayLimit();
            underAgeNoticeTimeLimit = new NoticeLimitConfig();
            underAgeNoticePayLimit = new NoticeLimitConfig();
            underAgeNoticeCurfewLimit = new NoticeLimitConfig();
            underAgePaymentConfigList = new ArrayList<>();
        }
    }

    public UnderAgeLoginLimit getUnderAgeLoginLimit() {
        return underAgeLoginLimit;
    }

    public UnderAgeHolidayLimit getUnderAgeHolidayLimit() {
        return underAgeHolidayLimit;
    }

    public UnderAgeNonHolidayLimit getUnderAgeNonHolidayLimit() {
        return underAgeNonHolidayLimit;
    }

    public NoticeLimitConfig getUnderAgeNoticeTimeLimit() {
        return underAgeNoticeTimeLimit;
    }

    public NoticeLimitConfig getUnderAgeNoticePayLimit() {
        return underAgeNoticePayLimit;
    }

    public NoticeLimitConfig getUnderAgeNoticeCurfewLimit() {
        return underAgeNoticeCurfewLimit;
    }

}
