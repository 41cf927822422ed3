/*
 * Carries one currency-change record as a DlogBean subclass: a flow id, whether the balance went
 * up or down, the amount, a reason and sub-reason, the currency type and the balance afterwards.
 * All values arrive through setters after construction. The class does no arithmetic, so the
 * caller must keep the change and the resulting balance consistent.
 */
package com.ms.sdk.plugin.dlog.modle;

public class MoneyFlowBean extends DlogBean {

    private String opt_id;//	ustring(128)	【必填】货币流向唯一ID号
    private NumberString currency_change_type;//	INT	【必填】货币变化类型	;   (增加：1，减少：2，用作在获得货币还是消耗货币时使用)  （如：1）
    private NumberString currency_change_num;//	FLOAT	【必填】货币变化数量	  （如：35）
    private String currency_change_reason;//	USTRING(32)	【必填】货币变化原因	  （如：商店购买）
    private String currency_change_sub_reason;//	USTRING(32)	【必填】货币变化子原因	   （如：双倍点数）
    private String currency_type;//	USTRING(32)	【必填】货币类型	  （如：金币  、砖石）
    private NumberString after_currency_num;//	FLOAT	【必填】结余货币数量	;   （如：70）

    /**
     * Only the event name is set here; every field, including the required ones, stays null until
     * its setter runs.
     */
    public MoneyFlowBean(String eventName) {
        super(eventName);
    }

    public String getOpt_id() {
        return opt_id;
    }

    public void setOpt_id(String opt_id) {
        this.opt_id = opt_id;
    }

    public NumberString getAfter_currency_num() {
        return after_currency_num;
    }

    /**
     * Set separately from the change type and amount and never derived from them; for example, a
     * gain (type 1) of 35 on a balance of 35 must be passed in by the caller as 70.
     */
    public void setAfter_currency_num(NumberString after_currency_num) {
        this.after_currency_num = after_currency_num;
    }

    public NumberString getCurrency_change_num() {
        return currency_change_num;
    }

    public void setCurrency_change_num(NumberString currency_change_num) {
        this.currency_change_num = currency_change_num;
    }

    public String getCurrency_change_reason() {
        return currency_change_reason;
    }

    public void setCurrency_change_reason(String currency_change_reason) {
        this.currency_change_reason = currency_change_reason;
    }

    public String getCurrency_change_sub_reason() {
        return currency_change_sub_reason;
    }

    public void setCurrency_change_sub_reason(String currency_change_sub_reason) {
        this.currency_change_sub_reason = currency_change_sub_reason;
    }

    public NumberString getCurrency_change_type() {
        return currency_change_type;
    }

    public void setCurrency_change_type(NumberString currency_change_type) {
        this.currency_change_type = currency_change_type;
    }

    public String getCurrency_type() {
        return currency_type;
    }

    public void setCurrency_type(String currency_type) {
        this.currency_type = currency_type;
    }
}
