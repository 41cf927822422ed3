package com.ms.sdk.plugin.mdata.bean;

/**
 * Fields are strings that go straight into report JSON.
 */
public class UserinfoBean {
    public String pid; //player id 玩家id
    /**
     * "" when certification lookup failed.
     */
    public String minors; // 1: 未成年 0:已成年
    public String realNameFlag; // 0:未实名，1：实名
    public String pi; // ndp pi
}
