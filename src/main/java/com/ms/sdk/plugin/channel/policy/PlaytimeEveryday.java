/*
 * One day's statistics for a player, keyed by a yyyy-MM-dd date and serialized with Gson by
 * PlayTimeStatisticsUtils.
 */
package com.ms.sdk.plugin.channel.policy;

/**
 * 每日游戏时长及充值金额统计实体类
 */

public class PlaytimeEveryday {

    private String date;

    private long playTime;

    private long playBegin;

    private long playEnd;

    private Double amount;

    PlaytimeEveryday(String date) {
        this.date = date;
        this.playTime = 0;
        this.playBegin = 0;
        this.playEnd = 0;
        this.amount = 0.0;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        // Adds to the running total rather than replacing it; a null argument throws on unboxing.
        this.amount += amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getPlayTime() {
        return playTime;
    }



    public long getPlayBegin() {
        return playBegin;
    }

    public void setPlayBegin(long playBegin) {
        this.playBegin = playBegin;
    }

    public long getPlayEnd() {
        return playEnd;
    }

    public void setPlayEnd(long playEnd) {
        this.playEnd = playEnd;

        // Time is added only for an open session that began before this end, and both marks are
        // reset to 0 either way, so a repeated end adds nothing; begin 1000 and end 4000 add 3000
        // ms.
        if (this.playBegin < playEnd && this.playBegin>0) {
            this.playTime += (playEnd - this.playBegin);
        }

        this.playBegin = 0;
        this.playEnd = 0;
    }

}
