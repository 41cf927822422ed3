/*
 * Read-only answer holder with no setters; playerId is a long here, not the string id used by the
 * other login beans.
 */
package com.ms.sdk.plugin.login.ledou.bean;

/**
 * 手机号绑定查询结果: 已绑定的玩家 id 与其上次登录时间 (秒)
 */
public class QueryIsBoundBean {

    private long playerId;
    private long lastLoginTime;

    public long getPlayerId() {
        return playerId;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }
}
