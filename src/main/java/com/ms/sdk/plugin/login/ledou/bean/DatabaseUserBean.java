/*
 * Carries one stored user row between the database code and the login logic. Fields are assigned
 * only in the constructors and have no setters, so a changed row means building a new instance.
 */
package com.ms.sdk.plugin.login.ledou.bean;

/**
 * ms_login.db 的 user 表一行: 玩家的登录凭证、自动登录标记、上次登录时间及登录方式
 */
public class DatabaseUserBean {

    private String playerId;
    /**
     * autoLogin is an int flag rather than a boolean.
     */
    private int autoLogin;
    private String accessToken;
    private String tokenType;
    private String refreshToken;
    /**
     * lastLoginTime is a String here, so callers must parse it before doing any time arithmetic.
     */
    private String lastLoginTime;
    private String phone;
    private String currentLoginType;
    private String userName;

    /**
     * Seven-argument form for rows without a login type or user name; it passes null for
     * currentLoginType and userName to the full constructor.
     */
    public DatabaseUserBean(String playerId, int autoLogin, String accessToken, String tokenType,
                            String refreshToken, String lastLoginTime, String phone) {
        this(playerId, autoLogin, accessToken, tokenType, refreshToken, lastLoginTime, phone, null, null);
    }

    public DatabaseUserBean(String playerId, int autoLogin, String accessToken, String tokenType,
                            String refreshToken, String lastLoginTime, String phone,
                            String currentLoginType, String userName) {
        this.playerId = playerId;
        this.autoLogin = autoLogin;
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        this.refreshToken = refreshToken;
        this.lastLoginTime = lastLoginTime;
        this.phone = phone;
        this.currentLoginType = currentLoginType;
        this.userName = userName;
    }

    public String getPlayerId() {
        return playerId;
    }

    public int getAutoLogin() {
        return autoLogin;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getCurrentLoginType() {
        return currentLoginType;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        // The text includes only playerId, autoLogin, lastLoginTime and currentLoginType; the
        // tokens, phone and userName stay out of it.
        return "DatabaseUserBean{playerId='" + playerId + "', autoLogin=" + autoLogin
                + ", lastLoginTime='" + lastLoginTime + "', currentLoginType='" + currentLoginType + "'}";
    }
}
