/*
 * Holds one text switch, liveSwitch, read from the ms-society key in ServiceConfigBean.
 */
package com.ms.sdk.plugin.onlineconfig.bean;

public class MsSocietyBean {
    private String liveSwitch;

    public String getLiveSwitch() {
        return liveSwitch;
    }

    public void setLiveSwitch(String liveSwitch) {
        this.liveSwitch = liveSwitch;
    }
}
