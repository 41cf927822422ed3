/*
 * A DlogBean subclass that adds four character-action fields. The log type goes straight to the
 * DlogBean constructor, and every added field stays null until its setter is called.
 */
package com.ms.sdk.plugin.dlog.modle;

/**
 * 角色动作流水表
 */
public class CharacterActsBean extends DlogBean {

    /**
     * log_type is handed to DlogBean unchanged, so this class does not fix the table name itself.
     */
    public CharacterActsBean(String log_type) {
        super(log_type);
    }

    /**
     * opt_type is a NumberString rather than a String, so it goes through the number-to-string
     * handling described on NumberString.
     */
    private NumberString opt_type; //角色操作类型（1为新增行为，2为编辑行为，3为删除行为）
    private String career_id; //职业ID
    private String career_name; //职业名称
    private String gender; //玩家性别

    public NumberString getOpt_type() {
        return opt_type;
    }

    public void setOpt_type(NumberString opt_type) {
        this.opt_type = opt_type;
    }

    public String getCareer_id() {
        return career_id;
    }

    public void setCareer_id(String career_id) {
        this.career_id = career_id;
    }

    public String getCareer_name() {
        return career_name;
    }

    public void setCareer_name(String career_name) {
        this.career_name = career_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
