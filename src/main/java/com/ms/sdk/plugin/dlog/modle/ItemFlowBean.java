/*
 * Item-flow log record. To the inherited log type and client time it adds an operation ID, the
 * item type, ID and quality as strings, and the after-change count, change amount, change type and
 * item level as NumberString values. It also stores a change reason and sub-reason. Every field is
 * independent, with a plain setter and getter and no cross-field consistency check, such as
 * between the change amount and the count after the change.
 */
package com.ms.sdk.plugin.dlog.modle;

/**
 * 物品流水表
 *
 */
public class ItemFlowBean extends DlogBean {

    /**
     * Only log_type is taken, and all item fields start null.
     */
    public ItemFlowBean(String log_type) {
        super(log_type);
    }

    private String opt_id; // 操作ID
    /**
     * The categories named in the comment are not checked; any string is stored.
     */
    private String item_type; // 道具类型 (货币、物品类道具、装备类/具备、消耗类道具)
    private String item_id;
    /**
     * The four NumberString fields stay null until set. item_change_type is numeric here, while
     * item_type above is a String.
     */
    private NumberString after_item_num;
    private NumberString item_change_num;
    /**
     * Both reason fields take any text, and nothing links the sub-reason to the reason.
     */
    private String item_change_reason;
    private String item_change_sub_reason;
    private NumberString item_change_type;
    private NumberString item_level;
    /**
     * Item quality is a String, unlike item_level just above, which is a NumberString.
     */
    private String item_quality;


    public String getOpt_id() {
        return opt_id;
    }

    public void setOpt_id(String opt_id) {
        this.opt_id = opt_id;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public NumberString getAfter_item_num() {
        return after_item_num;
    }

    public void setAfter_item_num(NumberString after_item_num) {
        this.after_item_num = after_item_num;
    }

    public NumberString getItem_change_num() {
        return item_change_num;
    }

    public void setItem_change_num(NumberString item_change_num) {
        this.item_change_num = item_change_num;
    }

    public String getItem_change_reason() {
        return item_change_reason;
    }

    public void setItem_change_reason(String item_change_reason) {
        this.item_change_reason = item_change_reason;
    }

    public String getItem_change_sub_reason() {
        return item_change_sub_reason;
    }

    public void setItem_change_sub_reason(String item_change_sub_reason) {
        this.item_change_sub_reason = item_change_sub_reason;
    }

    public NumberString getItem_change_type() {
        return item_change_type;
    }

    public void setItem_change_type(NumberString item_change_type) {
        this.item_change_type = item_change_type;
    }

    public NumberString getItem_level() {
        return item_level;
    }

    public void setItem_level(NumberString item_level) {
        this.item_level = item_level;
    }

    public String getItem_quality() {
        return item_quality;
    }

    public void setItem_quality(String item_quality) {
        this.item_quality = item_quality;
    }
}
