/*
 * Mutable record of one stored user: player id, access token and its type, refresh token, last
 * login time kept as plain text, and the login result bean. The constructor sets all six fields,
 * and each field has a plain getter and setter.
 */
package com.ms.sdk.plugin.login.ledou.bean;

import com.ms.sdk.plugin.login.bean.MsLoginResultBean;

public class ChannelDBUserBean {

    //玩家SDK标识符
    private String playerId;
    //Token鉴权凭证
    private String accessToken;
    //Token鉴权凭证 类型
    private String tokenType;
    //Token 刷新凭证
    private String refreshToken;
    //上次登录时间
    private String lastLoginTime;
    //用户信息
    private MsLoginResultBean userInfo;

    /**
     * 构造
     *
     * @param playerId      玩家SDK标识符
     * @param accessToken   Token鉴权凭证
     * @param tokenType     Token鉴权凭证 类型
     * @param refreshToken  Token 刷新凭证
     * @param lastLoginTime 上次登录时间
     * @param userInfo      用户信息
     */
    public ChannelDBUserBean(String playerId, String accessToken, String tokenType, String refreshToken, String lastLoginTime, MsLoginResultBean userInfo) {
        // Values are stored as given, with no checks, so any field may be null.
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

    /**
     * Returns the stored bean reference itself, so changes made to it also change this record.
     */
    public MsLoginResultBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MsLoginResultBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Renders every field, including both token values; a null string shows as playerId='null',
     * and userInfo uses that bean's toString or prints null when unset.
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
