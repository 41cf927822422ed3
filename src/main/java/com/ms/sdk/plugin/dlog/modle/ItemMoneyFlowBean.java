/*
 * Describes one item-for-currency record as a DlogBean subclass. It holds the item's type, id and
 * count, the currency type and the amount spent, and optional mall and shop identifiers. Numeric
 * values are held as NumberString objects rather than primitives, so any value not yet assigned
 * stays null. Nothing in the class checks that the fields marked required are filled.
 */
package com.ms.sdk.plugin.dlog.modle;

public class ItemMoneyFlowBean extends DlogBean {

    private String opt_id;//	USTRING(128)	【必填】道具流向唯一ID号
    private String item_type;//	USTRING(32)	【必填】道具类型	（如：道具_普通技能）
    private String item_id;//	USTRING(32)	【必填】道具ID号	（如：锤子、传送卷轴、提示卡、金币）
    private NumberString item_num;//	INT	【必填】道具数量	（如：1）
    private NumberString currency_num;//	FLOAT	【必填】货币数量	(消耗虚拟货币数量)   （如：35）
    private String currency_type;//	USTRING(32)	【必填】货币类型	（如：金币  、砖石）
    private String mall_type;//	ustring(32)	【可选】商城类型	（如：刷新、金币商城、兑换商城、付费商城）
    private String shop_id;//	ustring(32)	【可选】商品ID号	（如：刷新_1、金币商城_lp002、兑换商城_ii0033）

    /**
     * The event name goes straight to DlogBean. Every item and currency field starts null and must
     * be set through its setter before the bean is used.
     */
    public ItemMoneyFlowBean(String eventName) {
        super(eventName);
    }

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

    public NumberString getItem_num() {
        return item_num;
    }

    public void setItem_num(NumberString item_num) {
        this.item_num = item_num;
    }

    public NumberString getCurrency_num() {
        return currency_num;
    }

    public void setCurrency_num(NumberString currency_num) {
        this.currency_num = currency_num;
    }

    public String getCurrency_type() {
        return currency_type;
    }

    public void setCurrency_type(String currency_type) {
        this.currency_type = currency_type;
    }

    public String getMall_type() {
        return mall_type;
    }

    public void setMall_type(String mall_type) {
        this.mall_type = mall_type;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
}
