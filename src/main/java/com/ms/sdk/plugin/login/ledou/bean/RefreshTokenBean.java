/*
 * Adds getters for the accessToken, tokenType and refreshToken fields it inherits from
 * ChanneloginResult, and declares no state of its own.
 */
package com.ms.sdk.plugin.login.ledou.bean;

import com.ms.sdk.plugin.login.bean.ChanneloginResult;

/**
 * 首段登录 (设备/手机/账号/极光/第三方) 返回的凭证, 字段同 ChanneloginResult
 */
public class RefreshTokenBean extends ChanneloginResult {

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
