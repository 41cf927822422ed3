/*
 * Builds the JSON login payload handed on after a successful server login. generate serializes an
 * account built from the server result, together with an OAuth object made from the login type and
 * token. Building the account has side effects: it stores the user id in LoginHelper and may
 * replace the stored device id with the one the server returns.
 */
package com.ms.sdk.plugin.login.utils;

import com.zenvidex.library.nuuid.UuidGetManager;
import com.ms.sdk.base.gson.custom.MSGson;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.login.bean.MSLDAccount;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.bean.OAuth;
import com.ms.sdk.plugin.login.logic.LoginHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginDataUtil {
    private static final String TAG = "MS-SDK:AccountInfoHelper";


    /**
     * 构造登录参数
     * @param bean  登录后接口返回的数据
     * @param token 用户token
     * @param loginType 登录类型
     */
    public static String generate(String token, String loginType, MsLoginResultBean bean) {
        // Result has the keys "Account" and "OAuth", whose values are Gson JSON strings rather
        // than nested objects. If a put fails, the error is logged and the partial object is
        // returned.
        JSONObject jo = new JSONObject();
        {
            try {
                jo.put("Account", MSGson.newGson().toJson(generateAccount(bean)));
                jo.put("OAuth", MSGson.newGson().toJson(new OAuth(loginType, token)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MSLog.d(TAG, "jo:" + jo.toString());
        return jo.toString();
    }

    /**
     * Expects the account, player, session and game parts of bean to be non-null; a missing part
     * throws out of generate, which catches only JSONException.
     */
    private static MSLDAccount generateAccount(MsLoginResultBean bean){
        //保存登录时返回的玩家id，仅保存于内存中
        LoginHelper.mUserId = bean.getAccount().getUserId();

        // 保存deviceid
        String oldDeviceId = bean.getPlayer().getOldDeviceId();
        saveDeviceId(oldDeviceId);

        MSLDAccount msldAccount = new MSLDAccount();
        String pi = bean.getPlayer().getPi() != null ? bean.getPlayer().getPi() : "";
        // Each server flag counts as true only when it equals 1; any other value gives false.
        boolean isReal = bean.getPlayer().getRealNameFlag() == 1;
        boolean isNewComer = Integer.valueOf(bean.getPlayer().getIsNewComer()) == 1;
        String phone = bean.getPhone();
        boolean hasPassword = bean.getAccount().getHasPassword() == 1;
        boolean isMinor = bean.getPlayer().getMinors() == 1;
        boolean isVisitor = bean.getAccount().getIsVisitor() == 1;

        msldAccount.playerId = bean.getPlayer().getPlayerId();
        msldAccount.nickName = bean.getNickName();
        msldAccount.avatarUrl = bean.getPlayer().getImage();
        msldAccount.phoneNumber = TextUtils.isEmpty(phone)? "": "";
        // Whether a phone is bound comes only from the phone being non-empty.
        msldAccount.phoneBound = !TextUtils.isEmpty(phone);
        msldAccount.realNameVerified = isReal;
        msldAccount.pi = pi;
        msldAccount.passwordSetted = hasPassword;
        msldAccount.realName = bean.getRealName();
        msldAccount.newPlayer = isNewComer;
        msldAccount.openId = bean.getSession().getOpenId();
        msldAccount.sessionId = bean.getSession().getSessionId();
        msldAccount.gameId = String.valueOf(bean.getGame().getId());
        msldAccount.lastLoginTime = String.valueOf(bean.getPlayer().getLoginTime());
        msldAccount.loginType = bean.getCurrentLoginType();
        msldAccount.isMinors = isMinor;
        msldAccount.age = bean.getPlayer().getAge();
        msldAccount.isVisitor = isVisitor;
        msldAccount.thirdPartyOpenId = bean.getPlayer().getOpenId();
        msldAccount.thirdPartyUnionId = bean.getPlayer().getUnionid();
        Map extend = bean.getPlayer().getExtend();
        // The extend map is stored as a JSON string, or "" when absent.
        msldAccount.extend = extend != null ? MSGson.newGson().toJson(extend) : "";
        return msldAccount;

    }

    /**
     * 若服务端返回的老 device id 和当前的 id 不一样，则更新并保存
     */
    private static void saveDeviceId(String deviceId) {
        // An empty server id means there is nothing to update.
        if (TextUtils.isEmpty(deviceId)) return;

        // Reads the current id through the router; if it matches, nothing is written.
        String deviceIdInner = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getDeviceID", null);
        if (deviceId.equals(deviceIdInner)) return;

        if (ApplicationCache.get() != null) {
            // Writes the server id to both the UUID manager and core data under "device_id", so
            // both stores agree. This needs ApplicationCache to be set.
            UuidGetManager.getInstance().updateUuid(ApplicationCache.get(), deviceId);

            final String oldDeviceId = deviceId;
            SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/save", new HashMap<String, Object>() {{
                put("key", "device_id");
                put("value", oldDeviceId);
                }});
        }
    }

    private static boolean isRealName(MsLoginResultBean bean){
        if(bean == null) return false;
        String data = bean.getIdCard();
        return  !TextUtils.isEmpty(data);
    }
}
