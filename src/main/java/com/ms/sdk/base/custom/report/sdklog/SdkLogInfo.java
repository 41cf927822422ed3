/*
 * Carries one event's id, parameter, value and extra text; when passed as the only argument of an
 * SdkLogReport method, its fields replace the annotation's values in the aspect.
 */
package com.ms.sdk.base.custom.report.sdklog;

/**
 * dlog Info
 * AOP,切面信息传递Bean
 */

public class SdkLogInfo {

    public String eventId;
    public String eventParam;
    public String eventParamValue;
    public String eventExtValue;

    public SdkLogInfo(String eventId, String eventParam, String eventParamValue, String eventExtValue) {
        this.eventId = eventId;
        this.eventParam = eventParam;
        this.eventParamValue = eventParamValue;
        this.eventExtValue = eventExtValue;
    }
}
