/*
 * Holds one character level-up log record. Besides the inherited log type and client time, it
 * stores the level and experience before the change, the experience after it, the time spent as
 * NumberString values, and two free-text reason fields. Each field is written and read only
 * through its own setter and getter, with no cross-field checks.
 */
package com.ms.sdk.plugin.dlog.modle;

/**
 * 角色等级提升流水表
 */
public class CharacterLevelupBean extends DlogBean {


    public CharacterLevelupBean(String log_type) {
        super(log_type);
    }

    /**
     * The four numeric fields use NumberString rather than String or int. Each starts null, so a
     * record whose setter was never called carries null for that field.
     */
    private NumberString before_level; //玩家提升等级前等级
    private NumberString before_exp;  //玩家提升等级前经验值
    private NumberString after_exp; //提升等级后经验值
    private NumberString use_duration; //获得等级提升消耗时长s
    /**
     * Any string is accepted here. The categories listed in the comment are not checked by this
     * class.
     */
    private String reason;//	主线、任务、活动、矿洞战斗、兑换码、直购礼包、内购礼包、成长礼包等
    private String sub_reason;//子行为:等级提升的具体子行为


    public NumberString getBefore_level() {
        return before_level;
    }

    public void setBefore_level(NumberString before_level) {
        this.before_level = before_level;
    }


    public NumberString getBefore_exp() {
        return before_exp;
    }

    public void setBefore_exp(NumberString before_exp) {
        this.before_exp = before_exp;
    }

    public NumberString getAfter_exp() {
        return after_exp;
    }

    public void setAfter_exp(NumberString after_exp) {
        this.after_exp = after_exp;
    }

    public NumberString getUse_duration() {
        return use_duration;
    }

    public void setUse_duration(NumberString use_duration) {
        this.use_duration = use_duration;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSub_reason() {
        return sub_reason;
    }

    public void setSub_reason(String sub_reason) {
        this.sub_reason = sub_reason;
    }
}
