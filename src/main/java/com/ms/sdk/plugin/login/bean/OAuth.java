/*
 * Pairs a token type with an access token, both set by the constructor and left publicly writable.
 */
package com.ms.sdk.plugin.login.bean;

public class OAuth {

    public String tokenType;
    public String accessToken;

    public OAuth(String tokenType, String accessToken) {
        this.tokenType = tokenType;
        this.accessToken = accessToken;
    }
}
