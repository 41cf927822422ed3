/*
 * Exposes the current login state to other modules through getters that read static fields of
 * LoginHelper. It also receives event-bus messages and forwards them to LoginHelper by message
 * code. load must run first to register for those messages. When no account is held, the getters
 * return fixed defaults of "", false or 0 rather than null, except where noted.
 */
package com.ms.sdk.plugin.login;

import android.content.Context;
import android.net.Uri;

import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.base.gson.custom.MSGson;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.login.bean.MSLDAccount;
import com.ms.sdk.plugin.login.logic.LoginHelper;

/**
 * 登录模块对外输出接口
 */
public class LoginProvider implements IMsldNotify , IProvider {

    @Override
    public void load(Context context) {
        // Registration is what lets notify receive messages; until load runs, no message reaches
        // LoginHelper through this provider.
        MsldNotifyListener.get().register(this);
    }

    /**是否乐斗登录**/
    public boolean isLedouLogin(Context context, Uri uri) {
        return LoginHelper.isLedouLogin;
    }
    /**账号是否登录**/
    public boolean isLogined(Context context, Uri uri) {
        // Logged-in state means only that LoginHelper.mAccount is non-null; the account getters
        // below use the same test to choose their defaults.
        return LoginHelper.mAccount != null;
    }
    /**返回账户信息**/
    public MSLDAccount getMSLDAccount(Context context, Uri uri) {
        return LoginHelper.mAccount;
    }
    /**返回JSON格式账户信息**/
    public String getMSLDAccountString(Context context, Uri uri) {
        // Unlike the other string getters, this returns null rather than "" when no account is
        // held or serialization fails.
        return beanToString(LoginHelper.mAccount);
    }
    /**获取中心不透明的凭证，pi**/
    public String getZXBPi(Context context, Uri uri) {
        return LoginHelper.mAccount == null ? "" : LoginHelper.mAccount.pi;
    }
    /**获取账号实名情况**/
    public boolean getCertification(Context context, Uri uri) {
        return LoginHelper.mAccount == null ? false : LoginHelper.mAccount.realNameVerified;
    }
    /**当前登录用户是否为未成年**/
    public boolean isMinor(Context context, Uri uri) {
        return LoginHelper.mAccount == null ? false : LoginHelper.mAccount.isMinors;
    }
    /**玩家年龄**/
    public int getAge(Context context, Uri uri) {
        return LoginHelper.mAccount == null ? 0 : LoginHelper.mAccount.age;
    }
    /**游客玩家**/
    public boolean isGuestLogin(Context context, Uri uri) {
        return LoginHelper.mAccount == null ? false : LoginHelper.mAccount.isVisitor;
    }
    /**登录方式loginType**/
    public String getLoginType(Context context, Uri uri) {
        return LoginHelper.mAccount == null ? "" : LoginHelper.mAccount.loginType;
    }
    /**登录方式ID，playerId**/
    public String getPlayerId(Context context, Uri uri) {
        return LoginHelper.mAccount == null ? "" : LoginHelper.mAccount.playerId;
    }
    /**登录openId**/
    public String getOpenId(Context context, Uri uri) {
        return LoginHelper.mAccount == null ? "" : LoginHelper.mAccount.openId;
    }
    /**获取渠道Id**/
    public String getChannelOpenId(Context context, Uri uri) {
        return LoginHelper.mAccount == null ? "" : LoginHelper.mAccount.thirdPartyOpenId;
    }
    /**获取userId**/
    public String getUserId(Context context, Uri uri) {
        // Returned as-is from LoginHelper.mUserId, with no default applied.
        return LoginHelper.mUserId;
    }
    /**新玩家**/
    public boolean isNewPlayer(Context context, Uri uri) {
        return (LoginHelper.mAccount == null ? false : LoginHelper.mAccount.newPlayer);
    }
    /**tokenType**/
    public String getTokenType(Context context, Uri uri) {
        // The token getters test mOAuth, not mAccount, so their defaults depend on a different
        // field than isLogined.
        return (LoginHelper.mOAuth == null ? "" : LoginHelper.mOAuth.tokenType);
    }
    /**accessToken**/
    public String getAccessToken(Context context, Uri uri) {
        return (LoginHelper.mOAuth == null ? "" : LoginHelper.mOAuth.accessToken);
    }
    /**获取多账号登录信息**/
    public void getPlayerIdList(Context context, Uri uri, SDKRouterCallBack callBack) {
        // The result is delivered through callBack by LoginHelper.queryPidList rather than
        // returned.
        LoginHelper.queryPidList(context, uri, callBack);
    }

    /**
     * Serialization errors are swallowed and reported as null.
     */
    private String beanToString(MSLDAccount act){
        if(act != null){
            try {
                return MSGson.newGson().toJson(act);
            } catch (Exception e){

            }
        }
        return null;
    }

    @Override
    public void notify(MsldMessage message) {
        // Codes not listed are ignored. Codes 4101 and 4104 cast the payload to String, so a
        // payload of another type throws ClassCastException here. The other cases pass the payload
        // on untyped.
        switch (message.code){
            case 4101:
                LoginHelper.refreshAccount((String) message.data);
                break;
            case 4099:
                LoginHelper.ledouSwitchAccount(message.data);
                break;
            case 4100:
                LoginHelper.logout(null,message.data);
                break;
            case 4104:
                LoginHelper.updatedAccountInfo((String) message.data);
                break;
            case 4103:
                LoginHelper.channelSwitchAccount(message.data);
                break;
        }

    }
}
