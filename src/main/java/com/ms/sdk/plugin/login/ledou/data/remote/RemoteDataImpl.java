/*
 * Carries out the plugin's remote account operations by packing arguments into a parameter map and
 * handing it to the RequestHelper singleton. These cover logins of several kinds, password and
 * phone changes, SMS codes, token refresh and logout. Each method picks its endpoint from Consts,
 * GET or POST, whether the body is encrypted, and whether the locally stored access token is
 * attached. The caller's MsAccountCallback is passed straight through so results arrive there. No
 * state is kept between calls; stored tokens are read from LocalDataImpl when needed.
 */
package com.ms.sdk.plugin.login.ledou.data.remote;

import com.ms.sdk.base.custom.report.sdklog.SdkLogInfo;
import com.ms.sdk.base.custom.report.sdklog.SdkLogUtils;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.oauth.OAuthUtils;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.data.ILocalData;
import com.ms.sdk.plugin.login.ledou.data.IRemoteData;
import com.ms.sdk.plugin.login.ledou.data.local.LocalDataImpl;

import java.util.HashMap;
import java.util.Map;

public class RemoteDataImpl implements IRemoteData {
    /**
     * Router key whose stored value, when present, overrides the default loginType sent by
     * jgLogin.
     */
    private static final String HONEKEY_LOGIN_TYPE_TAG = "ids_Honekey_login_identifier";//极光登录类别


    /**
     * 游客登录
     *
     * @param callback
     */
    @Override
    public void guestLogin(MsAccountCallback callback) {
        Map<String, String> params = new HashMap<String, String>(0);
        // Four-argument post: the body is not encrypted and no stored token is attached; the empty
        // map still goes through the JSON conversion.
        RequestHelper.getInstance().post(Consts.DEVICE_LOGIN, params, false, callback);
    }


    /**
     * 二次验证
     *
     * @param callback
     */
    @Override
    public void verifyCredentials(MsAccountCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>(1);
        ILocalData localData = new LocalDataImpl();
        params.put("token", localData.getAccessToken());
        // The OAuth header is computed from the stored token and type but used only to log its key
        // names; the request below attaches the token itself through tokenSafe.
        HashMap<String, String> header = OAuthUtils.getHeader(ApplicationCache.get(), localData
                .getAccessToken(), localData
                .getTokenType(), OAuthUtils.RequestType.GET, params, null);
        SdkLogUtils.info(new SdkLogInfo("mssdk_login", "verify_request", header.keySet().toString(), ""));
        // GET with tokenSafe true, so RequestHelper reads the same stored token again and hands it
        // to MsRequest alongside the token parameter.
        RequestHelper.getInstance().get(Consts.VERIFY_CREDENTIALS, params, true, callback);
    }

    /**
     * 获取openid和sessionid
     *
     * @param callback
     */
    @Override
    public void openidSessionid(MsAccountCallback callback) {
        Map<String, String> params = new HashMap<String, String>(0);

        // POST with an empty body but with the stored token attached.
        RequestHelper.getInstance().post(Consts.OPENID_SESSIONID, params, true, callback);
    }

    /**
     * 根据已有Token获取openid和sessionid
     *
     * @param token
     * @param callback
     */
    @Override
    public void openidSessionidByToken(String token, MsAccountCallback callback) {

    }

    /**
     * 账号登录
     *
     * @param username
     * @param password
     * @param callback
     */
    @Override
    public void accountLogin(String username, String password, MsAccountCallback callback) {
        Map<String, String> params = new HashMap<String, String>(2);
        params.put("accountName", username);
        params.put("password", password);
        // Five-argument post: encrypt true and tokenSafe true, so the credentials are encrypted
        // and any stored token is also sent.
        RequestHelper.getInstance().post(Consts.ACCOUNT_LOGIN, params, true, true, callback);
    }

    /**
     * 极光登录
     *
     * @param token
     * @param callback
     */
    @Override
    public void jgLogin(String token, MsAccountCallback callback) {
        String loginType = "Honekey";
        // Double-brace initialization builds a one-entry HashMap as an anonymous subclass; the
        // router returns the value stored under that key.
        Object val = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/get", new HashMap<String, Object>() {{
            put("key", HONEKEY_LOGIN_TYPE_TAG);
        }});
        // A null result keeps "Honekey"; a non-null one must be a String or the cast throws
        // ClassCastException.
        if (val != null) {
            loginType = (String) val;
        }

        Map<String, String> params = new HashMap<String, String>(1);
        params.put("loginToken", token);
        params.put("loginType", loginType);
        RequestHelper.getInstance().post(Consts.JG_LOGIN, params, false, callback);
    }

    /**
     * 第三方渠道登录
     *
     * @param jsonStr
     * @param callback
     */
    @Override
    public void thirdLogin(String jsonStr, MsAccountCallback callback) {
        // Sends the caller's JSON string as-is through the string overload, without encryption or
        // a stored token.
        RequestHelper.getInstance().post(Consts.THIRD_LOGIN, jsonStr, false, callback);
    }

    /**
     * 修改密码(不需要验证旧密码步骤)
     *
     * @param newPwd
     * @param type
     * @param callback
     */
    @Override
    public void updatePasswordNoOldPassword(String newPwd, String type, MsAccountCallback callback) {
        Map<String, String> params = new HashMap<String, String>(2);
        params.put("password", newPwd);
        params.put("type", type);
        // Encrypted and sends the stored token; the variant below differs only by also sending
        // oldPassword.
        RequestHelper.getInstance().post(Consts.UPDATE_PASSWORD, params, true, true, callback);
    }

    /**
     * 修改密码(需要验证旧密码步骤)
     *
     * @param oldPwd
     * @param newPwd
     * @param type
     * @param callback
     */
    @Override
    public void updatePasswordHasOldPassword(String oldPwd, String newPwd, String type, MsAccountCallback callback) {
        Map<String, String> params = new HashMap<String, String>(3);
        params.put("oldPassword", oldPwd);
        params.put("password", newPwd);
        params.put("type", type);
        RequestHelper.getInstance().post(Consts.UPDATE_PASSWORD, params, true, true, callback);
    }


    /**
     * 手机验证码登录
     *
     * @param phone
     * @param code
     * @param callback
     */
    @Override
    public void phonLogin(String phone, String code, MsAccountCallback callback) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("mobile", phone);
        params.put("mobileVerifyCode", code);
        // Encrypted but tokenSafe false, so no stored token is attached.
        RequestHelper.getInstance().post(Consts.PHONE_LOGIN, params, true, false, callback);
    }

    /**
     * 重置密码
     *
     * @param phone
     * @param code
     * @param psw
     * @param callback
     */
    @Override
    public void resetPassword(String phone, String code, String psw, MsAccountCallback callback) {
        Map<String, String> params = new HashMap<String, String>(3);
        params.put("phone", phone);
        params.put("phoneCode", code);
        params.put("password", psw);
        // Same encrypted, token-free call shape as phonLogin.
        RequestHelper.getInstance().post(Consts.RESET_PWD, params, true, false, callback);
    }

    /**
     * token登录
     *
     * @param accessToken
     * @param tokenType
     * @param callback
     */
    @Override
    public void tokenLogin(String accessToken, String tokenType, MsAccountCallback callback) {

        HashMap<String, String> params = new HashMap<String, String>(1);
        params.put("token", accessToken);
        // Passes this token and type explicitly. RequestHelper keeps each one when it is
        // non-empty, and because tokenSafe is true it falls back to the stored value only for
        // whichever is empty.
        RequestHelper.getInstance().post(Consts.TOKEN_LOGIN, params, true, accessToken, tokenType, callback);
    }

    /**
     * 绑定手机
     *
     * @param phone
     * @param code
     * @param bindingType
     * @param token
     * @param callback
     */
    @Override
    public void bindPhone(String phone, String code, String bindingType, String token, MsAccountCallback callback) {
        Map<String, String> params = new HashMap<String, String>(5);
        params.put("bindingType", bindingType);
        params.put("code", code);
        params.put("mobile", phone);
        params.put("token", token);
        // The token travels both as a body field and, via tokenSafe, as the stored token given to
        // MsRequest.
        RequestHelper.getInstance().post(Consts.BIND_PHONE, params, true, true, callback);
    }

    /**
     * 创建游客账号
     *
     * @param callback
     */
    @Override
    public void createVisitor(MsAccountCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>(1);
        // Empty body with the stored token, unencrypted.
        RequestHelper.getInstance().post(Consts.CREATE_VISITOR, params, true, callback);
    }

    /**
     * 游戏在线帮助中心
     *
     * @param callback
     */
    @Override
    public void userCenterHelp(MsAccountCallback callback) {
        // Null data map and no stored token; the null is handed on unchanged to MsRequest.get.
        RequestHelper.getInstance().get(Consts.ONLINE_HELP, null, false, callback);
    }


    /**
     * 更换手机或绑定手机
     *
     * @param newPhone
     * @param newCode
     * @param oldPhone
     * @param oldCode
     * @param callback
     */
    @Override
    public void changePhone(String newPhone, String newCode, String oldPhone, String oldCode, MsAccountCallback callback) {
        Map<String, String> params = new HashMap<String, String>(4);
        params.put("newPhone", newPhone);
        params.put("newPhoneCode", newCode);
        params.put("oldPhone", oldPhone);
        params.put("oldPhoneCode", oldCode);
        RequestHelper.getInstance().post(Consts.CHANGE_PHONE, params, true, true, callback);
    }

    /**
     * 检查旧手机的验证码
     *
     * @param phone
     * @param code
     * @param callback
     */
    @Override
    public void checkOldPhoneWhenChangePhone(String phone, String code, MsAccountCallback callback) {
        Map<String, String> params = new HashMap<String, String>(2);
        params.put("mobile", phone);
        params.put("code", code);

        // Unencrypted POST with the stored token.
        RequestHelper.getInstance().post(Consts.CHECK_OLD_PHONE_WHEN_CHANGE_PHONE, params,true, callback);
    }


    @Override
    public void officiallyLogout(MsAccountCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>(0);
        // GET with an empty map and the stored token, unencrypted.
        RequestHelper.getInstance().get(Consts.LOGOUT, params,true, callback);
    }

    /**
     * 刷新access_token
     *
     * @param appKey
     * @param playerId
     * @param accessToken
     * @param refreshToken
     * @param callback
     */
    @Override
    public void refreshToken(String appKey, String playerId, String accessToken, String refreshToken, MsAccountCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>(4);
        params.put("appKey", appKey);
        params.put("playerId", playerId);
        params.put("token", accessToken);
        params.put("refreshToken", refreshToken);
        // No stored token is read here; the access and refresh tokens travel only as body fields.
        RequestHelper.getInstance().post(Consts.REFRESH_TOKEN, params, false, callback);
    }

    /**
     * 根据手机判断其是否绑定
     *
     * @param phone
     * @param callback
     */
    @Override
    public void queryIsBoundByPhone(String phone, MsAccountCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>(1);
        params.put("phone", phone);
        // Five-argument get: encrypt true and tokenSafe true.
        RequestHelper.getInstance().get(Consts.QUERY_IS_BOUND, params, true, true, callback);
    }

    //===========短信验证码操作==============

    /**
     * 验证验证码
     *
     * @param phone
     * @param code
     * @param successIsDelete 验证成功是否删除
     * @param callback
     */
    @Override
    public void checkVerificationCodeNeedToken(String phone, String code, int successIsDelete, MsAccountCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>(2);
        params.put("phone", phone);
        params.put("code", code);
        // The int flag is sent as its decimal text, e.g. 1 becomes "1".
        params.put("successIsDelete", String.valueOf(successIsDelete));
        // Encrypted GET with the stored token; the WithoutToken variant below differs by tokenSafe
        // false and by omitting successIsDelete.
        RequestHelper.getInstance().get(Consts.CHECK_CODE_NEED_TOKEN, params, true, true, callback);
    }

    @Override
    public void checkVerificationCodeWithoutToken(String phone, String code, MsAccountCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>(2);
        params.put("phone", phone);
        params.put("code", code);
        RequestHelper.getInstance().get(Consts.CHECK_CODE_WITHOUT_TOKEN, params, true, false, callback);
    }

    /**
     * 发送验证码
     *
     * @param phone
     * @param sceneTag 场景标识
     * @param callback
     */
    @Override
    public void sendVerificationCodeNeedToken(String phone, String sceneTag, MsAccountCallback callback) {
        // The capacity of 1 is only a sizing hint; the map grows to hold both entries.
        HashMap<String, String> params = new HashMap<String, String>(1);
        params.put("phone", phone);
        params.put("tag", sceneTag);
        MSLog.d("NET", "scene tag：" + sceneTag);
        // Encrypted GET with the stored token; the WithoutToken variant is identical except for
        // tokenSafe false.
        RequestHelper.getInstance().get(Consts.GET_CODE_NEED_TOKEN, params, true, true, callback);
    }

    @Override
    public void sendVerificationCodeWithoutToken(String phone, String sceneTag, MsAccountCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>(1);
        params.put("phone", phone);
        params.put("tag", sceneTag);
        MSLog.d("NET", "scene tag：" + sceneTag);
        RequestHelper.getInstance().get(Consts.GET_CODE_WITHOUT_TOKEN, params, true, false, callback);
    }
    //===========短信验证码操作==============
}
