/*
 * Funnel-analysis log record. To the inherited log type and client time it adds three strings: the
 * funnel type, the main step ID and the sub-step ID. Each is stored unchanged through its own
 * setter and getter, and nothing checks how the two step IDs relate to each other.
 */
package com.ms.sdk.plugin.dlog.modle;

/**
 * 漏斗分析
 */
public class FunnelAnalysisBean extends DlogBean {


    public FunnelAnalysisBean(String log_type) {
        super(log_type);
    }


    /**
     * All three fields start null. No default step or type is filled in.
     */
    private String funnel_type; //漏斗类型
    private String funnel_main_step_id;  //大步骤ID
    private String funnel_sub_step_id; // 子步骤ID


    public String getFunnel_type() {
        return funnel_type;
    }

    public void setFunnel_type(String funnel_type) {
        this.funnel_type = funnel_type;
    }

    public String getFunnel_main_step_id() {
        return funnel_main_step_id;
    }

    public void setFunnel_main_step_id(String funnel_main_step_id) {
        this.funnel_main_step_id = funnel_main_step_id;
    }

    public String getFunnel_sub_step_id() {
        return funnel_sub_step_id;
    }

    public void setFunnel_sub_step_id(String funnel_sub_step_id) {
        this.funnel_sub_step_id = funnel_sub_step_id;
    }
}
