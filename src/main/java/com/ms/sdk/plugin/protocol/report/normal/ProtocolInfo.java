/*
 * Plain holder for the four event fields. A method tagged with eventId "other" passes it as its
 * first argument so the aspect can report those fields unchanged.
 */
package com.ms.sdk.plugin.protocol.report.normal;

public class ProtocolInfo {
    public String eventId;

    public String eventParam;

    public String eventParamValue;

    public String eventExtValue;

    public ProtocolInfo(String eventId, String eventParam, String eventParamValue, String eventExtValue) {
        this.eventId = eventId;
        this.eventParam = eventParam;
        this.eventParamValue = eventParamValue;
        this.eventExtValue = eventExtValue;
    }
}
