/*
 * Plain holder for the four values of one policy event, set by the constructor and exposed as
 * public mutable fields.
 */
package com.ms.sdk.plugin.policy.report.normal;

public class PolicyInfo {
    public String eventId;
    public String eventParam;
    public String eventParamValue;
    public String eventExtValue;

    public PolicyInfo(String eventId, String eventParam, String eventParamValue, String eventExtValue){
        this.eventId = eventId;
        this.eventParam = eventParam;
        this.eventParamValue = eventParamValue;
        this.eventExtValue = eventExtValue;
    }
}
