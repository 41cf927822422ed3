/*
 * Runs the channel login flow in two network steps and reports the result through SDK router
 * callbacks and notify messages. Each login entry point ends in getMSLDAccount, which posts the
 * channel parameters to a login URL and keeps the returned tokens in a static field.
 * getAccountInfo then fetches the user session with the access token, keeps the result bean in
 * another static field and dispatches on the mode flags. Normal login answers the callback,
 * refresh posts message 4104 and answers the callback, and switch-account posts message 4103 only
 * and reports no failures. refreshAccountInfo and sendDeleteAccountNotify reuse the stored tokens,
 * so they depend on an earlier successful login.
 */
package com.ms.sdk.plugin.channel.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyUpdata;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.MsRequest;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.channel.MsChannelProvider;
import com.ms.sdk.plugin.channel.bean.ChanneloginResult;
import com.ms.sdk.plugin.channel.data.UrlConsts;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.data.channel.ChannelSQLiteData;
import com.ms.sdk.plugin.login.utils.LoginDataUtil;
import com.ms.sdk.utils.TimeUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk登录帮助类
 */

public class ChannelLoginHelper {


    private static final String TAG = "MS-SDK:CHANNEL-LOGIN";

    /**
     * Tokens from the last successful channel login request; null until one succeeds, and
     * refreshAccountInfo fails without them.
     */
    private static ChanneloginResult channeloginResult;
    /**
     * Session info from the last successful user-info request, overwritten on every success and
     * read by sendDeleteAccountNotify.
     */
    public static MsLoginResultBean msLoginResultBean;

    /**
     * 切换账号
     *
     * @param loginJson 渠道参数(json格式)
     * @param callback  返回接口
     */
    public static void  switchAccount(JSONObject loginJson, SDKRouterCallBack callback) {
        // In switch mode results go out only as message 4103, and failures never reach the
        // callback.
        ledouLogin(true, loginJson, callback);
    }

    /**
     * 普通登录
     */
    public static void  ledouLogin(JSONObject loginJson, SDKRouterCallBack callback) {
        ledouLogin(false, loginJson, callback);
    }

    /**
     * 真正执行登录的方法
     *
     * @param isSwitchAccount 是否切换账号
     * @param loginJson       渠道参数(json格式)
     * @param callback        返回接口
     */
    public static void  ledouLogin(final boolean isSwitchAccount, JSONObject loginJson, final SDKRouterCallBack callback) {
        getMSLDAccount(false, isSwitchAccount, loginJson, callback);
    }

    /**
     * 刷新登录信息
     *
     * @param loginJson      渠道参数(json格式)
     * @param loginListeners userinfo回调
     */
    public static void  refreshLogin(JSONObject loginJson, final SDKRouterCallBack<MsLoginResultBean> loginListeners) {
        // The channel identifier becomes loginType, so an identifier of exactly "GS" sends the
        // refresh to the game-sales login URL through checkIsGameSales.
        Object createtype = SDKRouter.getInstance().syncAction(ApplicationCache.get(),
                "coreData/getChannelIdentifier", null);
        String loginType = null;
        if (null != createtype) {
            loginType = (String) createtype;
        }
        if (!TextUtils.isEmpty(loginType)) {
            try {
                // Mutates the caller's JSON object, which must not be null.
                loginJson.put("loginType", loginType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        getMSLDAccount(true, false, loginJson, loginListeners);
    }

    /**
     * 获取ms认证信息
     *
     * @param isRefreshLogin  是否是刷新登录信息
     * @param isSwitchAccount 是否是切换账号
     * @param loginJson       渠道参数(json格式)
     * @param callback        返回接口
     */
    public static void  getMSLDAccount(final boolean isRefreshLogin,
                                       final boolean isSwitchAccount,
                                       final JSONObject loginJson, final SDKRouterCallBack callback) {
        //判断是普通游戏登录，还是游戏代销登录
        String loginUrl;
        // Chooses the URL from loginJson's "loginType"; anything but "GS", including a missing
        // key, uses the normal channel URL.
        if (!checkIsGameSales(loginJson)) {
            loginUrl = UrlConsts.URL_THIRD_CHANNEL_LOGIN;
        } else {
            loginUrl = UrlConsts.URL_THIRD_CHANNEL_LOGIN_GS;
        }

        //添加ms_sign字段
        HashMap<String, Object> paramsSign = new HashMap<>();
        paramsSign.put("key", "ms_sign");
        Object signObj = SDKRouter.getInstance().
                syncAction(ApplicationCache.get(), "coreData/get", paramsSign);
        if (signObj != null) {
            try {
                // Adds the stored signature to the caller's object before it is serialized; if
                // coreData returns no value the field is left out.
                loginJson.put("packageNameSign", signObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        MsRequest.post(ApplicationCache.get(), loginUrl, loginJson.toString(), new MsRequestCallback<ChanneloginResult>() {
            @Override
            public void onSuccess(int code, String message, ChanneloginResult channeloginResult) {
                try {
                    // Stored before the second request so refreshAccountInfo can reuse these
                    // tokens later.
                    ChannelLoginHelper.channeloginResult = channeloginResult;
                    String accessToken = channeloginResult.accessToken;
                    String refreshToken = channeloginResult.refreshToken;
                    String tokenType = channeloginResult.tokenType;
                    getAccountInfo(isRefreshLogin, isSwitchAccount, tokenType, accessToken, refreshToken, callback);
                } catch (final Exception e) {
                    e.printStackTrace();
                    MSLog.e(TAG, "请求出错：" + e.getMessage());
                    if (!isSwitchAccount) {
                        callback.onFail(-11001, e.getMessage(), null);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message, Object response) {
                MSLog.e(TAG, "请求出错：" + message + "code=" + code);
                if (!isSwitchAccount) {
                    callback.onFail(code, message, response);
                }
            }
        });
    }

    public static void  refreshAccountInfo(final SDKRouterCallBack callback) {
        refreshAccountInfo(0, 0, callback);
    }

    /**
     * Repeats only the session-info step, in refresh mode, with the stored tokens; field and
     * newField go into the 4104 payload unchanged. Without a previous login it fails at once with
     * -11001.
     */
    public static void  refreshAccountInfo(final int field, final int newField, final SDKRouterCallBack callback) {
        if (channeloginResult != null) {
            getAccountInfo(field, newField, true, false, channeloginResult.tokenType, channeloginResult.accessToken, channeloginResult.refreshToken, callback);
        } else {
            callback.onFail(-11001, "未登陆", "");
        }
    }

    /**
     * @param tokenType       令牌类型
     */
    public static void  getAccountInfo(final boolean isRefreshLogin, final boolean isSwitchAccount,
                                       String tokenType,
                                       String accessToken,
                                       String refreshToken,
                                       final SDKRouterCallBack callback) {
        // Zero field values are passed because field and newField are read only in the refresh
        // branch.
        getAccountInfo(0, 0, isRefreshLogin, isSwitchAccount, tokenType,
                accessToken, refreshToken, callback);

    }

    /**
     * @param tokenType       令牌类型
     */
    public static void  getAccountInfo(final int field, final int newField, final boolean isRefreshLogin, final boolean isSwitchAccount,
                                       final String tokenType,
                                       final String accessToken,
                                       final String refreshToken,
                                       final SDKRouterCallBack callback) {
        //拼接参数，通过token查询用户信息
        String requestURL = UrlConsts.URL_GET_USER_SESSION_INFO;
        // The access token is passed both in a header and as a separate argument to MsRequest.get.
        HashMap<String, String> headMap = new HashMap<>(1);
        headMap.put("token", accessToken);
        MsRequest.get(ApplicationCache.get(), requestURL, accessToken, tokenType, headMap,
                new MsRequestCallback<MsLoginResultBean>() {
                    @Override
                    public void onSuccess(int code, String message, MsLoginResultBean loginResultBean) {
                        msLoginResultBean = loginResultBean;
                        // Runs in every mode, before the result is dispatched.
                        showDeleteAccountTip(msLoginResultBean);
                        if (isRefreshLogin) {
                            try {
                                // account is the string built from the token pair and bean; it is
                                // wrapped with field and isNew into a JSON payload for message
                                // 4104, and a failure here is only logged so the callback below
                                // still fires.
                                String account = LoginDataUtil.generate(accessToken, tokenType, loginResultBean);
                                JSONObject params = new JSONObject();
                                params.put("field", field);
                                params.put("isNew", newField);
                                params.put("account", account);
                                MsldNotifyUpdata.get().post(new MsldMessage(4104, "", params.toString()));
                            } catch (Exception e) {
                                MSLog.d(TAG, e.getMessage());
                            }
                            callback.onSuccess("登录信息刷新成功", loginResultBean);
                        } else if (isSwitchAccount) {
                            // Switch mode reports success only through this message; the callback
                            // is not called.
                            MsldNotifyUpdata.get().post(new MsldMessage(4103, "switch account",
                                    LoginDataUtil.generate(accessToken, tokenType, loginResultBean)));
                        } else {
                            callback.onSuccess("渠道登录成功", LoginDataUtil.generate(accessToken, tokenType, loginResultBean));
                        }

                        // The local cache write comes after dispatch, keyed by player id, storing
                        // all three token values and the current time in milliseconds as text.
                        ChannelSQLiteData.getInstance().insertUser(loginResultBean.getPlayer().getPlayerId(), accessToken,
                                tokenType, refreshToken,
                                String.valueOf(TimeUtils.getNowMills()), loginResultBean);
                    }

                    @Override
                    public void onFailure(int code, String message, Object response) {
                        // Switch mode keeps failures silent apart from the log line.
                        if (!isSwitchAccount) {
                            callback.onFail(code, message, response);
                        }
                        MSLog.d(TAG, "query order onFailure result:" + message);
                    }
                });
    }

    /**
     * 如果用户账号被标记为注销，仅对用户做友好提示
     *
     * @param loginResultBean 登录信息
     */
    public static void  showDeleteAccountTip(MsLoginResultBean loginResultBean) {
        // A flag of 2 triggers a one-time toast: resetting it to 0 on the bean first means later
        // calls with the same bean show nothing.
        if (loginResultBean != null && 2 == loginResultBean.getPlayer().getPlayerFlag()) {
            loginResultBean.getPlayer().setPlayerFlag(0);
            // Posting to the main looper lets this be called from any thread, such as a network
            // callback, while the toast is shown on the UI thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Activity activity = MsChannelProvider.getActivity();
                        MSLog.d(TAG, " channel -> playerFlag: 2");
                        // No toast is shown when the provider has no current activity; any error
                        // while showing it is swallowed.
                        if (null != activity) {
                            Toast.makeText(activity, ResourceToolsUtils.getString(
                                    ResourceToolsUtils.getStringId("ms_sdk_channel_text_delete_account_tip")), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }

    }

    /**
     * Returns true only for the exact string "GS"; a missing key throws inside the try and yields
     * false.
     */
    private static boolean checkIsGameSales(JSONObject loginJson) {
        boolean isGameSales = false;
        try {
            String logintype = loginJson.getString("loginType");
            if (!com.ms.sdk.base.router.compiler.utils.TextUtils.isEmpty(logintype) && logintype.equals("GS")) {
                isGameSales = true;
            }
        } catch (Exception e) {
        }
        return isGameSales;
    }

    public static void sendDeleteAccountNotify() {
        try {
            String token = null;
            String loginType = null;
            // Without a previous login the token and type stay null and the message is built from
            // whatever msLoginResultBean holds; any exception is swallowed.
            if (channeloginResult != null) {
                token = channeloginResult.accessToken;
                loginType = channeloginResult.tokenType;
            }
            MsldNotifyUpdata.get().post(new MsldMessage(4106, "", LoginDataUtil.generate(token, loginType, msLoginResultBean)));
        }catch (Exception e){}
    }

}
