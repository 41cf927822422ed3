/*
 * Plain holder for one event's id, parameter, parameter value and extra value; when it is a
 * method's first argument, NormalReportAspectJ reports these fields.
 */
package com.ms.sdk.plugin.login.ledou.custom.report.normal;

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
