/*
 * Turns UI login and account requests into calls on a remote data source and a local store, both
 * created once in the constructor. Each public method checks its inputs first and reports a
 * localized error with code -11005 without any network call; otherwise it calls the remote source
 * and wraps the caller's callback. Login methods save the returned tokens to memory, and
 * verifyCredentials later copies those in-memory tokens into the local database, so a login must
 * succeed before verifying. Phone and password changes refresh user info before telling the caller
 * they succeeded, and several paths post numbered messages to MsldNotifyUpdata for other
 * listeners.
 */
package com.ms.sdk.plugin.login.ledou.logic;

import android.text.TextUtils;

import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyUpdata;
import com.ms.sdk.base.gson.custom.MSGson;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.bean.CreateVisitor;
import com.ms.sdk.plugin.login.ledou.bean.DatabaseUserBean;
import com.ms.sdk.plugin.login.ledou.bean.RefreshTokenBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReport;
import com.ms.sdk.plugin.login.ledou.data.ILocalData;
import com.ms.sdk.plugin.login.ledou.data.IRemoteData;
import com.ms.sdk.plugin.login.ledou.data.local.LocalDataImpl;
import com.ms.sdk.plugin.login.ledou.data.remote.Consts;
import com.ms.sdk.plugin.login.ledou.data.remote.RemoteDataImpl;
import com.ms.sdk.plugin.login.ledou.fuction.RefreshUserInfo;
import com.ms.sdk.plugin.login.ledou.util.CallBackUtil;
import com.ms.sdk.plugin.login.ledou.util.PhoneNumberFormatUtil;
import com.ms.sdk.utils.CacheMemoryUtils;
import com.ms.sdk.utils.TimeUtils;
import com.ms.sdk.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类与业务相关，写底层调试代码时请多加注释
 */
public class DataLogicImpl implements IDataLogic {
    private static final String TAG = "DataLogicImpl";
    /**
     * Password update mode "1": the account has no password yet, so only a new password is needed.
     */
    private final String TYPE_SET_PWD = "1";
    /**
     * Password update mode "2": changes an existing password, so the old password is required and
     * checked.
     */
    private final String TYPE_CHANGE_PWD = "2";
    /**
     * Both stores are created in the constructor, and this instance holds them for its whole life;
     * every method reaches the network or the device store through them.
     */
    private IRemoteData remoteData;
    ILocalData localData;

    /**
     * Always uses the concrete remote and local implementations, so the logic cannot be given
     * other data sources through this constructor.
     */
    public DataLogicImpl() {
        remoteData = new RemoteDataImpl();
        localData = new LocalDataImpl();
    }

    // --------------------------------  机构账号相关  --------------------------------
    @Override
    public void autoLogin(final MsAccountCallback msUserCallBack) {
        // Auto-login uses only the most recently stored user; its saved access token, token type,
        // refresh token and player id are reused as they stand.
        DatabaseUserBean recentUser = localData.queryRecentUser();
        final String accessToken = recentUser.getAccessToken();
        final String tokenType = recentUser.getTokenType();
        final String refreshToken = recentUser.getRefreshToken();
        final String playerId = recentUser.getPlayerId();

        // Fails with -11001 when there is no stored access token or when the recent user's
        // auto-login flag is anything but 1. For example, after logout() has cancelled auto-login,
        // the flag no longer reads 1 and this branch runs even if a token is still stored.
        if (TextUtils.isEmpty(accessToken) || localData.queryRecentUser().getAutoLogin() != 1) {
            MSLog.d(TAG, "autoLogin accessToken is null");
            msUserCallBack.onFailure(-11001, "autoLogin  token is null", null);
        } else {
            // Otherwise the stored credentials are checked with the server through tokenLogin,
            // which saves them to memory only if the server accepts them.
            tokenLogin(playerId, accessToken, tokenType, refreshToken, msUserCallBack);
        }
    }

    @Override
    public void tokenLogin(final String playerId, final String accessToken, final String tokenType, final String refreshToken, final MsAccountCallback callBack) {
        // The token goes to memory only in onSuccess, so a rejected token leaves the in-memory
        // credentials as they were.
        remoteData.tokenLogin(accessToken, tokenType, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String msg, Object object) {
                MSLog.i(TAG, "tokenLogin ===== onSuccess =====>");
                // Keeps the accepted token in memory; verifyCredentials reads these values back
                // when it writes the user to the database.
                localData.saveTokenToMemory(accessToken, tokenType, refreshToken);
                callBack.onSuccess(code, msg, object);
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                MSLog.i(TAG, "tokenLogin === onFail ====code: " + code + " msg:" + msg + " object:" + object);
                callBack.onFailure(code, msg, object);
            }
        });
    }

    @Override
    public void guestLogin(final MsAccountCallback callBack) {
        // Guest, phone, account, JG and third-party logins share one success path,
        // dealWithLoginSuccessInfo, and forward failures to the caller unchanged.
        remoteData.guestLogin(new MsAccountCallback<RefreshTokenBean>() {
            @Override
            public void onSuccess(int code, String msg, RefreshTokenBean refreshTokenBean) {
                MSLog.i(TAG, "guestLogin=====onSuccess=====>");
                dealWithLoginSuccessInfo(code, msg, refreshTokenBean, callBack);
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                MSLog.i(TAG, "guestLogin=== onFail====code:" + code + " msg:" + msg + " object:" + object);
                callBack.onFailure(code, msg, object);
            }
        });
    }

    @Override
    public void phoneLogin(final String phone, String code, final MsAccountCallback callBack) {
        //验证手机号格式
        if (TextUtils.isEmpty(phone) || !PhoneNumberFormatUtil.isPhone(phone)) {
            //手机号非法
            callbackFailByParametersError("ms_sdk_login_ledou_phone_check", callBack);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            //验证码不能为空
            callbackFailByParametersError("ms_sdk_login_ledou_tv_phone_title", callBack);
            return;
        }
        // Reached only once both the phone format and a non-empty code have been checked; the
        // server's own errors come back through onFailure unchanged.
        remoteData.phonLogin(phone, code, new MsAccountCallback<RefreshTokenBean>() {
            @Override
            public void onSuccess(int code, String msg, RefreshTokenBean refreshTokenBean) {
                MSLog.i(TAG, "phoneLogin=====onSuccess=====>");
                dealWithLoginSuccessInfo(code, msg, refreshTokenBean, callBack);
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                MSLog.i(TAG, "phoneLogin === onFail====code:" + code + " msg:" + msg + " object:" + object);
                callBack.onFailure(code, msg, object);
            }
        });
    }

    @Override
    public void accountLogin(String account, String password, final MsAccountCallback msUserCallBack) {
        // Empty account or empty password fails locally with the matching hint text; no length
        // rule is applied to login passwords here.
        if (TextUtils.isEmpty(account)) {
            callbackFailByParametersError("ms_sdk_login_ledou_et_account_hint", msUserCallBack);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            callbackFailByParametersError("ms_sdk_login_ledou_et_pwd_hint", msUserCallBack);
            return;
        }
        remoteData.accountLogin(account, password, new MsAccountCallback<RefreshTokenBean>() {
            @Override
            public void onSuccess(int code, String msg, RefreshTokenBean refreshTokenBean) {
                MSLog.i(TAG, "accountLogin ===== onSuccess=====>");
                dealWithLoginSuccessInfo(code, msg, refreshTokenBean, msUserCallBack);
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                MSLog.i(TAG, "accountLogin === onFail====code:" + code + " msg:" + msg + " object:" + object);
                msUserCallBack.onFailure(code, msg, object);
            }
        });
    }

    @Override
    public void jgLogin(String jgToken, MsAccountCallback msAccountCallback) {
        remoteData.jgLogin(jgToken, new MsAccountCallback<RefreshTokenBean>() {
            @Override
            public void onSuccess(int code, String s, RefreshTokenBean refreshTokenBean) {
                MSLog.i(TAG, "jgLogin onSuccess");
                dealWithLoginSuccessInfo(code, s, refreshTokenBean, msAccountCallback);
            }

            @Override
            public void onFailure(int code, String s, Object o) {
                MSLog.i(TAG, "jgLogin onFail code:" + code + " msg:" + s + " object:" + o);
                msAccountCallback.onFailure(code, s, o);
            }
        });
    }

    @Override
    public void thirdLogin(String loginInfo, final MsAccountCallback callBack) {
        remoteData.thirdLogin(loginInfo, new MsAccountCallback<RefreshTokenBean>() {
            @Override
            public void onSuccess(int code, String msg, RefreshTokenBean refreshTokenBean) {
                MSLog.i(TAG, "thirdLogin ===== onSuccess=====>");
                dealWithLoginSuccessInfo(code, msg, refreshTokenBean, callBack);
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                MSLog.i(TAG, "thirdLogin === onFail ====code:" + code + " msg:" + msg + " object:" + object);
                callBack.onFailure(code, msg, object);
            }
        });
    }

    /**
     * 登录成功后的数据处理
     *
     * @param code
     * @param msg
     * @param refreshTokenBean
     * @param callBack
     */
    private void dealWithLoginSuccessInfo(int code, String msg, RefreshTokenBean refreshTokenBean, final MsAccountCallback callBack) {
        // Reads refreshTokenBean before anything else, so the remote source must hand back a
        // non-null bean on success.
        MSLog.i(TAG, "guestLogin" + "=====onSuccess=====>" + " tokenType=" + refreshTokenBean.getTokenType());
        //保存信息到内存
        localData.saveTokenToMemory(refreshTokenBean.getAccessToken(), refreshTokenBean.getTokenType(), refreshTokenBean.getRefreshToken());

        callBack.onSuccess(code, msg, refreshTokenBean);
    }


    @Override
    public Boolean hasAccountList() {
        //是否显示账号切换界面 , 当历史登录账号大于0时,显示切换按钮;
        ArrayList<DatabaseUserBean> databaseUserBeans = localData.queryAllUser();
        // A null or empty history both count as no saved accounts; one or more stored users
        // returns true.
        if (databaseUserBeans == null || databaseUserBeans.size() == 0) {
            return false;
        }
        MSLog.i(TAG, "panelLogin: \u663e\u793a\u5e10\u53f7\u5207\u6362\u754c\u9762");
        return true;
    }

    @Override
    public void verifyCredentials(final MsAccountCallback callback) {
        remoteData.verifyCredentials(new MsAccountCallback<MsLoginResultBean>() {
            @SdkLogReport(eventId = "mssdk_login", eventParam = "verify_success")
            @Override
            public void onSuccess(int code, String msg, MsLoginResultBean object) {
                MSLog.i(TAG, "verifyCredentials=====onSuccess=====> ");
                // Normalizes the player id through BigDecimal so it is stored in plain digits,
                // e.g. "1.0E+3" becomes "1000" and "12345" stays "12345".
                BigDecimal bigDecimal = new BigDecimal(object.getPlayer().getPlayerId());
                object.getPlayer().setPlayerId(bigDecimal.toPlainString());
                //保存json数据至本地
                localData.saveTokenToDatabase(
                        object.getPlayer().getPlayerId(),
                        1,//默认开启自动登录
                        localData.getAccessToken(),
                        localData.getTokenType(),
                        localData.getRefreshToken(),
                        String.valueOf(TimeUtils.getNowMills()),
                        object.getPhone(),
                        object.getCurrentLoginType(),
                        object.getPlayer().getUserName()
                );
                // The whole result bean is kept locally; getMsLoginResultBean, bindPhone and
                // createVisitor read it back later.
                localData.saveMsLoginResultBean(object);
                // Other modules learn of the verified login through message 4107, carrying the
                // player flag parsed as an Integer; this is posted before the caller's own
                // onSuccess runs.
                MsldNotifyUpdata.get().post(new MsldMessage(4107,
                        "success",
                        Integer.valueOf(object.getPlayer().getPlayerFlag())));
                callback.onSuccess(code, msg, object);
            }

            @SdkLogReport(eventId = "mssdk_login", eventParam = "verify_success", eventParamValue = "onFailure")
            @Override
            public void onFailure(int code, String msg, Object object) {
                MSLog.i(TAG, "verifyCredentials =====onFail=====>" + "code: " + code + " msg:" + msg + " object:" + object);
                callback.onFailure(code, msg, object);
            }
        });
    }

    @Override
    public void userCenterHelp(MsAccountCallback callBack) {
        // Passes the caller's callback straight to the remote source with no wrapping or local
        // state change.
        remoteData.userCenterHelp(callBack);
    }

    // --------------------------------  绑定手机相关  --------------------------------
    @Override
    public void bindPhone(String phone, String smsCode, final MsAccountCallback callback) {
        //验证手机号格式
        if (TextUtils.isEmpty(phone) || !PhoneNumberFormatUtil.isPhone(phone)) {
            //手机号非法
            callbackFailByParametersError("ms_sdk_login_ledou_phone_check", callback);
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            //验证码不能为空
            callbackFailByParametersError("ms_sdk_login_ledou_tv_phone_title", callback);
            return;
        }
        //判断是手机类型是QQ还是微信，然后填写相关参数
        String type = "1";
        MsLoginResultBean msLoginResultBean = getMsLoginResultBean();
        if (msLoginResultBean != null && msLoginResultBean.getPlayer() != null) {
            if ("Hwx".equals(msLoginResultBean.getPlayer().getLoginType()) || "Hqq".equals(msLoginResultBean.getPlayer().getLoginType())) {
                type = "2";
            }
        }
        // The request carries the token held by MsLoginApiLogic rather than the one in local
        // memory.
        String token = MsLoginApiLogic.getInstance().getToken();
        remoteData.bindPhone(phone, smsCode, type, token, new MsAccountCallback() {

            /**
             * 成功后刷新机构，渠道用户数据相关数据
             *
             * @param code
             * @param msg
             * @param object
             */
            @NormalReport(eventId = "mssdk_phoneBind", eventParam = "phoneBind_success")
            @Override
            public void onSuccess(final int code, final String msg, final Object object) {
                // The caller's onSuccess waits until the user-info refresh reports processDone, so
                // any UI that reads user data afterwards sees the updated phone.
                RefreshUserInfo.refreshUserInfo(1, 1, new RefreshUserInfo.RefreshCallBack() {
                    @Override
                    public void processDone() {
                        callback.onSuccess(code, msg, object);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                callback.onFailure(code, msg, object);
            }

        });
    }

    @Override
    public void changeBindPhone(String oldPhone, final String oldSmsCode, final String newPhone, String newSmsCode, final MsAccountCallback callback) {
        //验证手机号格式
        if (TextUtils.isEmpty(oldPhone) || !PhoneNumberFormatUtil.isPhone(oldPhone)) {
            //手机号非法
            callbackFailByParametersError("ms_sdk_login_ledou_phone_check", callback);
            return;
        }
        // Both old and new numbers must pass the format check before the SMS codes are examined;
        // either code being empty fails with one shared message.
        if (TextUtils.isEmpty(newPhone) || !PhoneNumberFormatUtil.isPhone(newPhone)) {
            //手机号非法
            callbackFailByParametersError("ms_sdk_login_ledou_phone_check", callback);
            return;
        }

        //验证码不能为空
        if (TextUtils.isEmpty(oldSmsCode) || TextUtils.isEmpty(newSmsCode)) {
            //验证码不能为空
            callbackFailByParametersError("ms_sdk_login_ledou_tv_phone_title", callback);
            return;
        }

        remoteData.changePhone(oldPhone, oldSmsCode, newPhone, newSmsCode, new MsAccountCallback() {
            /**
             * 修改手机号成功后刷新机构，渠道用户数据相关数据
             *
             * @param code
             * @param msg
             * @param object
             */
            @NormalReport(eventId = "mssdk_phoneChange", eventParam = "phoneChange_success")
            @Override
            public void onSuccess(final int code, final String msg, final Object object) {
                MSLog.i(TAG, "验证码获取完成后，新手机号验证成功");
                // Uses the two-argument refresh overload with 1, unlike bindPhone which passes 1
                // twice.
                RefreshUserInfo.refreshUserInfo(1, new RefreshUserInfo.RefreshCallBack() {
                    @Override
                    public void processDone() {
                        callback.onSuccess(code, msg, object);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                MSLog.i(TAG, "验证码获取完成后，新手机号验证失败");
                callback.onFailure(code, msg, object);
            }
        });
    }


    // ----------------------------       密码相关      ----------------------------
    @Override
    public void updatePassword(String oldPassword, String newPassword, String type, final MsAccountCallback callback) {
        // Checked before the mode, so an empty new password fails even when the type is unknown.
        if (TextUtils.isEmpty(newPassword)) {
            callbackFailByParametersError("ms_sdk_login_ledou_tv_change_pwd_input_first", callback);
            return;
        }

        // Setting a first password (type "1") needs only a non-empty new password; the length and
        // sameness rules below apply only to type "2".
        if (TYPE_SET_PWD.equals(type)) {
            remoteData.updatePasswordNoOldPassword(newPassword, type, new MsAccountCallback() {
                @NormalReport(eventId = "mssdk_userCentre", eventParam = "userCentre_pwdSet_success")
                @Override
                public void onSuccess(final int code, final String msg, final Object object) {
                    // Refreshes user info with type 16 before reporting success, so callers see
                    // the account as having a password once their callback fires.
                    RefreshUserInfo.refreshUserInfo(16, 16, new RefreshUserInfo.RefreshCallBack() {
                        @Override
                        public void processDone() {
                            callback.onSuccess(code, msg, object);
                        }
                    });
                }

                @Override
                public void onFailure(int code, String msg, Object object) {
                    callback.onFailure(code, msg, object);
                }
            });
        } else if (TYPE_CHANGE_PWD.equals(type)) {
            if (TextUtils.isEmpty(oldPassword)) {
                callbackFailByParametersError("ms_sdk_login_ledou_tv_change_pwd_input_old", callback);
                return;
            }
            // Both passwords need at least 6 characters: old "abc123" with new "abc12" fails here,
            // while old "abc123" with new "abc124" passes this check.
            if (oldPassword.length() < 6 || newPassword.length() < 6) {
                callbackFailByParametersError("ms_sdk_login_ledou_password_length", callback);
                return;
            }
            // A new password equal to the old one is rejected locally before any network call.
            if (oldPassword.equals(newPassword)) {
                callbackFailByParametersError("ms_sdk_login_ledou_new_password_same_as_old_password", callback);
                return;
            }

            remoteData.updatePasswordHasOldPassword(oldPassword, newPassword, type, new MsAccountCallback() {
                @NormalReport(eventId = "mssdk_userCentre", eventParam = "userCentre_pwdChange_success")
                @Override
                public void onSuccess(final int code, final String msg, final Object object) {
                    RefreshUserInfo.refreshUserInfo(16, new RefreshUserInfo.RefreshCallBack() {
                        @Override
                        public void processDone() {
                            callback.onSuccess(code, msg, object);
                        }
                    });
                }

                @Override
                public void onFailure(int code, String msg, Object object) {
                    callback.onFailure(code, msg, object);
                }
            });
        } else {
            // Any type other than "1" or "2", including null, ends here with an error callback and
            // no remote call.
            callbackFailByParametersError("ms_update_password_type_error", callback);
            return;
        }
    }

    @Override
    public void checkCodeBeforeResetPassword(String phone, String smsCode, MsAccountCallback callback) {
        //验证手机号格式
        if (TextUtils.isEmpty(phone) || !PhoneNumberFormatUtil.isPhone(phone)) {
            //手机号非法
            callbackFailByParametersError("ms_sdk_login_ledou_phone_check", callback);
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            //验证码不能为空
            callbackFailByParametersError("ms_sdk_login_ledou_tv_phone_title", callback);
            return;
        }
        // Runs only after the phone and SMS code have passed the same local checks as
        // resetPassword; the server's answer goes back to the caller with no wrapping.
        remoteData.checkVerificationCodeWithoutToken(phone, smsCode, callback);

    }

    @Override
    public void resetPassword(String phone, String smsCode, String newPassword, final MsAccountCallback callback) {
        //验证手机号格式
        if (TextUtils.isEmpty(phone) || !PhoneNumberFormatUtil.isPhone(phone)) {
            //手机号非法
            callbackFailByParametersError("ms_sdk_login_ledou_phone_check", callback);
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            //验证码不能为空
            callbackFailByParametersError("ms_sdk_login_ledou_tv_phone_title", callback);
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            callbackFailByParametersError("ms_sdk_login_ledou_tv_change_pwd_input_first", callback);
            return;
        }
        // Same 6-character minimum as changing a password, but there is no old-password comparison
        // since the user proves identity by SMS code.
        if (newPassword.length() < 6) {
            callbackFailByParametersError("ms_sdk_login_ledou_password_length", callback);
            return;
        }
        remoteData.resetPassword(phone, smsCode, newPassword, new MsAccountCallback() {
            @NormalReport(eventId = "mssdk_pwdReset", eventParam = "login_pwdReset_success")
            @Override
            public void onSuccess(final int code, final String msg, final Object object) {
                // Success reaches the caller only after the type-16 refresh finishes, in the same
                // order as the password-change path.
                RefreshUserInfo.refreshUserInfo(16, new RefreshUserInfo.RefreshCallBack() {
                    @Override
                    public void processDone() {
                        callback.onSuccess(code, msg, object);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                callback.onFailure(code, msg, object);
            }
        });
    }


    // ----------------------------       切换账号相关      ----------------------------
    @Override
    public void createVisitor(final MsAccountCallback callback) {
        remoteData.createVisitor(new MsAccountCallback<String>() {
            @Override
            public void onSuccess(int code, String s, String object) {
                // The remote source returns the visitor as a JSON string, parsed here into a
                // CreateVisitor bean.
                CreateVisitor createVisitor = MSGson.newGson().fromJson(object, CreateVisitor.class);

                BigDecimal bigDecimal = new BigDecimal(createVisitor.playerId);
                // Mutates the locally stored result bean in place, so later reads of
                // getMsLoginResultBean see the visitor's login type; a missing stored bean is not
                // handled here.
                MsLoginResultBean msLoginResultBean = localData.getMsLoginResultBean();

                msLoginResultBean.getPlayer().setLoginType(createVisitor.loginType);

                // Listeners get message 4101 with the updated result bean serialized to JSON
                // before the caller is told of success.
                MsldNotifyUpdata.get().post(new MsldMessage(4101, "", CallBackUtil.loginResultToJson(msLoginResultBean)));

                // Only visitorName and password are passed back, as a JSON string; if a put fails
                // the exception is printed and the partly filled object is still returned.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("visitorName", createVisitor.visitorName);
                    jsonObject.put("password", createVisitor.password);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //先转换成String 再回调出去
                callback.onSuccess(code, s, jsonObject.toString());

            }

            @Override
            public void onFailure(int i, String s, Object o) {
                callback.onFailure(i, s, o);
            }
        });
    }


    @Override
    public MsLoginResultBean getMsLoginResultBean() {
        // Returns whatever the local store holds, which may be null before any successful
        // verifyCredentials; bindPhone guards against that case.
        return localData.getMsLoginResultBean();
    }


    // ----------------------------       点击事件相关      ----------------------------
    @Override
    public void logout(String log) {
        // Local-only logout: clears the result bean, the token and the auto-login flag, so
        // autoLogin will fail with -11001 until a new login is verified.
        localData.clearMsLoginResultBean();
        localData.clearToken();
        //清除自动登录
        localData.cancelAutoLogin();
        // The reason string travels to listeners under the key "logoutReason" in message 4100; no
        // server call is made here, unlike officiallyLogout.
        Map<String, String> map = new HashMap<>();
        map.put("logoutReason", log);
        MsldNotifyUpdata.get().post(new MsldMessage(4100, "logout", map));
    }

    @Override
    public void officiallyLogout(MsAccountCallback callBack) {
        remoteData.officiallyLogout(callBack);
    }

    @Override
    public void refreshToken(String refreshToken, String accessToken, String grantType, String playerId, final MsAccountCallback callBack) {
        // The consumer key comes from the in-memory cache under "oauth_consumer_key"; it is cast
        // to String and passed on even if that entry is absent.
        String consumerKey = (String) CacheMemoryUtils.getInstance().get("oauth_consumer_key");
        remoteData.refreshToken(consumerKey, accessToken, refreshToken, playerId, callBack);
    }

    // ----------------------------       验证码相关接口      ----------------------------
    @Override
    public void queryIsBoundByPhone(String phone, MsAccountCallback callBack) {
        remoteData.queryIsBoundByPhone(phone, callBack);
    }

    @Override
    public void checkVerificationCodeNeedToken(String verificationCodeId, String smsCode, MsAccountCallback callBack) {
        // Always sends 1 as the extra argument of the token-requiring check; the caller cannot
        // choose it.
        remoteData.checkVerificationCodeNeedToken(verificationCodeId, smsCode, 1, callBack);
    }

    @Override
    public void checkVerificationCodeWithoutToken(String verificationCodeId, String smsCode, MsAccountCallback callBack) {
        remoteData.checkVerificationCodeWithoutToken(verificationCodeId, smsCode, callBack);
    }

    @Override
    public void sendVerificationCodeNeedToken(String phone, String codeType, final MsAccountCallback callBack) {
        //验证手机号格式
        if (TextUtils.isEmpty(phone) || !PhoneNumberFormatUtil.isPhone(phone)) {
            //手机号非法
            callbackFailByParametersError("ms_sdk_login_ledou_phone_check", callBack);
            return;
        }
        // Wraps the caller's callback: when the success payload is a non-empty string and the
        // environment is not official, it is shown as a long toast before being forwarded
        // unchanged.
        final MsAccountCallback callbackHide = new MsAccountCallback() {
            @Override
            public void onSuccess(int i, String s, Object o) {
                String testCode = (String) o;
                if (!TextUtils.isEmpty(testCode) && !Consts.isOfficialEnvironment()) {
                    ToastUtils.showLong(testCode);
                }
                callBack.onSuccess(i, s, o);
            }

            @Override
            public void onFailure(int i, String s, Object o) {
                callBack.onFailure(i, s, o);
            }
        };
        // Only the send-code request goes out here; the returned payload is passed to callBack
        // whether or not it was shown.
        remoteData.sendVerificationCodeNeedToken(phone, codeType, callbackHide);
    }

    @Override
    public void sendVerificationCodeWithoutToken(String phone, String codeType, final MsAccountCallback callBack) {
        //验证手机号格式
        if (TextUtils.isEmpty(phone) || !PhoneNumberFormatUtil.isPhone(phone)) {
            //手机号非法
            callbackFailByParametersError("ms_sdk_login_ledou_phone_check", callBack);
            return;
        }
        // Same wrapper as the token-requiring version: outside the official environment a
        // non-empty code from the server is toasted, and the payload is then forwarded as is.
        final MsAccountCallback callbackHide = new MsAccountCallback() {
            @Override
            public void onSuccess(int i, String s, Object o) {
                String testCode = (String) o;
                if (!TextUtils.isEmpty(testCode) && !Consts.isOfficialEnvironment()) {
                    ToastUtils.showLong(testCode);
                }
                callBack.onSuccess(i, s, o);
            }

            @Override
            public void onFailure(int i, String s, Object o) {
                callBack.onFailure(i, s, o);
            }
        };
        remoteData.sendVerificationCodeWithoutToken(phone, codeType, callbackHide);
    }

    @Override
    public void refreshUserInfo(int type, int refreshType, final MsAccountCallback callBack) {
        // Uses the result-callback form of the refresh, forwarding its onSuccess and onFailure;
        // processDone is left empty because the outcome already arrives through those two.
        RefreshUserInfo.refreshUserInfo(type, refreshType, new RefreshUserInfo.RefreshResultCallBack() {
            @Override
            public void onSuccess(int code, String msg, Object object) {
                callBack.onSuccess(code, msg, object);
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                callBack.onFailure(code, msg, object);
            }

            @Override
            public void processDone() {
            }
        });
    }

    @Override
    public void getOpenId(){

    }
    // ----------------------------       删除历史账号相关      ----------------------------
    @Override
    public void deleteUserByPhone(String phone) {
        // Removes the stored history entry for that phone only on the device; the server is not
        // contacted.
        localData.deleteUserByPhone(phone);
    }

    /**
     * Shared local validation failure: looks up the text for the given resource key and reports it
     * as both the message and the payload with code -11005, without touching the network.
     */
    private void callbackFailByParametersError(String stringKey, MsAccountCallback callBack) {
        //取出正确的提示
        String errorStr = ResourceToolsUtils.getString(stringKey);
        callBack.onFailure(-11005,
                errorStr, errorStr);
    }
}
