/*
 * Runs the SDK's account login flows and the related account, phone and local user operations,
 * delegating the remote steps to an IDataLogic and local storage to a LocalDataImpl. Most login
 * flows run in two stages: a first call such as phoneLogin or thirdLogin, then
 * iDataLogic.verifyCredentials, and only the second stage yields the MsLoginResultBean. Domestic
 * flows answer through an optional MsAccountCallback plus the global listeners in CallBackUtil,
 * gated by needGlobalCallback. Overseas flows (os*, Facebook, Google) answer through an
 * IResultHandler with a PluginResultBean. WeChat and QQ authorization goes through SDKRouter
 * actions and then posts to a server path under the coreData host. The isWechatAuth flag is shared
 * between getWeChatInfo and onResume.
 */
package com.ms.sdk.plugin.login.ledou;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ms.sdk.base.custom.report.sdklog.SdkLogInfo;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.custom.report.sdklog.SdkLogUtils;
import com.ms.sdk.base.gson.custom.MSGson;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.MsRequest;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.MsThreadUtil;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.bean.MSLDThirdUserInfo;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.bean.DatabaseUserBean;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.IResultHandler;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.callback.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReport;
import com.ms.sdk.plugin.login.ledou.custom.report.oslogin.OsLoginReport;
import com.ms.sdk.plugin.login.ledou.custom.report.qq.QQAuthReport;
import com.ms.sdk.plugin.login.ledou.custom.report.wechat.WeChatAuthReport;
import com.ms.sdk.plugin.login.ledou.data.local.LocalDataImpl;
import com.ms.sdk.plugin.login.ledou.fuction.ChannelUserMigrationLogic;
import com.ms.sdk.plugin.login.ledou.logic.DataLogicImpl;
import com.ms.sdk.plugin.login.ledou.logic.IDataLogic;
import com.ms.sdk.plugin.login.ledou.util.CallBackUtil;
import com.ms.sdk.plugin.login.ledou.util.CheckNullUtil;
import com.ms.sdk.plugin.login.utils.LoginDataUtil;
import com.ms.sdk.utils.CacheMemoryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName MsLoginApiLogic
 * @Description 登陆
 */
public class MsLoginApiLogic {

    private static final String TAG = "login-ledou-MsLoginApiLogic";
    /**
     * Keys looked up through the "coreData/get" router action to find the configured QQ and WeChat
     * login types; thirdLoginJson, fetchReportResult and checkThirdType fall back to "Hqq" and
     * "Hwx" when a key has no value.
     */
    public final static String QQ_LOGIN_TYPE_TAG = "ids_Hqq_login_identifier";
    public final static String WX_LOGIN_TYPE_TAG = "ids_Hwx_login_identifier";

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static MsLoginApiLogic instance;
    /**
     * Every remote login, verification and account call in this class goes through this object;
     * the inner Callback class also uses it for the verification stage.
     */
    IDataLogic iDataLogic = new DataLogicImpl();
    /**
     * Backs the recent-user lookups, the user table queries and the in-memory cache written by
     * cacheCommonInfo.
     */
    private LocalDataImpl localData = new LocalDataImpl();
    public static final String EVENT_ID_LOGIN = "mssdk_login";
    public static final String EVENT_PARAM_LOGIN_REQUEST = "login_request";
    public static final String EVENT_PARAM_LOGIN_SUCCESS = "login_success";
    public static final String EVENT_PARAM_LOGIN_FAILED = "login_failed";

    public static final String EVENT_PARAM_WECHAT_AUTH_REQUEST = "WeChatAuthorization_Request";
    public static final String EVENT_PARAM_WECHAT_AUTH_CALLBACK = "WeChatAuthorization_WeChatCallback";

    private static final String EVENT_PARAM_QQ_AUTH_REQUEST = "qqAuthorization_Request";
    private static final String EVENT_PARAM_QQ_AUTH_CALLBACK = "qqAuthorization_qqCallback";

    /**
     * Private so that the only way to obtain an instance is getInstance.
     */
    private MsLoginApiLogic() {
    }

    public static MsLoginApiLogic getInstance() {
        if (instance == null) {
            instance = new MsLoginApiLogic();
        }
        return instance;
    }


    /**
     * Set to true only by getWeChatInfo, and reset only by the delayed task that onResume
     * schedules, so it stays true until an onResume follows the authorization request.
     */
    boolean isWechatAuth = false;

    /**
     * When the activity resumes while a WeChat authorization is pending, waits 5 * 1000 = 5000 ms
     * and then reports a timeout if the flag is still set. The flag is tested again inside the
     * task because several onResume calls can queue several tasks: the first one to run reports
     * and clears the flag, and the others then see false and do nothing.
     */
    public void onResume(Activity act) {
        MSLog.d(TAG, "onResume:" + isWechatAuth);
        if (isWechatAuth) {
            MsThreadUtil.postDelayedMainThread(new Runnable() {
                @Override
                public void run() {
                    if (isWechatAuth) {
                        reportWechatAuthCallback();
                        isWechatAuth = false;
                    }
                }
            },5 * 1000);
        }
    }

    /**
     * The body only logs; the timeout event comes from the WeChatAuthReport annotation on this
     * method, the same pattern as callAutoLoginRequestDlog.
     */
    @WeChatAuthReport(eventId = "mssdk_WeChatAuthorization", eventParam = "WeChatAuthorization_WeChatTimeOut")
    private void reportWechatAuthCallback() {
        MSLog.d(TAG, "reportWechatAuthCallback");
    }

    /**
     * 初始化登陆
     *
     * @param context 上下文
     * @param uri     uri
     * @param back    回调
     */
    public void init(Context context, Uri uri, SDKRouterCallBack back) {
        // Success is reported only after every value has been cached. An IllegalArgumentException
        // produces the localized parameter-error text, and any other exception, including a
        // failure in the device-ID router call, produces a fixed text. Both paths use code -12001.
        try {
            cacheCommonInfo(context, uri);
            back.onSuccess("OK", "Login init Success");
        } catch (IllegalArgumentException e) {
            MSLog.w(TAG, "参数错误");
            e.printStackTrace();
            back.onFail(-12001, ResourceToolsUtils.getString("ms_sdk_login_ledou_params_error"), null);
        } catch (Exception e) {
            e.printStackTrace();
            back.onFail(-12001, "LoginApi.init() fail", null);
        }
    }

    /**
     * Reads six query parameters and checks each with checkNotEmpty before storing any of them, so
     * a missing parameter leaves none of the six cached. The device ID is fetched last. If that
     * step fails, the six values are already in the cache. For example, a uri with channel=c and
     * game_id=9 stores "c" under "channel" and "9" under "game_id", using the same key names as
     * the query.
     */
    private void cacheCommonInfo(Context context, Uri uri) throws Exception {
        String oauthConsumerKey = CheckNullUtil.checkNotEmpty(uri.getQueryParameter("oauth_consumer_key"), "oauth_consumer_key can not be null");
        String gameType = CheckNullUtil.checkNotEmpty(uri.getQueryParameter("auth_game_type"), "gameType can not be null");
        String channel = CheckNullUtil.checkNotEmpty(uri.getQueryParameter("channel"), "channel can not be null");
        String appVersion = CheckNullUtil.checkNotEmpty(uri.getQueryParameter("app_version"), "app_version can not be null");
        String sdkVersion = CheckNullUtil.checkNotEmpty(uri.getQueryParameter("sdk_version"), "sdk_version can not be null");
        String gameId = CheckNullUtil.checkNotEmpty(uri.getQueryParameter("game_id"), "game_id can not be null");
        saveObjectToCache("oauth_consumer_key", oauthConsumerKey);
        saveObjectToCache("auth_game_type", gameType);
        saveObjectToCache("channel", channel);
        saveObjectToCache("app_version", appVersion);
        saveObjectToCache("sdk_version", sdkVersion);
        saveObjectToCache("game_id", gameId);

        // The router result is cast to String, so a non-String value throws ClassCastException,
        // which init reports through its generic -12001 branch.
        String deviceId = CheckNullUtil.checkNotEmpty((String) SDKRouter.getInstance().syncAction(context, "coreData/getDeviceID", new HashMap()), "deviceId can not be null");
        saveObjectToCache("device_id", deviceId);
    }

    /**
     * 自动登陆
     */
    public void autoLogin() {
        //渠道迁移
        ChannelUserMigrationLogic.getInstance().migrateChannelAccount();

        // The channel migration runs before this lookup. With no recent user, the flow ends here
        // and the global failure listener is not called.
        if (localData.queryRecentUser() == null) {
            MSLog.d(TAG, "autoLogin queryRecentUser is null");
            // The -14007 result goes to the one-time handler registered under "login", not to
            // CallBackUtil, unlike the failures further down.
            OneTimeResultCallbackMap.get("login").onFinish(new PluginResultBean(-14007, "not recent user", null));
            return;
        }

        // Reached only when a recent user exists, so the "auto" request event is recorded only for
        // attempts that actually go out.
        callAutoLoginRequestDlog();

        // autoLogin passes no per-call callback, so both stages report only through the global
        // CallBackUtil listeners, each tagged with the "auto" login event.
        iDataLogic.autoLogin(new MsAccountCallback() {
            @LoginReport(eventId = EVENT_ID_LOGIN, eventParam = EVENT_PARAM_LOGIN_FAILED, eventParamValue = "auto")
            @Override
            public void onFailure(int code, String msg, Object object) {
                CallBackUtil.onGlobalLoginFail(code, msg);
            }

            @Override
            public void onSuccess(int code, String msg, Object object) {
                // The auto-login stage alone produces no result bean; the verification stage
                // supplies the MsLoginResultBean handed to onGlobalLoginSuccess.
                iDataLogic.verifyCredentials(new MsAccountCallback<MsLoginResultBean>() {

                    @Override
                    @LoginReport(eventId = EVENT_ID_LOGIN, eventParam = EVENT_PARAM_LOGIN_SUCCESS, eventParamValue = "auto")
                    public void onSuccess(int code, String msg, MsLoginResultBean object) {
                        CallBackUtil.onGlobalLoginSuccess(object);
                    }

                    @Override
                    @LoginReport(eventId = EVENT_ID_LOGIN, eventParam = EVENT_PARAM_LOGIN_FAILED, eventParamValue = "auto")
                    public void onFailure(int code, String msg, Object object) {
                        CallBackUtil.onGlobalLoginFail(code, msg);
                    }
                });

            }
        });
    }

    /**
     * 自动登陆请求埋点，上报由切面完成
     */
    @LoginReport(eventId = EVENT_ID_LOGIN, eventParam = EVENT_PARAM_LOGIN_REQUEST, eventParamValue = "auto")
    private void callAutoLoginRequestDlog() {
    }

    /**
     * 无token登陆
     *
     * @param callback 用户回调
     */
    public void guestLogin(MsAccountCallback callback) {
        // Convenience overload that always notifies the global listeners.
        guestLogin(true, callback);
    }

    @LoginReport(eventId = EVENT_ID_LOGIN, eventParam = EVENT_PARAM_LOGIN_REQUEST, eventParamValue = "guest")
    public void guestLogin(boolean needGlobalCallback, MsAccountCallback callback) {
        // The result handling is done by LoginVerifyCallback, which receives this instance, the
        // caller's callback and the flag.
        iDataLogic.guestLogin(new LoginVerifyCallback(this, callback, needGlobalCallback));
    }

    /**
     * 手机号登陆
     *
     * @param phone    手机号
     * @param smsCode  验证码
     * @param callback 用户回调
     */
    public void phoneLogin(String phone, String smsCode, MsAccountCallback callback) {
        // Convenience overload that always notifies the global listeners.
        phoneLogin(true, phone, smsCode, callback);
    }

    @LoginReport(eventId = EVENT_ID_LOGIN, eventParam = EVENT_PARAM_LOGIN_REQUEST, eventParamValue = "phone")
    public void phoneLogin(boolean needGlobalCallback, String phone, String smsCode, MsAccountCallback callback) {
        // A first-stage success carries no result bean, so success is reported only from
        // verifyCredentials. A first-stage failure goes to the caller's callback, if one was
        // given, and then to the global listener when needGlobalCallback is true.
        iDataLogic.phoneLogin(phone, smsCode, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String msg, Object object) {
                verifyCredentials(needGlobalCallback, callback);
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                if (callback != null) {
                    callback.onFailure(code, msg, object);
                }

                if (needGlobalCallback) {
                    CallBackUtil.onGlobalLoginFail(code, msg);
                }
            }
        });
    }

    /**
     * 账号登陆
     *
     * @param name     用户名
     * @param pwd      密码
     * @param callback 用户回调
     */
    public void accountLogin(String name, String pwd, MsAccountCallback callback) {
        // Convenience overload that always notifies the global listeners.
        accountLogin(true, name, pwd, callback);
    }

    @LoginReport(eventId = EVENT_ID_LOGIN, eventParam = EVENT_PARAM_LOGIN_REQUEST, eventParamValue = "username")
    public void accountLogin(boolean needGlobalCallback, String name, String pwd, MsAccountCallback callback) {
        // Same two-stage pattern as phoneLogin, with the user name and password as the first
        // stage.
        iDataLogic.accountLogin(name, pwd, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String msg, Object object) {
                verifyCredentials(needGlobalCallback, callback);
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                if (callback != null) {
                    callback.onFailure(code, msg, object);
                }

                if (needGlobalCallback) {
                    CallBackUtil.onGlobalLoginFail(code, msg);
                }
            }
        });
    }

    /**
     * 极光登陆
     *
     * @param token    极光token
     * @param callback 用户回调
     */
    public void jgLogin(String token, MsAccountCallback callback) {
        // Convenience overload that always notifies the global listeners; showJgLoginPage uses it
        // with a null callback.
        jgLogin(true, token, callback);
    }

    @SdkLogReport(eventId = EVENT_ID_LOGIN, eventParam = "onclick_login_request")
    public void jgLogin(boolean needGlobalCallback, String token, MsAccountCallback callback) {
        // Same two-stage pattern as phoneLogin, with the one-click login token as the first stage.
        // This method carries an SdkLogReport annotation rather than LoginReport.
        iDataLogic.jgLogin(token, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String msg, Object object) {
                verifyCredentials(needGlobalCallback, callback);
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                if (callback != null) {
                    callback.onFailure(code, msg, object);
                }
                if (needGlobalCallback) {
                    CallBackUtil.onGlobalLoginFail(code, msg);
                }
            }
        });
    }

    /**
     * 首段登陆成功后的二次验证: 取账号详情并保存; 成功时回调 callback 并通知全局登录回调,
     * 失败时回调 callback, needGlobalCallback 时也通知全局
     */
    private void verifyCredentials(boolean needGlobalCallback, MsAccountCallback callback) {
        // The bean passed to the caller's callback is the same object handed to
        // onGlobalLoginSuccess, so both see one result.
        iDataLogic.verifyCredentials(new MsAccountCallback<MsLoginResultBean>() {
            @Override
            public void onSuccess(int code, String msg, MsLoginResultBean object) {
                if (callback != null) {
                    callback.onSuccess(code, msg, object);
                }
                CallBackUtil.onGlobalLoginSuccess(object);
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                if (callback != null) {
                    callback.onFailure(code, msg, object);
                }
                if (needGlobalCallback) {
                    CallBackUtil.onGlobalLoginFail(code, msg);
                }
            }
        });
    }

    // =============================================================================================
    // = 海外登陆
    // =============================================================================================

    public void osAutoLogin(IResultHandler callback) {
        // Overseas counterpart of autoLogin: it runs no channel migration and sends the -14007
        // result to the caller's handler, which must not be null.
        if (localData.queryRecentUser() == null) {
            MSLog.d(TAG, "autoLogin queryRecentUser is null");
            callback.onFinish(new PluginResultBean(-14007, "queryRecentUser  token is null", null));
            return;
        }
        // The request report is attached to callOsAutoLoginRequest, so it is recorded only for
        // calls that pass the recent-user check above.
        callOsAutoLoginRequest(callback);
    }

    @OsLoginReport(eventId = "ossdk_login", eventParam = EVENT_PARAM_LOGIN_REQUEST, eventParamValue = "auto")
    private void callOsAutoLoginRequest(IResultHandler callback) {
        iDataLogic.autoLogin(new Callback(callback));
    }

    @OsLoginReport(eventId = "ossdk_login", eventParam = EVENT_PARAM_LOGIN_REQUEST, eventParamValue = "guest")
    public void osGuestLogin(IResultHandler callback) {
        // Uses the single-argument Callback, so the loginType passed to the result reports is
        // null.
        iDataLogic.guestLogin(new Callback(callback));
    }

    @OsLoginReport(eventId = "ossdk_login", eventParam = EVENT_PARAM_LOGIN_REQUEST)
    public void osThirdLogin(String loginType, String params, IResultHandler callback) {
        // The params string is sent unchanged. loginType is only passed on to onLoginSuccess and
        // onLoginFail.
        iDataLogic.thirdLogin(params, new Callback(callback, loginType));
    }

    /**
     * Adapts the two-stage MsAccountCallback flow to an IResultHandler. A first-stage success
     * triggers verifyCredentials, and the outcome of either stage ends in exactly one
     * onLoginSuccess or onLoginFail call carrying the stored loginType. It is a non-static inner
     * class because it uses the outer iDataLogic.
     */
    class Callback extends MsAccountCallback {

        private IResultHandler callback;
        private String loginType;

        /**
         * Used by the auto and guest flows; loginType stays null.
         */
        public Callback(IResultHandler callback) {
            this.callback = callback;
        }

        /**
         * Used by osThirdLogin, which passes "facebook" or "google" from the flows below.
         */
        public Callback(IResultHandler callback, String loginType) {
            this.callback = callback;
            this.loginType = loginType;
        }

        @Override
        public void onSuccess(int code, String msg, Object object) {
            iDataLogic.verifyCredentials(new MsAccountCallback<MsLoginResultBean>() {
                @Override
                public void onSuccess(int code, String msg, MsLoginResultBean object) {
                    onLoginSuccess(loginType, object, callback);
                }

                @Override
                public void onFailure(int code, String msg, Object object) {
                    onLoginFail(loginType, code, msg, object, callback);
                }
            });
        }

        @Override
        public void onFailure(int code, String msg, Object object) {
            onLoginFail(loginType, code, msg, object, callback);
        }
    }

    /**
     * Gets a Facebook access token through the "facebook/login" router action and turns it into a
     * third-party login. With token T, the body sent is
     * {"loginType":"FACEBOOK","custom":{"accessToken":"T"}}.
     */
    public void facebookLogin(Context context, IResultHandler callback) {
        try {
            MSLog.i(TAG, "facebookLogin start");

            SDKRouter.getInstance().action(context, "facebook/login", null, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String s, Object o) {
                    MSLog.i(TAG, "facebook login ==> success");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        JSONObject custom = new JSONObject();
                        // The router result is cast to String. A non-String result throws
                        // ClassCastException, caught below as -14003.
                        custom.put("accessToken", (String) o);
                        jsonObject.put("loginType", "FACEBOOK");
                        jsonObject.put("custom", custom);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onLoginFail("facebook", -14003, e.getMessage(), e.getMessage(), callback);
                        return;
                    }
                    osThirdLogin("facebook", jsonObject.toString(), callback);
                }

                @Override
                public void onFail(int i, String s, Object o) {
                    MSLog.i(TAG, "facebook login ==> fail " + i + ":" + s + ":" + o);
                    // A router failure keeps the router's code and message but is tagged with
                    // loginType "none" instead of "facebook".
                    onLoginFail("none", i, s, o, callback);
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while starting the router action arrive here; they also
            // become -14003, with the message used as both msg and object.
            e.printStackTrace();
            onLoginFail("facebook", -14003, e.getMessage(), e.getMessage(), callback);
        }
    }

    /**
     * Same flow as facebookLogin for Google, through the "google/login" router action. With
     * credential {I, C}, the body sent is
     * {"loginType":"GOOGLE","custom":{"idToken":"I","clientId":"C"}}.
     */
    public void googleLogin(Context context, IResultHandler callback) {
        try {
            MSLog.i(TAG, "google login start");

            SDKRouter.getInstance().action(context, "google/login", null, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String s, Object o) {
                    MSLog.i(TAG, "google login ==> data: " + o);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Expects a String array with the ID token at index 0 and the client ID at
                        // index 1. A shorter array or another type throws, and the catch below
                        // reports it as -14003.
                        String[] credential = (String[]) o;
                        JSONObject custom = new JSONObject();
                        custom.put("idToken", credential[0]);
                        custom.put("clientId", credential[1]);
                        jsonObject.put("loginType", "GOOGLE");
                        jsonObject.put("custom", custom);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onLoginFail("google", -14003, e.getMessage(), e.getMessage(), callback);
                        return;
                    }
                    osThirdLogin("google", jsonObject.toString(), callback);
                }

                @Override
                public void onFail(int i, String s, Object o) {
                    MSLog.i(TAG, "google login ==> fail " + i + ":" + s + ":" + o);
                    // As with Facebook, a router failure is tagged with loginType "none".
                    onLoginFail("none", i, s, o, callback);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            onLoginFail("google", -14003, e.getMessage(), e.getMessage(), callback);
        }

    }

    @OsLoginReport(eventId = "ossdk_login", eventParam = EVENT_PARAM_LOGIN_FAILED)
    final void onLoginFail(String loginType, int code, String msg, Object object, IResultHandler callback) {
        String m = msg;
        if (TextUtils.isEmpty(msg)) {
            m = "login fail";
        }
        callback.onFinish(new PluginResultBean(code, m, object));
    }

    @OsLoginReport(eventId = "ossdk_login", eventParam = EVENT_PARAM_LOGIN_SUCCESS)
    final void onLoginSuccess(String loginType, MsLoginResultBean object, IResultHandler callback) {
        String token = (String) CacheMemoryUtils.getInstance().get("oauthAccessToken");
        String tokenType = (String) CacheMemoryUtils.getInstance().get("oauthTokenType");
        String data = LoginDataUtil.generate(token, tokenType, object);
        callback.onFinish(new PluginResultBean(0, "success", data));
    }

    /**
     * Phone binding, code checks and password changes below pass straight through to iDataLogic
     * with the caller's callback.
     */
    public void bindPhone(String phone, String verificationCode, MsAccountCallback callback) {
        iDataLogic.bindPhone(phone, verificationCode, callback);
    }

    public void changeBindPhone(String newPhone, String newSmsCode, String oldSetSign, String oldPhoneCode, MsAccountCallback callback) {
        iDataLogic.changeBindPhone(newPhone, newSmsCode, oldSetSign, oldPhoneCode, callback);
    }

    public void checkVerificationCodeNeedToken(String phone, String smsCode, MsAccountCallback callback) {
        iDataLogic.checkVerificationCodeNeedToken(phone, smsCode, callback);
    }

    public void checkVerificationCodeWithoutToken(String phone, String smsCode, MsAccountCallback callback) {
        iDataLogic.checkVerificationCodeWithoutToken(phone, smsCode, callback);
    }

    /**
     * Turns the task's phoneType into the server's verification type. "replace" and "check_bind"
     * map to "rebindPhone", "resetpasswd" to "resetPassword", "bind" to "bindPhone", "login" and
     * "logout" to themselves, and anything else, including null, to "". Only "replace" sends the
     * code to getNewPhone(). "check_bind" still uses getPhone() while sharing the "rebindPhone"
     * type.
     */
    public void sendVerificationCodeNeedToken(NormalTask task, MsAccountCallback callback) {
        MSLog.d(TAG, "sendVerificationCodeNeedToken  New phone :" + task.getNewPhone() + "/ phone : " + task.getPhone());

        String phone = "replace".equals(task.getPhoneType()) ? task.getNewPhone() : task.getPhone();
        String mcType = "replace".equals(task.getPhoneType()) || "check_bind".equals(task.getPhoneType()) ? "rebindPhone" :
                "login".equals(task.getPhoneType()) ? "login" :
                        "resetpasswd".equals(task.getPhoneType()) ? "resetPassword" :
                                "bind".equals(task.getPhoneType()) ? "bindPhone" :
                                        "logout".equals(task.getPhoneType()) ? "logout" : "";
        iDataLogic.sendVerificationCodeNeedToken(phone, mcType, callback);
    }

    /**
     * Uses the same phoneType mapping as the overload above, but always sends to task.getPhone(),
     * even when phoneType is "replace".
     */
    public void sendVerificationCodeWithoutToken(NormalTask task, MsAccountCallback callback) {
        MSLog.d(TAG, "sendVerificationCodeWithoutToken  phone : " + task.getPhone() + "/new phone :" + task.getNewPhone());
        String mcType = "replace".equals(task.getPhoneType()) || "check_bind".equals(task.getPhoneType()) ? "rebindPhone" :
                "login".equals(task.getPhoneType()) ? "login" :
                        "resetpasswd".equals(task.getPhoneType()) ? "resetPassword" :
                                "bind".equals(task.getPhoneType()) ? "bindPhone" :
                                        "logout".equals(task.getPhoneType()) ? "logout" : "";
        iDataLogic.sendVerificationCodeWithoutToken(task.getPhone(), mcType, callback);
    }

    /**
     * Unlike the NormalTask overloads, type is sent as given with no mapping.
     */
    public void sendVerificationCodeNeedToken(String phone, String type, MsAccountCallback callback) {
        MSLog.d(TAG, "sendVerificationCodeNeedToken  phone:" + phone);
        iDataLogic.sendVerificationCodeNeedToken(phone, type, callback);
    }

    public void sendVerificationCodeWithoutToken(String phone, String type, MsAccountCallback callback) {
        MSLog.d(TAG, "sendVerificationCodeWithoutToken  phone: " + phone);
        iDataLogic.sendVerificationCodeWithoutToken(phone, type, callback);
    }

    public void queryIsBoundByPhone(String phone, MsAccountCallback callback) {
        iDataLogic.queryIsBoundByPhone(phone, callback);
    }

    public void updatePassword(String userName, String verificationCode, String password, MsAccountCallback callback) {
        iDataLogic.updatePassword(userName, verificationCode, password, callback);
    }

    public void resetPassowrd(String userName, String newPassword, String newConfirm, MsAccountCallback callback) {
        // Forwards to iDataLogic.resetPassword with the new password and its confirmation.
        iDataLogic.resetPassword(userName, newPassword, newConfirm, callback);
    }

    /**
     * 创建游客账号
     *
     * @param callback 用户回调
     */
    public void createVisitor(MsAccountCallback callback) {
        iDataLogic.createVisitor(callback);
    }

    /**
     * 查询协议同意状态
     */
    public void protocolChecked(Context context, SDKRouterCallBack cb) {
        // Asks the protocol module for the agreement state with an empty argument map; the answer
        // arrives only through cb.
        SDKRouter.getInstance().action(context, "protocol/protocolChecked", new HashMap<String, Object>(0), cb);
    }

    /**
     * Passes the int type to the protocol module under the "protocolType" key.
     */
    public void showProtocol(Context context, int type, SDKRouterCallBack cb) {
        MSLog.i(TAG, "showProtocol type:" + type);
        Map<String, Object> args = new HashMap<>(1);
        args.put("protocolType", type);
        SDKRouter.getInstance().action(context, "protocol/showProtocol", args, cb);
    }


    public void userCenterHelp(MsAccountCallback callback) {
        iDataLogic.userCenterHelp(callback);
    }

    public Boolean hasAccountList() {
        return iDataLogic.hasAccountList();
    }


    public void deleteUserByPhone(String phone) {
        iDataLogic.deleteUserByPhone(phone);
    }

    public MsLoginResultBean getMsLoginResultBean() {
        return iDataLogic.getMsLoginResultBean();
    }

    public void logout(String type) {
        iDataLogic.logout(type);
    }

    /**
     * QQ login. Auth data comes from the "qqLogin/auth" router action on the main thread, is
     * wrapped into a third-party login body and sent through thirdLoginQQ. aCallback always fires
     * onGlobalLoginSuccess on success, but calls the global failure listener only when
     * needGlobalCallback is true.
     */
    @QQAuthReport(eventId = EVENT_ID_LOGIN, eventParam = EVENT_PARAM_LOGIN_REQUEST, eventParamValue = "QQ")
    public void qqLogin(Context context, boolean needGlobalCallback, MsAccountCallback callback) {
        try {
            MSLog.i(TAG, "qqLogin start");
            MsAccountCallback aCallback = new MsAccountCallback<MsLoginResultBean>() {
                @Override
                public void onSuccess(int code, String msg, MsLoginResultBean object) {
                    if (callback != null) {
                        callback.onSuccess(code, msg, object);
                    }
                    CallBackUtil.onGlobalLoginSuccess(object);
                }

                @Override
                public void onFailure(int code, String msg, Object object) {
                    if (callback != null) {
                        callback.onFailure(code, msg, object);
                    }

                    if (needGlobalCallback) {
                        CallBackUtil.onGlobalLoginFail(code, msg);
                    }
                }
            };
            // The router action runs inside the posted lambda, so exceptions it throws happen
            // later on the main thread and never reach the catch below.
            MsThreadUtil.postMainThread(() -> {
                SDKRouter.getInstance().action(context, "qqLogin/auth", null, new SDKRouterCallBack() {
                    @Override
                    public void onSuccess(String networkType, Object data) {
                        MSLog.i(TAG, "qq.auth ==> data: " + data);
                        String json;
                        try {
                            // data 为 {openid, accessToken}
                            String[] auth = (String[]) data;
                            // With nothing configured under the QQ key, the body is
                            // {"loginType":"Hqq","custom":{"openid":auth[0],"accessToken":auth[1]}}.
                            // A wrong data type or a short array is reported as -14003 through
                            // aCallback.
                            json = thirdLoginJson(QQ_LOGIN_TYPE_TAG, "Hqq", new JSONObject().put("openid", auth[0]).put("accessToken", auth[1]));
                        } catch (Exception e) {
                            aCallback.onFailure(-14003, e.getMessage(), null);
                            return;
                        }
                        thirdLoginQQ(json, aCallback);
                    }

                    @Override
                    public void onFail(int i, String s, Object o) {
                        MSLog.i(TAG, "qq.auth ==> fail " + i + ":" + s);
                        aCallback.onFailure(i, s, o);
                    }
                });
            });

        } catch (Exception e) {
            // Only exceptions raised while building or posting the task land here. They are
            // reported as -11001 directly to callback, which is not null-checked on this path, and
            // also to the global listener when the flag is set.
            e.printStackTrace();
            callback.onFailure(-11001, e.getMessage(), null);
            if (needGlobalCallback) {
                CallBackUtil.onGlobalLoginFail(-11001, e.getMessage());

            }
        }

    }

    /**
     * WeChat login, with the same structure as qqLogin except that an exception while posting is
     * routed through aCallback, which checks callback for null.
     */
    @WeChatAuthReport(eventId = EVENT_ID_LOGIN, eventParam = EVENT_PARAM_LOGIN_REQUEST, eventParamValue = "WeChat")
    public void wechatLogin(Context context, boolean needGlobalCallback, MsAccountCallback callback) {
        MSLog.i(TAG, "wechatLogin start");
        MsAccountCallback aCallback = new MsAccountCallback<MsLoginResultBean>() {
            @Override
            public void onSuccess(int code, String msg, MsLoginResultBean object) {
                if (callback != null) {
                    callback.onSuccess(code, msg, object);
                }
                CallBackUtil.onGlobalLoginSuccess(object);
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                if (callback != null) {
                    callback.onFailure(code, msg, object);
                }

                if (needGlobalCallback) {
                    CallBackUtil.onGlobalLoginFail(code, msg);
                }
            }
        };
        try {
            MsThreadUtil.postMainThread(() -> {

                SDKRouter.getInstance().action(context, "wechatLogin/auth", null, new SDKRouterCallBack() {
                    @Override
                    public void onSuccess(String networkType, Object data) {
                        MSLog.i(TAG, "wechat.auth ==> data: " + data);
                        String json;
                        try {
                            // data 为微信授权 code
                            json = thirdLoginJson(WX_LOGIN_TYPE_TAG, "Hwx", new JSONObject().put("code", (String) data));
                        } catch (Exception e) {
                            aCallback.onFailure(-14003, e.getMessage(), null);
                            return;
                        }
                        thirdLoginWeChat(json, aCallback);
                    }

                    @Override
                    public void onFail(int i, String s, Object o) {
                        MSLog.i(TAG, "wechat.auth ==> fail " + i + ":" + s);
                        aCallback.onFailure(i, s, o);
                    }
                });
            });
        } catch (Exception e) {
            e.printStackTrace();
            aCallback.onFailure(-11001, e.getMessage(), null);
        }

    }

    /**
     * Fanbook login. Unlike QQ and WeChat, both the global success and the global failure notices
     * depend on needGlobalCallback.
     */
    @WeChatAuthReport(eventId = EVENT_ID_LOGIN, eventParam = EVENT_PARAM_LOGIN_REQUEST, eventParamValue = "Fanbook")
    public void fanbookLogin(Context context, boolean needGlobalCallback, MsAccountCallback callback) {

        MsAccountCallback aCallback = new MsAccountCallback<MsLoginResultBean>() {
            @Override
            public void onSuccess(int code, String msg, MsLoginResultBean object) {
                if (callback != null) {
                    callback.onSuccess(code, msg, object);
                }
                if (needGlobalCallback) {
                    CallBackUtil.onGlobalLoginSuccess(object);
                }
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                if (callback != null) {
                    callback.onFailure(code, msg, object);
                }

                if (needGlobalCallback) {
                    CallBackUtil.onGlobalLoginFail(code, msg);
                }
            }
        };
        try {
            MsThreadUtil.postMainThread(() -> {
                SDKRouter.getInstance().action(context, "fanbook/auth", null, new SDKRouterCallBack() {
                    @Override
                    public void onSuccess(String networkType, Object data) {
                        // The router's data is used as the complete request body via
                        // String.valueOf. A null result becomes the text "null", which fails to
                        // parse in thirdLoginFanbook's logging step but is still passed on to
                        // thirdLogin.
                        thirdLoginFanbook(String.valueOf(data), aCallback);
                    }

                    @Override
                    public void onFail(int i, String s, Object o) {
                        aCallback.onFailure(i, s, o);
                    }
                });
            });
        } catch (Exception e) {
            e.printStackTrace();
            aCallback.onFailure(-11001, e.getMessage(), null);
        }

    }

    @LoginReport(eventId = EVENT_ID_LOGIN, eventParam = EVENT_PARAM_LOGIN_REQUEST, eventParamValue = "OneClick")
    public void showJgLoginPage(Context context, Uri uri, SDKRouterCallBack callBack) {
        // Either value is null when the parameter is absent from the uri, and it is passed to the
        // router as null.
        String agreementChecked = uri.getQueryParameter("agreement_checked");
        String logoUrl = uri.getQueryParameter("jiguang_logo");

        SDKRouter.getInstance().action(context, "jiguangLogin/auth", new HashMap<String, Object>() {
            {
                put("agreement_checked", agreementChecked);
                put("jiguang_logo", logoUrl);
            }
        }, new SDKRouterCallBack() {
            @Override
            public void onSuccess(String s, Object o) {
                // s 为极光 loginToken. One-click login passes no user callback, so the result
                // reaches callers only through the global login callbacks that jgLogin fires with
                // needGlobalCallback set to true.
                jgLogin(s, null);
            }

            @Override
            public void onFail(int i, String s, Object o) {
                // The one-click page reports a failure only to the global listener, because no
                // per-call callback exists here.
                CallBackUtil.onGlobalLoginFail(i, s);
            }
        });
    }

    @LoginReport(eventId = EVENT_ID_LOGIN, eventParam = EVENT_PARAM_LOGIN_REQUEST, eventParamValue = "auto")
    public void tokenLogin(String playerId, String accessToken, String tokenType, String refreshToken, MsAccountCallback callback) {
        iDataLogic.tokenLogin(playerId, accessToken, tokenType, refreshToken, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String msg, Object object) {
                verifyCredentials(true, callback);
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                if (callback != null) {
                    callback.onFailure(code, msg, object);
                }
                CallBackUtil.onGlobalLoginFail(code, msg);
            }
        });
    }

    /**
     * 第三方登陆的请求体 {loginType, custom}: loginType 取 coreData 中 typeTag 的值, 没有时为 defaultType
     */
    private String thirdLoginJson(String typeTag, String defaultType, JSONObject custom) throws JSONException {
        // A non-String value under the key throws ClassCastException. That exception is not a
        // JSONException, so it reaches the callers' catch (Exception) blocks, which report -14003.
        Object loginType = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/get", new HashMap<String, Object>() {{
            put("key", typeTag);
        }});
        return new JSONObject().put("loginType", null != loginType ? (String) loginType : defaultType).put("custom", custom).toString();
    }

    /**
     * 第三方登陆分类上报
     *
     * @param json
     * @param callback
     */
    final void thirdLoginWeChat(String json, MsAccountCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String type = jsonObject.optString("loginType");
            //微信、qq、Fanbook 第三方登陆性能埋点
            SdkLogUtils.info(new SdkLogInfo(EVENT_ID_LOGIN, "third_login_request"
                    , type, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        thirdLogin(json, callback);
    }

    /**
     * Same body as thirdLoginWeChat, kept as a separate entry for the QQ flow.
     */
    final void thirdLoginQQ(String json, MsAccountCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String type = jsonObject.optString("loginType");
            //微信、qq、Fanbook 第三方登陆性能埋点
            SdkLogUtils.info(new SdkLogInfo(EVENT_ID_LOGIN, "third_login_request"
                    , type, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        thirdLogin(json, callback);
    }

    /**
     * Same body as thirdLoginWeChat, used by the Fanbook flow, where the JSON comes straight from
     * the router.
     */
    final void thirdLoginFanbook(String json, MsAccountCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String type = jsonObject.optString("loginType");
            //微信、qq、Fanbook 第三方登陆性能埋点
            SdkLogUtils.info(new SdkLogInfo(EVENT_ID_LOGIN, "third_login_request"
                    , type, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        thirdLogin(json, callback);
    }

    /**
     * 第三方登陆, 二次验证后只回调 callback; 全局登录回调由调用方 (QQ、微信、Fanbook 登陆) 发出
     */
    public void thirdLogin(String json, MsAccountCallback callback) {
        // callback receives the verifyCredentials result directly. On failure it is called without
        // a null check, so callers must pass a non-null callback. The QQ, WeChat and Fanbook flows
        // always pass their own aCallback.
        iDataLogic.thirdLogin(json, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String msg, Object object) {
                iDataLogic.verifyCredentials(callback);
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                callback.onFailure(code, msg, object);
            }

        });
    }

    /**
     * 注销用户
     */
    @Deprecated
    public void officiallyLogout(MsAccountCallback callback) {
        // Passes straight through to iDataLogic.
        iDataLogic.officiallyLogout(callback);
    }

    /**
     * 查询本地所有数据
     *
     * @return List<DatabaseUserBean>
     */
    public ArrayList<DatabaseUserBean> queryLocalDataAllUser() {
        // Same result as queryAllUser below; both read every user row from localData.
        return localData.queryAllUser();
    }

    /**
     * 获取最近登录的用户
     *
     * @return DatabaseUserBean
     */
    public DatabaseUserBean queryRecentUser() {
        // autoLogin, osAutoLogin and getPlayerInfo all rely on this same lookup.
        return localData.queryRecentUser();
    }

    /**
     * 根据玩家id删除用户
     *
     * @param playerId 玩家Id
     */
    public void deleteUserByPlayerId(String playerId) {
        localData.deleteUserByPlayerId(playerId);
    }


    /**
     * 根据手机号和玩家id删除本地用户
     *
     * @param phone    手机号
     * @param playerId 玩家Id
     */
    public void deleteUserByPhoneAndPlayerId(String phone, String playerId) {
        localData.deleteUserByPhoneAndPlayerId(phone, playerId);
    }

    /**
     * 查询本地所有数据
     *
     * @return List<DatabaseUserBean>
     */
    public ArrayList<DatabaseUserBean> queryAllUser() {
        return localData.queryAllUser();
    }


    /**
     * 保存登陆凭证到本地数据库
     *
     * @param playerId         playerId
     * @param autoLogin        autoLogin
     * @param accessToken      accessToken
     * @param tokenType        tokenType
     * @param refreshToken     refreshToken
     * @param lastLoginTime    lastLoginTime
     * @param phone            phone
     * @param currentLoginType currentLoginType
     * @param userName         userName
     */
    public void saveTokenToDatabase(String playerId,
                                    int autoLogin,
                                    String accessToken,
                                    String tokenType,
                                    String refreshToken,
                                    String lastLoginTime,
                                    String phone,
                                    String currentLoginType,
                                    String userName) {
        // Writes one user row with every credential field; savePlayerInfo uses the same localData
        // call after parsing JSON.
        localData.saveTokenToDatabase(playerId, autoLogin, accessToken, tokenType, refreshToken, lastLoginTime, phone, currentLoginType, userName);
    }


    /**
     * 根据玩家id更新本地token
     *
     * @param accessToken  accessToken
     * @param tokenType    tokenType
     * @param refreshToken refreshToken
     */
    public void updateLocalTokenByPlayerId(String playerId, String accessToken, String tokenType, String refreshToken) {
        localData.updateLocalTokenByPlayerId(playerId, accessToken, tokenType, refreshToken);
    }


    /**
     * 获取本地的token
     *
     * @return String
     */
    public String getToken() {
        // Returns "" when the local read throws; otherwise it returns whatever
        // localData.getAccessToken yields.
        String token = "";
        try {
            token = localData.getAccessToken();
        } catch (Exception e) {
            MSLog.d(TAG, " " + e);
        }
        return token;
    }

    /**
     * 保存对象到内存
     *
     * @param key
     * @param object
     */
    public void saveObjectToCache(String key, Object object) {
        // cacheCommonInfo uses this to store the init parameters and the device ID.
        localData.saveObjectToCache(key, object);
    }


    /**
     * True only when the player's pi string has exactly 38 characters. A null bean or a null pi
     * gives false, and a pi of length 37 or 39 also gives false.
     */
    public Boolean isRealName(MsLoginResultBean bean) {
        if (bean == null) return false;
        if (bean.getPlayer().getPi() == null) return false;
        return 38 == bean.getPlayer().getPi().length();
    }

    public boolean isLogined() {
        // Treats any non-null result bean held by iDataLogic as logged in.
        return getMsLoginResultBean() != null;
    }

    public boolean isCanChangePwd() {
        if (isLogined()) {
            // getInstance returns this same singleton, so this reads the bean just checked by
            // isLogined. A null or empty phone gives false.
            return !TextUtils.isEmpty(MsLoginApiLogic.getInstance().getMsLoginResultBean().getPhone());
        } else {
            return false;
        }
    }

    public String getChangePwdTips() {
        // Selects the bind-phone tip when the online config says to show phone binding, and
        // otherwise the cannot-change-password tip. The router result is cast to boolean.
        boolean isShowPhoneBind = (boolean) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "onlineconfig/isShowPhoneBind", null);

        return isShowPhoneBind
                ?
                ApplicationCache.get().getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_tips_bind_phone"))
                :
                ApplicationCache.get().getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_tips_no_changepwd"));
    }

    /**
     * 微信授权
     *
     * @param context  上下文
     * @param uri      接收参数Uri
     * @param callBack 回调
     */
    public void authWithSyWeChatInfo(Context context, Uri uri, SDKRouterCallBack callBack) {
        // Runs the WeChat authorization and forwards the code to fetchReportResult; a router
        // failure reaches callBack with the router's code and message.
        SDKRouter.getInstance().action(context, "wechatLogin/auth", null, new SDKRouterCallBack() {
            @Override
            public void onSuccess(String s, Object o) {
                MSLog.i(TAG, "wechat.auth ==> data: " + o);
                fetchReportResult(o, callBack);
            }

            @Override
            public void onFail(int i, String s, Object o) {
                MSLog.i(TAG, "wechat.auth() ==> fail " + i + ":" + s);
                callBack.onFail(i, s, o);
            }
        });

    }


    /**
     * 登录请求参数
     *
     * @param o        o
     * @param callBack 回调
     */
    private void fetchReportResult(Object o, SDKRouterCallBack callBack) {
        // Builds {"authType":type,"custom":{"code":String.valueOf(o)}}, where type is the
        // configured WeChat type or "Hwx". It posts this to the authorizeUserInfo path under the
        // coreData host. The key here is "authType", whereas thirdLoginJson uses "loginType".
        JSONObject params = new JSONObject();
        try {

            Object loginType = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/get", new HashMap<String, Object>() {{
                put("key", WX_LOGIN_TYPE_TAG);
            }});

            params.put("authType", null != loginType ? (String) loginType : "Hwx");
            JSONObject custom = new JSONObject();
            custom.put("code", String.valueOf(o));
            params.put("custom", custom);
        } catch (Exception e) {
            // Any failure while building the body, such as a non-String configured type, stops
            // before the request is sent and reports -11001.
            callBack.onFail(-11001, ResourceToolsUtils.getString("ms_sdk_login_ledou_params_error"), null);
            return;
        }

        String host = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getMsHost", null);
        String url = host + "/ms-player/sdk_/player/post/authorizeUserInfo";

        MsRequest.post(ApplicationCache.get(), url, params.toString(), new MsRequestCallback<String>() {

            @Override
            public void onFailure(int code, String msg, Object object) {
                // Every server failure reaches callBack as -11001 with the server's message; the
                // server's own code appears only in the log.
                callBack.onFail(-11001, msg, null);
                MSLog.i(TAG, "login error: " + code + "/" + msg);
            }

            @LoginReport(eventId = EVENT_ID_LOGIN, eventParam = EVENT_PARAM_WECHAT_AUTH_CALLBACK, eventParamValue = "success")
            @Override
            public void onSuccess(int code, String msg, String object) {
                // The raw response string is passed to callBack unparsed, with "OK" as the first
                // argument.
                callBack.onSuccess("OK", object);
                MSLog.i(TAG, "login data: " + object);
            }
        });
    }

    /**
     * 微信
     *
     * @param context  上下文
     * @param type     类型
     * @param callBack 回调
     */
    @WeChatAuthReport(eventId = "mssdk_WeChatAuthorization", eventParam = EVENT_PARAM_WECHAT_AUTH_REQUEST)
    public void getWeChatInfo(Context context, String type, SDKRouterCallBack callBack) {
        // Set before the authorization starts, so that a later onResume can detect it and report a
        // timeout if the flag is still set 5000 ms after that resume.
        isWechatAuth = true;
        SDKRouter.getInstance().action(context, "wechatLogin/auth", null, new SDKRouterCallBack() {
            @Override
            public void onSuccess(String s, Object o) {
                MSLog.i(TAG, "wechat.auth ==> data: " + o);

                // type is the caller's authType. fetchResultForServer compares it against the
                // configured WeChat and QQ types to decide how to fill "custom".
                fetchResultForServer(type, o, callBack);
            }

            @Override
            public void onFail(int i, String s, Object o) {
                MSLog.i(TAG, "wechat.auth() ==> fail " + i + ":" + s);
                callBack.onFail(i, s, o);
            }
        });
    }

    /**
     * QQ
     *
     * @param context  上下文
     * @param type     类型
     * @param callBack 回调
     */
    @QQAuthReport(eventId = EVENT_ID_LOGIN, eventParam = EVENT_PARAM_QQ_AUTH_REQUEST)
    public void getQQInfo(Context context, String type, SDKRouterCallBack callBack) {
        // Same as getWeChatInfo for QQ, but it does not set isWechatAuth, so no timeout report
        // follows.
        SDKRouter.getInstance().action(context, "qqLogin/auth", null, new SDKRouterCallBack() {
            @Override
            public void onSuccess(String s, Object o) {
                fetchResultForServer(type, o, callBack);
            }

            @Override
            public void onFail(int i, String s, Object o) {
                MSLog.i(TAG, "qq.auth() ==> fail " + i + ":" + s);
                callBack.onFail(i, s, o);
            }
        });
    }

    /**
     * 登录请求参数
     *
     * @param type     类型
     * @param o        o
     * @param callBack 回调
     */
    final void fetchResultForServer(String type, Object o, SDKRouterCallBack callBack) {
        // Posts {"authType":type,"custom":{...}} to the thirdAuthorize path. For the WeChat type,
        // custom holds the code. For the QQ type, it holds openid and accessToken, but only when o
        // is a String array. For any other type, or a QQ result of another shape, custom stays {}
        // and no authorization log events are written.
        JSONObject params = new JSONObject();
        try {
            params.put("authType", type);
            JSONObject custom = new JSONObject();

            // Each checkThirdType call makes two router lookups, and this method may call it twice
            // on a single path.
            if ("wx".equals(checkThirdType(type))) {
                SdkLogUtils.info(new SdkLogInfo("mssdk_WeChatAuthorization", "WeChatAuthorization_mssdkRequest"
                        , "", ""));
                custom.put("code", String.valueOf(o));
            } else if ("qq".equals(checkThirdType(type))) {
                SdkLogUtils.info(new SdkLogInfo("mssdk_QQAuthorization", "QQAuthorization_mssdkRequest"
                        , "", ""));
                // Indexes 0 and 1 are read without a length check; a shorter array throws, and the
                // catch below reports it as -11001.
                if (o instanceof String[]) {
                    String[] results = (String[]) o;
                    custom.put("openid", results[0]);
                    custom.put("accessToken", results[1]);
                }
            }
            params.put("custom", custom);
        } catch (Exception e) {
            callBack.onFail(-11001, "参数错误", null);
            return;
        }
        String host = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getMsHost", null);
        String url = host + "/ms-player/sdk_/player/post/thirdAuthorize";

        MsRequest.post(ApplicationCache.get(), url, params.toString(), new MsRequestCallback<MSLDThirdUserInfo>() {
            @Override
            public void onSuccess(int i, String s, MSLDThirdUserInfo bean) {
                MSLog.i(TAG, "onSuccess: " + i + " s:" + s + " bean:" + bean);
                // Delivers the parsed MSLDThirdUserInfo with "suc" before writing the success log
                // event.
                callBack.onSuccess("suc", bean);
                if ("wx".equals(checkThirdType(type))) {
                    SdkLogUtils.info(new SdkLogInfo("mssdk_WeChatAuthorization", "WeChatAuthorization_mssdkCallback"
                            , "success", ""));
                } else if ("qq".equals(checkThirdType(type))) {
                    SdkLogUtils.info(new SdkLogInfo("mssdk_QQAuthorization", "QQAuthorization_mssdkCallback"
                            , "success", ""));
                }
            }

            @Override
            public void onFailure(int code, String msg, Object o) {
                String errMsg = "code=" + code + ",msg=" + msg;
                MSLog.i(TAG, "onFailure: " + errMsg);
                // The server's code is replaced with -11001 for callBack but kept in errMsg for
                // the log event.
                callBack.onFail(-11001, msg, o);
                if ("wx".equals(checkThirdType(type))) {
                    SdkLogUtils.info(new SdkLogInfo("mssdk_WeChatAuthorization", "WeChatAuthorization_mssdkCallback"
                            , "fail", errMsg));
                } else if ("qq".equals(checkThirdType(type))) {
                    SdkLogUtils.info(new SdkLogInfo("mssdk_QQAuthorization", "QQAuthorization_mssdkCallback"
                            , "fail", errMsg));
                }
            }
        });
    }

    /**
     * Classifies a type string as "wx", "qq" or "unknow" by comparing it with the configured
     * WeChat and QQ types, using "Hwx" and "Hqq" as defaults. WeChat is tested first, so it wins
     * if both resolve to the same value. With nothing configured, "Hwx" gives "wx", "Hqq" gives
     * "qq", and null or any other value gives "unknow".
     */
    private String checkThirdType(String type) {
        Object wxLoginType = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/get", new HashMap<String, Object>() {{
            put("key", WX_LOGIN_TYPE_TAG);
        }});
        String loginWxType = null != wxLoginType ? (String) wxLoginType : "Hwx";
        Object qqLoginType = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/get", new HashMap<String, Object>() {{
            put("key", QQ_LOGIN_TYPE_TAG);
        }});
        String loginqqType = null != qqLoginType ? (String) qqLoginType : "Hqq";

        if (loginWxType.equals(type)) {//当前为微信
            return "wx";
        } else if (loginqqType.equals(type)) {
            return "qq";
        }

        return "unknow";
    }

    public String getPlayerInfo() {
        // Serializes the most recent local user with Gson; when there is no recent user, Gson
        // produces the text "null".
        return MSGson.newGson().toJson(localData.queryRecentUser());
    }

    /**
     * Reverse of getPlayerInfo: parses a DatabaseUserBean and saves all of its credential fields.
     * Any failure, such as invalid JSON or an empty string that Gson turns into a null bean, is
     * printed and otherwise ignored, and nothing is saved.
     */
    public void savePlayerInfo(String playerInfo) {
        try {
            DatabaseUserBean loacalUser = MSGson.newGson().fromJson(playerInfo, DatabaseUserBean.class);
            localData.saveTokenToDatabase(loacalUser.getPlayerId(),
                    loacalUser.getAutoLogin(),
                    loacalUser.getAccessToken(),
                    loacalUser.getTokenType(),
                    loacalUser.getRefreshToken(),
                    loacalUser.getLastLoginTime(),
                    loacalUser.getPhone(),
                    loacalUser.getCurrentLoginType(),
                    loacalUser.getUserName()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshUserInfo(int status, int need, SDKRouterCallBack callback) {
        // Adapts MsAccountCallback to SDKRouterCallBack. On success, the code is dropped and msg
        // becomes the first argument. On failure, code, msg and object pass through unchanged.
        iDataLogic.refreshUserInfo(status, need, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String msg, Object object) {
                callback.onSuccess(msg, object);
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                callback.onFail(code, msg, object);
            }
        });
    }
}
