/*
 * Plain holder for a channel login's tokens, expiry and token type.
 */
package com.ms.sdk.plugin.login.bean;

public class ChanneloginResult {

    public String accessToken;
    public int expiresIn;
    public String refreshToken;
    public String tokenType;

}
