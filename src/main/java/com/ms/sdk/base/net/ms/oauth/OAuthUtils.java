/*
 * Builds the signed header set sent with SDK requests. getHeader combines a fresh UUID nonce, the
 * current millisecond timestamp, the app key, optional authorization and a company value into
 * headers. getSignature then hashes the secret-framed, key-sorted parameters with MD5 to produce
 * the Signature header. App key, secret and versions come through SDKRouter actions in the nested
 * Params helpers, which cache several values in static fields. getUserAgent assembles a
 * semicolon-separated app and device description and also caches a few device facts.
 */
package com.ms.sdk.base.net.ms.oauth;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.utils.AppUtils;
import com.ms.sdk.utils.DeviceUtils;
import com.ms.sdk.utils.EncryptUtils;
import com.ms.sdk.utils.ImeiUtils;
import com.ms.sdk.utils.NetworkUtils;
import com.ms.sdk.utils.TimeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public class OAuthUtils {

    private static final String TAG = "d5g-OAuthUtils";

    private static final String KEY_CONTENT_TYPE = "Content-Type";
    private static final String KEY_APP_KEY = "AppKey";
    private static final String KEY_ACCEPT_LANGUAGE = "Accept-Language";
    private static final String KEY_NONCE = "Nonce";
    private static final String KEY_AUTHORIZATION = "Authorization";
    private static final String KEY_TIMESTAMP = "Timestamp";
    private static final String KEY_SIGNATURE = "Signature";
    private static final String KEY_GET_BODY = "get_body";
    private static final String KEY_POST_BODY = "post_body";
    private static final String KEY_REQUEST_BODY = "requestBody";
    private static final String KEY_USER_AGENT = "User-Agent";
    private static final String KEY_COMPANY_ENTITY = "companyEntity";

    private static final String VALUE_CONTENT_TYPE = "application/json";

    /**
     * This overload always includes the User-Agent header.
     */
    public static HashMap<String, String> getHeader(Context context, String tokenType, String accessToken, RequestType requestType,
                                                    Map<String, String> getParams, String requestBody) {
        return getHeader(context, tokenType, accessToken, requestType, getParams, requestBody, false);
    }

    /**
     * Passing true for userAgent leaves the User-Agent header out, and passing false adds it.
     */
    public static HashMap<String, String> getHeader(Context context, String tokenType, String accessToken, RequestType requestType, Map<String, String> getParams,
                                                    String requestBody, boolean userAgent) {

        String nonce = UUID.randomUUID().toString();
        String time = String.valueOf(System.currentTimeMillis());
        String authorization = null;

        // Capacity 2 is only a sizing hint, since seven to nine entries are put below.
        HashMap<String, String> header = new HashMap<>(2);

        if (!userAgent) {
            String userAgentValue = getUserAgent(context);
            header.put(KEY_USER_AGENT, userAgentValue);
        }

        // Authorization is sent only when both parts are non-empty, so type T and token abc give
        // "T abc". Otherwise it stays null and is also left out of the signature.
        if (!TextUtils.isEmpty(tokenType) && !TextUtils.isEmpty(accessToken)) {
            authorization = tokenType + " " + accessToken;
            header.put(KEY_AUTHORIZATION, authorization);
        }
        header.put(KEY_CONTENT_TYPE, VALUE_CONTENT_TYPE);
        header.put(KEY_APP_KEY, Params.getAppkey(context));
        header.put(KEY_ACCEPT_LANGUAGE, ResourceToolsUtils.getString("ms_sdk_accept_language"));
        header.put(KEY_NONCE, nonce);
        header.put(KEY_TIMESTAMP, time);
        header.put(KEY_COMPANY_ENTITY, (String) SDKRouter.getInstance().syncAction(context, "coreData/getCompanyEntity", null));

        // Reuses the exact nonce, timestamp, app key and authorization just placed in the headers
        // so the signature matches them. getParams and requestBody are signed but never sent as
        // headers.
        HashMap<String, Object> signatureParams = new HashMap<>();
        signatureParams.put(KEY_AUTHORIZATION, authorization);
        signatureParams.put(KEY_NONCE, nonce);
        signatureParams.put(KEY_TIMESTAMP, time);
        signatureParams.put(KEY_APP_KEY, Params.getAppkey(context));
        signatureParams.put(KEY_GET_BODY, getParams);
        signatureParams.put(KEY_POST_BODY, requestBody);

        header.put(KEY_SIGNATURE, getSignature(context, requestType, signatureParams));

        return header;
    }

    /**
     * The string to sign is the secret, then "&k=v" for each key in sorted order, then "&" and the
     * secret again, and it is hashed with MD5 and URL-encoded. For example, secret s with
     * AppKey=a, Nonce=n and Timestamp=t gives "s&AppKey=a&Nonce=n&Timestamp=t&s".
     */
    private static String getSignature(Context context, RequestType requestType, Map<String, Object> params) {
        TreeMap<String, String> treeMap = new TreeMap<>();

        String authorization = (String) params.get(KEY_AUTHORIZATION);
        if (!TextUtils.isEmpty(authorization)) {
            treeMap.put(KEY_AUTHORIZATION, authorization);
        }
        treeMap.put(KEY_NONCE, (String) params.get(KEY_NONCE));
        treeMap.put(KEY_TIMESTAMP, (String) params.get(KEY_TIMESTAMP));
        treeMap.put(KEY_APP_KEY, (String) params.get(KEY_APP_KEY));

        // GET query parameters share the sorted map with the header keys, so an equal key replaces
        // that value. Other request types sign the whole body under requestBody, and an empty body
        // is omitted.
        Map<String, String> params2 = (Map<String, String>) params.get(KEY_GET_BODY);
        String requestBody = (String) params.get(KEY_POST_BODY);

        if (requestType == RequestType.GET) {
            if (null != params2) {
                Set<String> keySet = params2.keySet();
                for (String key1 : keySet) {
                    treeMap.put(key1, params2.get(key1));
                }
            }
        } else {
            if (!TextUtils.isEmpty(requestBody)) {
                treeMap.put(KEY_REQUEST_BODY, requestBody);
            }
        }

        StringBuilder sb = new StringBuilder();

        String secret = Params.getAppSecret(context);
        sb.append(secret);

        Set<String> keySet = treeMap.keySet();
        for (String key : keySet) {
            sb.append("&");
            // Values are appended unencoded, so a null query value appears as the text "null".
            sb.append(key + "=" + treeMap.get(key));
        }

        sb.append("&");
        sb.append(secret);

        String encrypted = EncryptUtils.encryptMD5ToString(sb.toString());
        try {
            // MD5 hex digits pass URL encoding unchanged, and lowercasing normalizes their case.
            // If encoding throws, the unencoded hash is returned.
            encrypted = URLEncoder.encode(encrypted, "UTF-8");
            encrypted = encrypted.toLowerCase();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            MSLog.e(TAG, "getSignature: ", e);
        }

        return encrypted;
    }

    /**
     * Device facts are cached in static fields and refetched only while still at their unset
     * value, -1 or empty.
     */
    private static int USER_AGENT_APP_VERSION_CODE = -1;
    private static String USER_AGENT_ANDROID_ID;
    private static String USER_AGENT_PACKAGE_NAME;
    private static String USER_AGENT_DEVICE_BRAND;

    private static String getUserAgent(Context context) {

        StringBuilder builder = new StringBuilder();

        if (-1 == USER_AGENT_APP_VERSION_CODE) {
            USER_AGENT_APP_VERSION_CODE = AppUtils.getAppVersionCode();
        }

        if (TextUtils.isEmpty(USER_AGENT_ANDROID_ID)) {
            USER_AGENT_ANDROID_ID = DeviceUtils.getAndroidID();
        }

        if (TextUtils.isEmpty(USER_AGENT_PACKAGE_NAME)) {
            USER_AGENT_PACKAGE_NAME = context.getPackageName();
        }

        if (TextUtils.isEmpty(USER_AGENT_DEVICE_BRAND)) {
            try {
                // Brand and model are URL-encoded so spaces cannot disturb the semicolon format.
                // If encoding fails, the field stays null, prints as "null" and is retried on the
                // next call.
                USER_AGENT_DEVICE_BRAND = URLEncoder.encode(Build.BRAND + " " + Build.MODEL, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // platform:android:{0};channel:{1};appVersion:{2};package:{3};sdkVersion:{4};sdkName:mssdk;networkType:{5};deviceBrand:{6};deviceId:{7};localTime:{8};buildNumber:{9};extDeviceId:{10};imei:{11};oaid:{12};idfa:;
        String platform = "platform:android:" + Build.VERSION.RELEASE + ";";
        // Channel, device id, network type and local time are fetched on every call, not cached.
        String channel = "channel:" + Params.getChannel(context) + ";";
        String appVersion = "appVersion:" + Params.getAppVersion(context) + ";";
        String aPackage = "package:" + USER_AGENT_PACKAGE_NAME + ";";
        String sdkVersion = "sdkVersion:" + Params.getSdkVersion(context) + ";";
        String sdkName = "sdkName:mssdk;";
        String networkType = "networkType:" + NetworkUtils.getNetworkType() + ";";
        String deviceBrand = "deviceBrand:" + USER_AGENT_DEVICE_BRAND + ";";
        String deviceId = "deviceId:" + Params.getDeviceID(context) + ";";
        String localTime = "localTime:" + TimeUtils.getNowString() + ";";
        String buildNumber = "buildNumber:" + USER_AGENT_APP_VERSION_CODE + ";";
        String extDeviceId = "extDeviceId:" + USER_AGENT_ANDROID_ID + ";";
        String imei = "imei:" + Params.getImei(context) + ";";
        String oaid = "oaid:" + Params.getOaid(context) + ";";
        // The idfa field is always sent empty.
        String idfa = "idfa:;";

        builder.append(platform)
                .append(channel)
                .append(appVersion)
                .append(aPackage)
                .append(sdkVersion)
                .append(sdkName)
                .append(networkType)
                .append(deviceBrand)
                .append(deviceId)
                .append(localTime)
                .append(buildNumber)
                .append(extDeviceId)
                .append(imei)
                .append(oaid)
                .append(idfa);

        return builder.toString();
    }

    /**
     * Chooses what getSignature signs: GET signs the query parameters, and POST signs the body.
     */
    public enum RequestType {
        POST, GET
    }

    /**
     * Wraps SDKRouter actions. App key, secret, app version and SDK version are cached once
     * non-empty, and channel and device id are fetched on every call.
     */
    public static class Params {

        private static String APP_KEY;
        private static String APP_VERSION;
        private static String SDK_VERSION;
        private static String APP_SECRET;
        private static String IMEI;
        private static String OAID;

        public static String getAuthType(Context context) {
            return (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "login/getTokenType", null);
        }

        public static String getOauthAccessToken(Context context) {
            return (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "login/getAccessToken", null);
        }

        public static String getAppkey(Context context) {
            if (TextUtils.isEmpty(APP_KEY)) {
                APP_KEY = get(context, "ms_app_key");
            }
            return APP_KEY;
        }

        public static String getAppSecret(Context context) {
            if (TextUtils.isEmpty(APP_SECRET)) {
                APP_SECRET = get(context, "ms_app_secret");
            }
            return APP_SECRET;
        }

        public static String getChannel(Context context) {
            return get(context, "ms_channel_id");
        }

        public static String getAppVersion(Context context) {

            if (TextUtils.isEmpty(APP_VERSION)) {
                APP_VERSION = get(context, "ms_app_version");
            }
            return APP_VERSION;
        }

        public static String getSdkVersion(Context context) {
            if (TextUtils.isEmpty(SDK_VERSION)) {
                SDK_VERSION = get(context, "ms_sdk_version");
            }
            return SDK_VERSION;
        }

        public static String getDeviceID(Context context) {
            return get(context, "device_id");
        }

        public static String getImei(Context context) {
            // Tests for null rather than emptiness, so an empty IMEI is cached as "" and the
            // lookup is not repeated.
            if (IMEI == null) {
                String imei = ImeiUtils.getIMEI(context);
                IMEI = TextUtils.isEmpty(imei) ? "" : imei;
            }
            return IMEI;
        }

        public static String getOaid(Context context) {
            if (TextUtils.isEmpty(OAID)) {
                Object o = SDKRouter.getInstance().syncAction(context, "oaid/getOaid", null);
                // A null router result becomes "", which the isEmpty check treats as unset, so the
                // lookup repeats on later calls.
                OAID = o == null ? "" : (String) o;
            }
            return OAID;
        }

        /**
         * Queries the coreData/get action for the key and turns a null answer into "", so callers
         * never receive null from here.
         */
        private static String get(Context context, final String key) {

            String value = (String) SDKRouter.getInstance().syncAction(context, "coreData/get", new HashMap<String, Object>() {{
                put("key", key);
            }});
            return null == value ? "" : value;
        }
    }
}
