/*
 * Shared names for ad tracking: EVENT_ID names the reported event, and the other constants are
 * parameter values that AdReportAspect compares against, PURCHASE triggering an extra amount
 * report.
 */
package com.ms.sdk.plugin.adtrack.report;

/**
 * @describe 广告打点数据通用事件
 */
public class AdEvents {
    public static final String EVENT_ID = "mssdk_ad"; // mssdk_ad事件用于上报数据
    public static final String LOGIN = "ad_login";
    public static final String REGISTER = "ad_register";
    public static final String AD_CLICK = "ad_adClick";
    public static final String PURCHASE = "ad_purchase";
    public static final String CREATE_ROLE = "ad_createRole";
    public static final String UPDATE_LEVEL = "ad_updateLevel";
    public static final String ACTIVE = "ad_active";
    public static final String CUSTOM = "ad_custom";
}
