/*
 * Plain holder for the four values of a report event. It is a different class from
 * com.ms.sdk.plugin.update.bean.UpdateInfo, which the request and task code use.
 */
package com.ms.sdk.plugin.update.report.normal;

public class UpdateInfo {
    public String eventId;
    public String eventParam;
    public String eventParamValue;
    public String eventExtValue;

    public UpdateInfo(String eventId, String eventParam, String eventParamValue, String eventExtValue) {
        this.eventId = eventId;
        this.eventParam = eventParam;
        this.eventParamValue = eventParamValue;
        this.eventExtValue = eventExtValue;
    }
}
