/*
 * Public fields for a channel login's token data and expiry value.
 */
package com.ms.sdk.plugin.channel.bean;

public class ChanneloginResult {
    public String accessToken;
    public String tokenType;
    public String refreshToken;
    public int expiresIn;
}
