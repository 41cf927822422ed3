/*
 * Custom-event log record. To the inherited log type and client time it adds an event ID, one key
 * parameter name and that parameter's value, all strings stored unchanged through plain setters
 * and getters. It holds only one parameter name and one value; more data would have to go into the
 * inherited extension map.
 */
package com.ms.sdk.plugin.dlog.modle;

/**
 * 自定义打点流水表
 */
public class CustomEventFlowBean extends DlogBean {


    public CustomEventFlowBean(String log_type) {
        super(log_type);
    }

    private String event_id;//打点ID
    private String event_param;//打点关键参数
    private String event_param_value;//打点关键参数值

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getEvent_param() {
        return event_param;
    }

    public void setEvent_param(String event_param) {
        this.event_param = event_param;
    }

    public String getEvent_param_value() {
        return event_param_value;
    }

    public void setEvent_param_value(String event_param_value) {
        this.event_param_value = event_param_value;
    }
}
