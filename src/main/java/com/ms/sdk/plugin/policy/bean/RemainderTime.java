/*
 * Read-only answer for remaining play time, with tips text and a reminder interval; toString
 * prints every field for logging.
 */
package com.ms.sdk.plugin.policy.bean;

/**
 * 剩余可玩时长 (getRemainderTimePi 返回)
 */
public class RemainderTime {
    /**
     * 剩余时长，单位秒；0 不可玩，小于 0 不限制
     */
    private long remainderTime;
    /**
     * 是否强制限制
     */
    private String forceTimeLimit;
    /**
     * curfew 宵禁，reallimit 超出时长
     */
    private String describe;
    private String tips;
    /**
     * 提示间隔，单位小时
     */
    private float hours;

    /**
     * remainderTime is a long count of seconds, so 7200 means two hours; hours is a float, so an
     * interval of 0.5 stands for thirty minutes.
     */
    public long getRemainderTime() {
        return remainderTime;
    }

    public String getForceTimeLimit() {
        return forceTimeLimit;
    }

    public String getDescribe() {
        return describe;
    }

    public String getTips() {
        return tips;
    }

    public float getHours() {
        return hours;
    }

    @Override
    public String toString() {
        return "RemainderTime{" +
                "remainderTime=" + remainderTime +
                ", forceTimeLimit='" + forceTimeLimit + '\'' +
                ", describe='" + describe + '\'' +
                ", tips='" + tips + '\'' +
                ", hours=" + hours +
                '}';
    }
}
