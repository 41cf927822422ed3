/*
 * Game-playmode log record. To the inherited log type and client time it adds an operation ID, the
 * playmode's status, type, ID and name, two free-text parameters, the time used as a NumberString,
 * a difficulty label and a failure reason. Every field is a plain holder with one getter and one
 * setter, and the class checks no combination of values.
 */
package com.ms.sdk.plugin.dlog.modle;

/**
 * 游戏玩法流水表
 */
public class GamePlaymodeBean extends DlogBean {


    /**
     * Only the log type is taken here; all playmode fields stay null until set.
     */
    public GamePlaymodeBean(String log_type) {
        super(log_type);
    }


    private String opt_id; // 	操作ID
    private String playmode_status;//玩法状态

    /**
     * Has no inline comment like its neighbours. It is stored as given, like the other string
     * fields.
     */
    private String playmode_type;
    private String playmode_id;// 玩法id
    private String playmode_name; //玩法名称
    private String main_param; //主要参数
    private String sub_param; //次级参数
    /**
     * use_duration is a NumberString, the only non-String field in this class. It is null when
     * unset.
     */
    private NumberString use_duration; //耗时 s
    /**
     * The difficulty labels listed in the comment are not enforced; any string is stored.
     */
    private String difficult_degree;//难度 评价  简单/中等/偏难/困难/凑合
    /**
     * Any string is stored, and nothing ties this reason to the value of playmode_status.
     */
    private String fail_reason;//失败原因

    public String getOpt_id() {
        return opt_id;
    }

    public void setOpt_id(String opt_id) {
        this.opt_id = opt_id;
    }

    public String getPlaymode_status() {
        return playmode_status;
    }

    public void setPlaymode_status(String playmode_status) {
        this.playmode_status = playmode_status;
    }

    public String getPlaymode_type() {
        return playmode_type;
    }

    public void setPlaymode_type(String playmode_type) {
        this.playmode_type = playmode_type;
    }

    public String getPlaymode_id() {
        return playmode_id;
    }

    public void setPlaymode_id(String playmode_id) {
        this.playmode_id = playmode_id;
    }

    public String getPlaymode_name() {
        return playmode_name;
    }

    public void setPlaymode_name(String playmode_name) {
        this.playmode_name = playmode_name;
    }

    public String getMain_param() {
        return main_param;
    }

    public void setMain_param(String main_param) {
        this.main_param = main_param;
    }

    public String getSub_param() {
        return sub_param;
    }

    public void setSub_param(String sub_param) {
        this.sub_param = sub_param;
    }

    public NumberString getUse_duration() {
        return use_duration;
    }

    public void setUse_duration(NumberString use_duration) {
        this.use_duration = use_duration;
    }

    public String getDifficult_degree() {
        return difficult_degree;
    }

    public void setDifficult_degree(String difficult_degree) {
        this.difficult_degree = difficult_degree;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }
}
