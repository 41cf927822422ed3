/*
 * Records the start of one payment scene: the annotation's three strings copied at construction
 * and the time the bean was created. The aspect subtracts that time to get the elapsed time and
 * overwrites the value with a payIdentify or a result count.
 */
package com.ms.sdk.plugin.payment.report.pay;

public class PayReportBean {

    private String eventId;

    private String eventParam;

    private String eventParamValue;

    /**
     * Milliseconds since the epoch, as returned by System.currentTimeMillis.
     */
    private long startTime;

    public PayReportBean(PayReport report) {
        this.eventId = report.eventId();
        this.eventParam = report.eventParam();
        this.eventParamValue = report.eventParamValue();
        // Taken at construction, so the elapsed time counts from when the start call was
        // intercepted.
        startTime = System.currentTimeMillis();
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getEventParam() {
        return this.eventParam;
    }

    public String getEventParamValue() {
        return this.eventParamValue;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventParam(String eventParam) {
        this.eventParam = eventParam;
    }

    public void setEventParamValue(String eventParamValue) {
        this.eventParamValue = eventParamValue;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
