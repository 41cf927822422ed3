/*
 * Mutable holder filled through setters before the rebind confirmation page is shown; nothing is
 * validated, so an unset phone or pid reads as null and time as 0.
 */
package com.ms.sdk.plugin.login.ledou.bean;

/**
 * 换绑确认页的数据: 手机号、已绑定的老玩家 id 及其登录时间 (秒)
 */
public class AlternativeBean {

    private String phone;
    private String pid;
    private long time;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
