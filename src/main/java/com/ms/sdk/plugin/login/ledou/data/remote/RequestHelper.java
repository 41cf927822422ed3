/*
 * Funnels the plugin's HTTP calls into MsRequest, choosing which access token and token type go
 * with each request. Every POST overload ends in the seven-argument string version, with map
 * bodies first turned into JSON by Map2JsonUtil. The GET overloads end in the five-argument
 * version. One shared instance is reached through getInstance.
 */
package com.ms.sdk.plugin.login.ledou.data.remote;

import android.text.TextUtils;

import com.ms.sdk.base.net.ms.MsRequest;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.data.ILocalData;
import com.ms.sdk.plugin.login.ledou.data.local.LocalDataImpl;
import com.ms.sdk.base.utils.Map2JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求代理
 */
public final class RequestHelper {
    private static final String TAG = "d5g-" + "MsNetRequest";

    public static RequestHelper getInstance() {
        // The JVM initializes InnerClass once, on the first call here, so every caller receives
        // the same instance without explicit locking.
        return RequestHelper.InnerClass.INSTANCE;
    }

    /**
     * 发送post请求
     * @param url
     * @param map
     * @param tokenSafe true 使用本地缓存的AccessToken
     * @param callback
     */
    public void post(String url, Map<String, String> map, Boolean tokenSafe, MsAccountCallback callback) {
        // Defaults encrypt to false; with tokenSafe true the token comes from the local store.
        post(url, map, false, tokenSafe, null, null, callback);
    }

    public void post(String url, Map<String, String> map, boolean encrypt, Boolean tokenSafe, MsAccountCallback callback) {
        post(url, map, encrypt, tokenSafe, null, null, callback);
    }

    public void post(String url, String json, Boolean tokenSafe, MsAccountCallback callback) {
        post(url, json, false, tokenSafe, null, null, callback);
    }
    public void post(String url, String json, boolean encrypt, Boolean tokenSafe, MsAccountCallback callback) {
        post(url, json, encrypt, tokenSafe, null, null, callback);
    }
    /**
     * @param url
     * @param map
     * @param tokenSafe
     * @param accessToken 指定accessToken
     * @param tokenType   指定tokenType
     * @param callback
     */
    public void post(String url, Map<String, String> map, Boolean tokenSafe, String accessToken, String tokenType, MsAccountCallback callback) {
        post(url, map, false, tokenSafe, accessToken, tokenType, callback);
    }
    public void post(String url, Map<String, String> map, boolean encrypt, Boolean tokenSafe, String accessToken, String tokenType, MsAccountCallback callback) {
        // The map is converted before token resolution, so the final overload only ever sees a
        // JSON string.
        String json = Map2JsonUtil.mapToJsonStr(map);
        post(url, json, encrypt, tokenSafe, accessToken, tokenType, callback);
    }
    /**
     * @param url
     * @param json
     * @param tokenSafe
     * @param accessToken 指定accessToken
     * @param tokenType   指定tokenType
     * @param callback
     */
    public void post(String url, String json, boolean encrypt, Boolean tokenSafe, String accessToken, String tokenType, MsAccountCallback callback) {
        String localAccessToken = null;
        String localTokenType = null;
        // tokenSafe is unboxed here, so it must not be null; when it is false both local values
        // stay null.
        if (tokenSafe) {
            ILocalData localData = new LocalDataImpl();
            localAccessToken = localData.getAccessToken();
            localTokenType = localData.getTokenType();
        }
        // An explicit value wins only when it is non-empty, and token and type fall back
        // independently. For example, accessToken "abc" with an empty tokenType sends "abc" with
        // the stored type.
        if(TextUtils.isEmpty(accessToken)){ //未指定时使用本地缓存的accessToken
            accessToken = localAccessToken;
        }
        if(TextUtils.isEmpty(tokenType)){ //未指定时使用本地缓存的tokenType
            tokenType = localTokenType;
        }

        // With tokenSafe false and no explicit values, a null token and type are passed to
        // MsRequest.
        MsRequest.post(ApplicationCache.get(), url, accessToken, tokenType, json, encrypt, callback);
    }

    /**
     * 发送get请求
     * @param url
     * @param dataMap
     * @param tokenSafe true 使用本地缓存的AccessToken
     * @param callback
     */
    public void get(String url, HashMap<String, String> dataMap, Boolean tokenSafe, MsAccountCallback callback) {
        get(url, dataMap, false, tokenSafe, callback);
    }

    public void get(String url, HashMap<String, String> dataMap, boolean encrypt, Boolean tokenSafe, MsAccountCallback callback) {
        String accessToken = null;
        String tokenType = null;
        // Unlike post, GET has no way to supply an explicit token: it is either the stored pair or
        // null.
        if (tokenSafe) {
            ILocalData localData = new LocalDataImpl();
            accessToken = localData.getAccessToken();
            tokenType = localData.getTokenType();

        }
        // The data map is passed unconverted and may be null, as userCenterHelp sends.
        MsRequest.get(ApplicationCache.get(),url, accessToken, tokenType, dataMap, encrypt, callback);
    }

    private static class InnerClass {
        private static final RequestHelper INSTANCE = new RequestHelper();
    }
}
