/*
 * Holds the signed-in account as static state and turns login, switch, refresh and logout results
 * into that state plus MsldMessage notifications. The login, channelLogin and channelLogout
 * interceptors swap the postcard's callback for a wrapper and then let routing continue, so the
 * routed action's result passes through the wrapper before reaching the caller's own callback.
 * Most account payloads are JSON strings holding "Account" and "OAuth" values parsed with MSGson.
 * Messages go out on MsldNotifyUpdata with code 4098 for login, 1 for switch, 8 for account
 * updates, 12 for deletion and 2 for logout.
 */
package com.ms.sdk.plugin.login.logic;

import android.content.Context;
import android.net.Uri;

import com.idsky.zenvidex.utilities.basic.utils.LogUtil;
import com.ms.sdk.base.custom.report.sdklog.SdkLogInfo;
import com.ms.sdk.base.custom.report.sdklog.SdkLogUtils;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyUpdata;
import com.ms.sdk.base.gson.custom.MSGson;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.MsRequest;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.facade.Postcard;
import com.ms.sdk.base.router.facade.callback.InterceptorCallback;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.bean.MSLDAccount;
import com.ms.sdk.plugin.login.bean.OAuth;
import com.ms.sdk.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelper {
    /**
     * True after a login or switch through the Ledou path and false after a channel login or
     * channel switch; logout leaves it unchanged.
     */
    public static boolean isLedouLogin;
    /**
     * Cleared on logout but never assigned anywhere in this class.
     */
    public static String mUserId;
    /**
     * The current account and its token, set together by a successful login, switch, refresh or
     * update and both nulled by logout.
     */
    public static MSLDAccount mAccount;
    public static OAuth mOAuth;
    public static final String TAG = "MS-SDK:Login-Helper";

    /**
     * Reports a failed login to the caller; code 99999 also shows the message as a short toast.
     * The callback is used without a null check, so callers must pass one.
     */
    private static void loginFail(boolean isLedou, int errCode, String msg, Object data, SDKRouterCallBack sdkRouterCallBack) {
        if (errCode == 99999) {
            ToastUtils.showShort(msg);
        }
        sdkRouterCallBack.onFail(errCode, msg, data);
    }

    /**
     * Accepts the login only when both the account and the token were parsed; otherwise the caller
     * gets -11007 with the generic login-failure text.
     */
    private static void loginSuccess(boolean isLedou, MSLDAccount account, OAuth oAuth, SDKRouterCallBack sdkRouterCallBack) {
        if (account != null && oAuth != null) {
            mAccount = account;
            mOAuth = oAuth;
            isLedouLogin = isLedou;
            // State is stored before the 4098 message is posted, so listeners that read mAccount
            // or mOAuth already see the new session; the caller then receives the account as data.
            MsldNotifyUpdata.get().post(new MsldMessage(4098, "login success", isLedou));
            sdkRouterCallBack.onSuccess(ResourceToolsUtils.getString("ms_sdk_login_success"), account);
        } else {
            loginFail(isLedou, -11007, ResourceToolsUtils.getString("ms_sdk_login_fail"), null, sdkRouterCallBack);

        }
    }

    /**
     * Clears the session first, then tells listeners and the optional callback, and finally writes
     * a log entry with the reason map.
     */
    public static void logout(SDKRouterCallBack callBack, Object data) {
        clearAccount();
        HashMap hashMap = new HashMap();
        // Any non-Map data yields {logoutReason=1}; a Map is copied and keeps its own
        // logoutReason, so {logoutReason=3, uid=7} stays as given while {uid=7} gains
        // logoutReason=1.
        if (data == null || !(data instanceof Map)) {
            hashMap.put("logoutReason", "1");
        } else {
            hashMap.putAll((Map) data);
            if (!hashMap.containsKey("logoutReason")) {
                hashMap.put("logoutReason", "1");
            }
        }

        MsldNotifyUpdata.get().post(new MsldMessage(2, ResourceToolsUtils.getString("ms_sdk_user_logout"), hashMap));
        if (callBack != null) {
            callBack.onSuccess(ResourceToolsUtils.getString("ms_sdk_logout_success"), null);
        }

        SdkLogInfo info = new SdkLogInfo("mssdk_login", "logout", hashMap.toString(), "");
        SdkLogUtils.info(info);
    }

    /**
     * Forwards a logout failure unchanged and does nothing when no callback was given.
     */
    private static void logoutFail(int errCode, String msg, Object data, SDKRouterCallBack jSDKRouterCallBack) {
        if (jSDKRouterCallBack != null) {
            jSDKRouterCallBack.onFail(errCode, msg, data);
        }
    }


    private static void clearAccount() {
        mAccount = null;
        mOAuth = null;
        mUserId = null;
    }

    /**
     * Expects an outer object whose "account" value holds "Account" and "OAuth", plus integer
     * "field" and "isNew"; listeners get field, isNew and the account in a code 8 message.
     */
    public static void updatedAccountInfo(String accountJsonStr) {
        try {
            JSONObject resMap = new JSONObject(accountJsonStr);
            JSONObject accountMap = new JSONObject(resMap.getString("account"));
            MSLDAccount account = MSGson.newGson().fromJson(accountMap.getString("Account"), MSLDAccount.class);
            OAuth oAuth = MSGson.newGson().fromJson(accountMap.getString("OAuth"), OAuth.class);
            // A null token is still stored when the account parses, but a null account leaves the
            // old session in place.
            if (account != null) {
                mAccount = account;
                mOAuth = oAuth;
            }
            // The cast only succeeds when the JSON value is an Integer; any other type or a
            // missing key throws into the silent catch after the session was already replaced, so
            // no message is posted.
            int field = (int) resMap.get("field");
            int isNew = (int) resMap.get("isNew");
            HashMap msldNotifyUpdataMap = new HashMap();
            msldNotifyUpdataMap.put("field", field);
            msldNotifyUpdataMap.put("isNew", isNew);
            msldNotifyUpdataMap.put("account", account);
            MsldNotifyUpdata.get().post(new MsldMessage(8, "", msldNotifyUpdataMap));
        } catch (Exception e) {

        }
    }

    /**
     * Works like updatedAccountInfo on a bare Account/OAuth object, reporting field and isNew as
     * 0; the code 8 message goes out even when the account parsed as null.
     */
    public static void refreshAccount(String accountStr) {
        try{
            JSONObject jsonObject = new JSONObject(accountStr);
            MSLDAccount account = MSGson.newGson().fromJson(jsonObject.getString("Account"), MSLDAccount.class);
            OAuth oAuth = MSGson.newGson().fromJson(jsonObject.getString("OAuth"), OAuth.class);
            if (account != null) {
                mAccount = account;
                mOAuth = oAuth;
            }
            HashMap msldNotifyUpdataMap = new HashMap();
            msldNotifyUpdataMap.put("field", 0);
            msldNotifyUpdataMap.put("isNew", 0);
            msldNotifyUpdataMap.put("account", account);
            MsldNotifyUpdata.get().post(new MsldMessage(8, "", msldNotifyUpdataMap));
        } catch (Exception e) {

        }
    }

    /**
     * Only announces the deleted account with code 12; the stored session is not touched, and
     * parse errors are logged at debug level.
     */
    public static void deleteAccount(String accountStr) {
        try {
            JSONObject resMap = new JSONObject(accountStr);
            MSLDAccount account = MSGson.newGson().fromJson(resMap.getString("Account"), MSLDAccount.class);
            MsldNotifyUpdata.get().post(new MsldMessage(12, "", account));
        } catch (Exception e) {
            MSLog.d(TAG, "deleteAccount e:" + e.getMessage());
        }

    }

    /**
     * Interceptor for Ledou login: the original callback is captured before it is replaced, then
     * routing continues so the downstream login reports into the wrapper.
     */
    public static void login(final Postcard postcard, InterceptorCallback callback) {
        final SDKRouterCallBack originalSdkRouterCallBack = postcard.getSdkRouterCallBack();
        postcard.setSdkRouterCallBack(new SDKRouterCallBack() {
            @Override
            public void onSuccess(String msg, Object data) {
                MSLDAccount account;
                OAuth oAuth;
                try {
                    // Data must be a JSON string; a non-String value, malformed JSON or a missing
                    // Account or OAuth key all end in -11001 with the parse-error text.
                    JSONObject jsonObject = new JSONObject((String) data);
                    account = MSGson.newGson().fromJson(jsonObject.getString("Account"), MSLDAccount.class);
                    oAuth = MSGson.newGson().fromJson(jsonObject.getString("OAuth"), OAuth.class);
                    loginSuccess(true, account, oAuth, originalSdkRouterCallBack);
                } catch (Exception e) {
                    loginFail(false, -11001, ResourceToolsUtils.getString("ms_sdk_user_data_parse_error"), null, originalSdkRouterCallBack);
                }
            }

            @Override
            public void onFail(int errCode, String msg, Object jsonMap) {
                // Failures pass through with the downstream code, message and data.
                loginFail(true, errCode, msg, jsonMap, originalSdkRouterCallBack);
            }
        });
        callback.onContinue(postcard);
    }

    /**
     * The flag is set before parsing, so it changes even when the payload cannot be read.
     */
    public static void ledouSwitchAccount(Object data) {
        isLedouLogin = true;
        switchAccount(data);
    }

    public static void channelSwitchAccount(Object data) {
        isLedouLogin = false;
        switchAccount(data);
    }

    /**
     * Stores the parsed pair and posts code 1 only when the account is non-null. Only
     * JSONException is caught, so data that is not a String throws ClassCastException to the
     * caller.
     */
    public static void switchAccount(Object data) {
        try {
            MSLDAccount account = null;
            OAuth oAuth = null;
            JSONObject accountMap = new JSONObject((String) data);
            account = MSGson.newGson().fromJson(accountMap.getString("Account"), MSLDAccount.class);
            oAuth = MSGson.newGson().fromJson(accountMap.getString("OAuth"), OAuth.class);
            if (account != null) {
                mAccount = account;
                mOAuth = oAuth;
                MsldNotifyUpdata.get().post(new MsldMessage(1, "switch account", account));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Channel counterpart of login, using the same wrapper pattern but recording success with
     * isLedou false.
     */
    public static void channelLogin(final Postcard postcard, InterceptorCallback callback) {
        final SDKRouterCallBack targetCallBack = postcard.getSdkRouterCallBack();
        postcard.setSdkRouterCallBack(new SDKRouterCallBack() {
            @Override
            public void onSuccess(String message, Object result) {
                MSLDAccount account;
                OAuth oAuth;
                try {
                    JSONObject jsonObject = new JSONObject((String) result);
                    account = MSGson.newGson().fromJson(jsonObject.getString("Account"), MSLDAccount.class);
                    // Third-party login details are pushed synchronously to the channel proxy
                    // before the token is parsed, so they are sent even if the OAuth step then
                    // fails; a null account throws here and is reported as a parse error.
                    if (account.thirdPartyOpenId != null) {
                        HashMap<String, Object> setMap = new HashMap<>();
                        setMap.put("thirdPartyOpenId", account.thirdPartyOpenId);
                        setMap.put("extend", account.extend);
                        SDKRouter.getInstance().syncAction(postcard.getmActivityContext(), "channelProxy/setThirdLoginInfo", setMap);
                    }
                    oAuth = (OAuth) MSGson.newGson().fromJson(jsonObject.getString("OAuth"), OAuth.class);
                    loginSuccess(false, account, oAuth, targetCallBack);
                } catch (Exception e) {
                    loginFail(false, -11001, ResourceToolsUtils.getString("ms_sdk_user_data_parse_error"), null, targetCallBack);
                }

            }

            @Override
            public void onFail(int errCode, String msg, Object data) {
                loginFail(false, errCode, msg, data, targetCallBack);
            }
        });
        callback.onContinue(postcard);
    }

    /**
     * Wraps the routed channel logout so that a success runs the local logout with no data, which
     * gives logoutReason 1, and a failure is forwarded.
     */
    public static void channelLogout(final Postcard postcard, InterceptorCallback callback) {
        MSLog.d(TAG, "channelLogout");
        final SDKRouterCallBack targetCallBack = postcard.getSdkRouterCallBack();
        postcard.setSdkRouterCallBack(new SDKRouterCallBack() {
                    @Override
                    public void onSuccess(String message, Object result) {
                        logout(targetCallBack, null);
                    }

                    @Override
                    public void onFail(int errCode, String msg, Object data) {
                        logoutFail(errCode, msg, data, targetCallBack);
                    }
                }

        );

        callback.onContinue(postcard);
    }

    /**
     * Asks the server for the players tied to this device: the game id, device id and host come
     * synchronously from the coreData routes, and gameId and deviceId are posted as parameters.
     */
    public static void queryPidList(Context context, Uri uri, SDKRouterCallBack callBack) {
        try {
            String appId = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getAppID", null);
            String deviceId = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getDeviceID", null);

            Map<String, String> params = new HashMap<>();
            params.put("gameId", appId);
            params.put("deviceId", deviceId);

            String msHost = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getMsHost", null);
            StringBuffer url = new StringBuffer();
            url.append(msHost);
            // With host h, the request goes to h/ms-player/sdk_/player/pre/getPhonePlayers.
            url.append("/ms-player").append("/sdk_").append("/player/pre/getPhonePlayers");
            MsRequest.post(ApplicationCache.get(), url.toString(), params, new MsRequestCallback() {
                @Override
                public void onSuccess(int code, String message, Object data) {
                    LogUtil.i(TAG, "onSuccess:" + code + " - " + message + " - " + data);
                    callBack.onSuccess(message, data);
                }

                @Override
                public void onFailure(int code, String message, Object data) {
                    LogUtil.i(TAG, "onFailure:" + code + " - " + message + " - " + data);
                    // Every server failure is reported as -11001 with the server's message and
                    // data, and the server's own code is dropped.
                    callBack.onFail(-11001, message, data);
                }
            });
        } catch (Exception e) {
            // A router value that is not a String, or any other exception while building the
            // request, is reported as -11001 with a fixed message.
            callBack.onFail(-11001, "error exception ", "");
            LogUtil.i(TAG, "error exception " + e.getMessage());
        }
    }

}
