/*
 * Holds one activity-system log record. The inherited constructor stamps the log type and the
 * client time. Six string fields, read and written through plain getters and setters, carry the
 * operation, activity, sub-activity and scene identifiers.
 */
package com.ms.sdk.plugin.dlog.modle;

/**
 * 活动系统流水表
 * */
public class ActivityFlowBean extends DlogBean {

    /**
     * log_type goes straight to DlogBean, which also records the current time as client_time. The
     * six fields below stay null until their setters run.
     */
    public ActivityFlowBean(String log_type) {
        super(log_type);
    }

    private String opt_id; // 操作ID
    private String activity_type; // 活动类型
    private String action_type; // 操作行为分类
    private String activity_id;// 活动ID
    private String activity_sub_id;//子活动ID
    private String activity_scene_id;//活动场景ID


    public String getOpt_id() {
        return opt_id;
    }

    /**
     * No setter in this class validates its input, so null or empty strings are stored as given.
     */
    public void setOpt_id(String opt_id) {
        this.opt_id = opt_id;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_sub_id() {
        return activity_sub_id;
    }

    public void setActivity_sub_id(String activity_sub_id) {
        this.activity_sub_id = activity_sub_id;
    }

    public String getActivity_scene_id() {
        return activity_scene_id;
    }

    public void setActivity_scene_id(String activity_scene_id) {
        this.activity_scene_id = activity_scene_id;
    }
}
