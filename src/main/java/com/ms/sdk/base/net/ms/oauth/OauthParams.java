/*
 * Plain holders that group request inputs: Head mirrors getHeader's parameters, and Signature
 * mirrors the values getSignature reads. Signature's fields are package-private.
 */
package com.ms.sdk.base.net.ms.oauth;

import android.content.Context;

import java.util.HashMap;

public class OauthParams {
    public static class Head {
        public Context context;
        public String authType;
        public String auth;
        public OAuthUtils.RequestType requestType;
        public HashMap<String, String> getParams;
        public String postValue;
    }

    public static class Signature {
        Context context;
        String authorization;
        String nonce;
        String timestamp;
        String appKey;
        OAuthUtils.RequestType requestType;
        HashMap<String, String> getParams;
        String postValue;


    }
}
