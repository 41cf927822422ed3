/*
 * Sends OAuth-headed requests through NetHelper using static overloads. Each overload fills in
 * defaults and delegates until one of four workers does the work: two for POST and two for GET,
 * split by whether a retry count is given. A missing token and auth type are read from
 * OAuthUtils.Params for the context. Map parameters become a JSON body for POST but a query string
 * for GET. When encrypt is set, the payload is replaced by an AES-marked wrapper before headers
 * are computed. Each worker then asks OAuthUtils.getHeader for headers and fires the request on a
 * new NetHelper.Builder.
 */
package com.ms.sdk.base.net.ms;

import android.content.Context;

import com.ms.sdk.base.net.NetHelper;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.net.ms.oauth.OAuthUtils;
import com.ms.sdk.base.utils.Map2JsonUtil;
import com.ms.sdk.base.utils.MsAesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 商户OAuth2.0网络请求
 */
public class MsRequest {

    /**
     * Defaults to no encryption and no retry count, so NetHelper keeps its retry value at 0.
     */
    public static void post(Context context, String url, Map<String, String> params, MsRequestCallback msRequestCallback) {
        MsRequest.post(context, url, params, false, msRequestCallback);
    }

    /**
     * For POST the map is serialized to a JSON string and sent as the body, not as query
     * parameters.
     */
    public static void post(Context context, String url, Map<String, String> params, boolean encrypt, MsRequestCallback msRequestCallback) {
        String content = Map2JsonUtil.mapToJsonStr(params);
        MsRequest.post(context, url, content, encrypt, msRequestCallback);
    }

    public static void post(Context context, String url, String oAuthToken, String oAuthType, String content, MsRequestCallback msRequestCallback) {
        MsRequest.post(context, url, oAuthToken, oAuthType, content, false, msRequestCallback);
    }

    public static void post(Context context, String url, String content, MsRequestCallback msRequestCallback) {
        MsRequest.post(context, url, content, false, msRequestCallback);
    }

    /**
     * Token and auth type come from OAuthUtils.Params for this context. The explicit-token
     * overloads skip this lookup.
     */
    public static void post(Context context, String url, String content, boolean encrypt, MsRequestCallback msRequestCallback) {
        MsRequest.post(context, url, OAuthUtils.Params.getOauthAccessToken(context), OAuthUtils.Params.getAuthType(context), content, encrypt, msRequestCallback);
    }

    public static void post(Context context, String url, String oAuthToken, String oAuthType, String content, boolean encrypt, MsRequestCallback msRequestCallback) {
        // Encryption replaces content with the MsAesUtil.encrypt result. It then wraps that as a
        // JSON object with encrypt set to AES and data holding the encrypted string. If the
        // wrapping throws, the bare encrypted string is sent instead.
        if (encrypt) {
            content = MsAesUtil.encrypt(content);
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("encrypt", "AES");
                map.put("data", content);
                content = Map2JsonUtil.mapToJsonStr(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // getHeader receives the body in its final form, after any encryption, which is why
        // headers are built only at this point. The GET workers pass params here and null content
        // instead.
        HashMap<String, String> headers = OAuthUtils.getHeader(context, oAuthType, oAuthToken, OAuthUtils.RequestType.POST, null, content);
        new NetHelper.Builder()
                .url(url)
                .headers(headers)
                .content(content).callback(msRequestCallback).post();
    }

    public static void get(Context context, String url, Map<String, String> params, MsRequestCallback msRequestCallback) {
        MsRequest.get(context, url, params, false, msRequestCallback);
    }

    /**
     * Reads token and auth type from the context, then goes through the overload that sets
     * extraFlag to false.
     */
    public static void get(Context context, String url, Map<String, String> params, boolean encrypt, MsRequestCallback msRequestCallback) {
        get(context, url, OAuthUtils.Params.getOauthAccessToken(context), OAuthUtils.Params.getAuthType(context), params, encrypt, msRequestCallback);
    }

    public static void get(Context context, String url, String oAuthToken, String oAuthType, Map<String, String> params, MsRequestCallback msRequestCallback) {
        get(context, url, oAuthToken, oAuthType, params, false, msRequestCallback);
    }

    public static void get(Context context, String url, String oAuthToken, String oAuthType, Map<String, String> params, boolean encrypt, MsRequestCallback msRequestCallback) {
        get(context, url, oAuthToken, oAuthType, params, encrypt, false, msRequestCallback);
    }

    public static void get(Context context, String url, Map<String, String> params, boolean encrypt, boolean extraFlag, MsRequestCallback msRequestCallback) {
        get(context, url, OAuthUtils.Params.getOauthAccessToken(context), OAuthUtils.Params.getAuthType(context), params, encrypt, extraFlag, msRequestCallback);
    }

    /**
     * Worker for GET without a retry count. extraFlag is forwarded only to getHeader and has no
     * other effect here.
     */
    public static void get(Context context, String url, String oAuthToken, String oAuthType, Map<String, String> params, boolean encrypt, boolean extraFlag, MsRequestCallback msRequestCallback) {
        // Encryption rewrites the caller's params map in place. Its entries are cleared and
        // replaced by encrypt=AES and data set to the encrypted JSON of the original entries. So
        // the map must be non-null and mutable, and the caller sees the change afterwards.
        if (encrypt) {
            String content = Map2JsonUtil.mapToJsonStr(params);
            content = MsAesUtil.encrypt(content);
            params.clear();
            params.put("encrypt", "AES");
            params.put("data", content);
        }
        HashMap<String, String> headers = OAuthUtils.getHeader(context, oAuthType, oAuthToken, OAuthUtils.RequestType.GET, params, null, extraFlag);
        // url is set before mapParams, so mapParams is the step that appends the params, encrypted
        // or not, to the query string.
        new NetHelper.Builder()
                .url(url)
                .headers(headers)
                .mapParams(params).callback(msRequestCallback).get();
    }

    /**
     * The retry variants mirror the overloads above but carry retryTimes through to
     * NetHelper.Builder.retryTimes.
     */
    public static void post(Context context, String url, Map<String, String> params, int retryTimes, MsRequestCallback msRequestCallback) {
        MsRequest.post(context, url, params, false, retryTimes, msRequestCallback);
    }

    public static void post(Context context, String url, Map<String, String> params, boolean encrypt, int retryTimes, MsRequestCallback msRequestCallback) {
        String content = Map2JsonUtil.mapToJsonStr(params);
        MsRequest.post(context, url, content, encrypt, retryTimes, msRequestCallback);
    }

    public static void post(Context context, String url, String oAuthToken, String oAuthType, String content, int retryTimes, MsRequestCallback msRequestCallback) {
        MsRequest.post(context, url, oAuthToken, oAuthType, content, false, retryTimes, msRequestCallback);
    }

    public static void post(Context context, String url, String content, int retryTimes, MsRequestCallback msRequestCallback) {
        MsRequest.post(context, url, content, false, retryTimes, msRequestCallback);
    }

    public static void post(Context context, String url, String content, boolean encrypt, int retryTimes, MsRequestCallback msRequestCallback) {
        MsRequest.post(context, url, OAuthUtils.Params.getOauthAccessToken(context), OAuthUtils.Params.getAuthType(context), content, encrypt, retryTimes, msRequestCallback);
    }

    /**
     * Same as the POST worker above, plus the retry count set on the builder.
     */
    public static void post(Context context, String url, String oAuthToken, String oAuthType, String content, boolean encrypt, int retryTimes, MsRequestCallback msRequestCallback) {
        if (encrypt) {
            content = MsAesUtil.encrypt(content);
            try {
                HashMap<String, String> map = new HashMap<>();
                map.put("encrypt", "AES");
                map.put("data", content);
                content = Map2JsonUtil.mapToJsonStr(map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HashMap<String, String> headers = OAuthUtils.getHeader(context, oAuthType, oAuthToken, OAuthUtils.RequestType.POST, null, content);
        new NetHelper.Builder()
                .url(url)
                .headers(headers)
                .retryTimes(retryTimes)
                .content(content).callback(msRequestCallback).post();
    }

    public static void get(Context context, String url, Map<String, String> params, int retryTimes, MsRequestCallback msRequestCallback) {
        get(context, url, params, false, retryTimes, msRequestCallback);
    }

    public static void get(Context context, String url, Map<String, String> params, boolean encrypt, int retryTimes, MsRequestCallback msRequestCallback) {
        get(context, url, OAuthUtils.Params.getOauthAccessToken(context), OAuthUtils.Params.getAuthType(context), params, encrypt, retryTimes, msRequestCallback);
    }

    public static void get(Context context, String url, String oAuthToken, String oAuthType, Map<String, String> params, int retryTimes, MsRequestCallback msRequestCallback) {
        get(context, url, oAuthToken, oAuthType, params, false, retryTimes, msRequestCallback);
    }

    /**
     * Same as the GET worker above with a retry count added. It calls the getHeader overload
     * without extraFlag, so no retry variant can set that flag.
     */
    public static void get(Context context, String url, String oAuthToken, String oAuthType, Map<String, String> params, boolean encrypt, int retryTimes, MsRequestCallback msRequestCallback) {
        if (encrypt) {
            String content = Map2JsonUtil.mapToJsonStr(params);
            content = MsAesUtil.encrypt(content);
            params.clear();
            params.put("encrypt", "AES");
            params.put("data", content);
        }
        HashMap<String, String> headers = OAuthUtils.getHeader(context, oAuthType, oAuthToken, OAuthUtils.RequestType.GET, params, null);
        new NetHelper.Builder()
                .url(url)
                .headers(headers)
                .retryTimes(retryTimes)
                .mapParams(params).callback(msRequestCallback).get();
    }
}
