/*
 * Holds a channel user's stored login record: player id, the access, token-type and refresh
 * tokens, last login time, and the login result bean. All fields are set together by the
 * constructor and can each be replaced through plain getters and setters, with no checks on null
 * or format. The class adds no logic of its own beyond that field storage and a text dump of every
 * field.
 */
package com.ms.sdk.plugin.channel.bean;

import com.ms.sdk.plugin.login.bean.MsLoginResultBean;

public class ChannelDBUserBean {
    private String playerId;
    private String accessToken;
    private String tokenType;
    private String refreshToken;
    private String lastLoginTime;
    private MsLoginResultBean userInfo;

    /**
     * Stores every argument as given, nulls included; the login time is kept as a string, so
     * callers pick its format.
     */
    public ChannelDBUserBean(String playerId, String accessToken, String tokenType, String refreshToken, String lastLoginTime, MsLoginResultBean userInfo) {
        this.playerId = playerId;
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.refreshToken = refreshToken;
        this.lastLoginTime = lastLoginTime;
        this.userInfo = userInfo;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public MsLoginResultBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MsLoginResultBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Writes all six fields, tokens included, in a fixed order; userInfo is rendered through its
     * own toString, or as "null" when unset.
     */
    @Override
    public String toString() {
        return "ChannelDBUserBean{" +
                "playerId='" + playerId + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", tokenType='" + tokenType + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", lastLoginTime='" + lastLoginTime + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }
}
