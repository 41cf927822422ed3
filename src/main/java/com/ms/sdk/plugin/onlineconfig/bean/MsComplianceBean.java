/*
 * Holds the compliance part of the online configuration: real-name and under-age payment limits,
 * guest and under-age modes, play-time reminder frequency, real-name page content, and two more
 * switches. All nine values are Strings kept exactly as set, so an absent key gives null and any
 * numeric or structured meaning is left to callers. toString prints all nine, including the two
 * whose accessors are declared after it.
 */
package com.ms.sdk.plugin.onlineconfig.bean;

/**
 * Nested in ServiceConfigBean as idsCompliance; its guestConfig and underAgeConfig are separate
 * from the same-named fields in IdsLoginBean, so the two copies can differ and code must choose
 * which one to read.
 */
public class MsComplianceBean {
    //是否开启无充值权限提示及引导充值页面
    private String notRealNameLimit;
    //未成年支付限额配置
    private String underAgePayConfig;
    //未成年实名认证充值限额
    private String underAgeLimit;
    //游客模式
    private String guestConfig;
    //未成年模式
    private String underAgeConfig;
    //游玩时长提醒频率
    private String noticeRateConfig;
    //实名认证页面合规
    private String realNameContentConfiguration;
    //三化合规开关
    private String threeFactorsConfig;
    //青少年模式开关
    private String parentalControls;

    public String getNotRealNameLimit() {
        return notRealNameLimit;
    }

    public void setNotRealNameLimit(String notRealNameLimit) {
        this.notRealNameLimit = notRealNameLimit;
    }

    public String getUnderAgePayConfig() {
        return underAgePayConfig;
    }

    public void setUnderAgePayConfig(String underAgePayConfig) {
        this.underAgePayConfig = underAgePayConfig;
    }

    public String getUnderAgeLimit() {
        return underAgeLimit;
    }

    public void setUnderAgeLimit(String underAgeLimit) {
        this.underAgeLimit = underAgeLimit;
    }

    public String getGuestConfig() {
        return guestConfig;
    }

    public void setGuestConfig(String guestConfig) {
        this.guestConfig = guestConfig;
    }

    public String getUnderAgeConfig() {
        return underAgeConfig;
    }

    public void setUnderAgeConfig(String underAgeConfig) {
        this.underAgeConfig = underAgeConfig;
    }

    /**
     * Returned as text; a frequency stored as a number must be parsed by the caller, who should
     * allow for null or non-numeric content.
     */
    public String getNoticeRateConfig() {
        return noticeRateConfig;
    }

    public void setNoticeRateConfig(String noticeRateConfig) {
        this.noticeRateConfig = noticeRateConfig;
    }

    public String getRealNameContentConfiguration() {
        return realNameContentConfiguration;
    }

    public void setRealNameContentConfiguration(String realNameContentConfiguration) {
        this.realNameContentConfiguration = realNameContentConfiguration;
    }

    /**
     * Prints the values in declaration order, each quoted, e.g. parentalControls='null' when
     * unset.
     */
    @Override
    public String toString() {
        return "MsComplianceBean{" +
                "notRealNameLimit='" + notRealNameLimit + '\'' +
                ", underAgePayConfig='" + underAgePayConfig + '\'' +
                ", underAgeLimit='" + underAgeLimit + '\'' +
                ", guestConfig='" + guestConfig + '\'' +
                ", underAgeConfig='" + underAgeConfig + '\'' +
                ", noticeRateConfig='" + noticeRateConfig + '\'' +
                ", realNameContentConfiguration='" + realNameContentConfiguration + '\'' +
                ", threeFactorsConfig='" + threeFactorsConfig + '\'' +
                ", parentalControls='" + parentalControls + '\'' +
                '}';
    }

    /**
     * These two accessors sit after toString but belong with the fields above; toString reads
     * those fields directly, not through these methods.
     */
    public String getThreeFactorsConfig() {
        return threeFactorsConfig;
    }

    public void setThreeFactorsConfig(String threeFactorsConfig) {
        this.threeFactorsConfig = threeFactorsConfig;
    }

    public String getParentalControls() {
        return parentalControls;
    }

    public void setParentalControls(String parentalControls) {
        this.parentalControls = parentalControls;
    }
}
