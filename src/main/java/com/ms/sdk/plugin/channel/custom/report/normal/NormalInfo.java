/*
 * Holds the four values of one tracking event. When an instance is the first argument of an
 * annotated method, the aspect reports these values directly.
 */
package com.ms.sdk.plugin.channel.custom.report.normal;

/**
 * 通用数据埋点的上报数据实体
 */
public class NormalInfo {
    public String eventId;
    public String eventParam;
    public String eventParamValue;
    public String eventExtValue;

    public NormalInfo(String eventId, String eventParam, String eventParamValue, String eventExtValue) {
        this.eventId = eventId;
        this.eventParam = eventParam;
        this.eventParamValue = eventParamValue;
        this.eventExtValue = eventExtValue;
    }
}
