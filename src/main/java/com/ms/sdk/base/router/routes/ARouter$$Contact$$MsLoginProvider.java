/*
 * Routes method names to a login provider host object covering account, third-party and phone
 * login, phone and password management, player info and real-name checks. contact casts
 * hostObject, walks a chain of exact string comparisons, logs the match and forwards context, uri
 * and, for callback actions, callBack. getPlayerInfo, savePlayerInfo and getMsLoginResultBean
 * return the provider's value; every other matched action returns null and reports through the
 * callback. Unmatched names reach the DegradeService only when a callback exists, and otherwise
 * return null without any effect.
 */
package com.ms.sdk.base.router.routes;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.ms.sdk.base.router.facade.Postcard;
import com.ms.sdk.base.router.facade.enums.MethodType;
import com.ms.sdk.base.router.facade.service.DegradeService;
import com.ms.sdk.base.router.facade.template.IMethodContact;
import com.ms.sdk.base.router.launcher.ARouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.login.ledou.MsLoginProvider;

public class ARouter$$Contact$$MsLoginProvider implements IMethodContact {
    private static final String TAG = "MsLoginProvider Consts";

    /**
     * The dispatcher keeps no state between calls, so it imposes no order on them; any sequencing
     * rules live with the caller or the provider.
     */
    @Override
    public Object contact(Context context, Object hostObject, String methodName, Uri uri, SDKRouterCallBack callBack) {
        // hostObject must be a MsLoginProvider, or the cast fails before matching; methodName must
        // be non-null for the equals calls.
        MsLoginProvider login = (MsLoginProvider) hostObject;

        // Branches are tested top to bottom, so a name costs one comparison per earlier branch; a
        // new name needs a new branch placed before the final else.
        if (methodName.equals("init")) {
            Log.i(TAG, "consts: init");

            login.init(context,uri,callBack);
            return null;
        } else if (methodName.equals("autoLogin")) {
            Log.i(TAG, "consts: autoLogin");

            login.autoLogin(context,uri,callBack);
            return null;
        } else if (methodName.equals("guestLogin")) {
            Log.i(TAG, "consts: guestLogin");

            login.guestLogin(context,uri,callBack);
            return null;
        } else if (methodName.equals("userNameLogin")) {
            Log.i(TAG, "consts: userNameLogin");

            // Route name and provider method differ here: userNameLogin calls accountLogin.
            login.accountLogin(context,uri,callBack);
            return null;
        } else if (methodName.equals("phoneLogin")) {
            Log.i(TAG, "consts: phoneLogin");

            login.phoneLogin(context,uri,callBack);
            return null;
        } else if (methodName.equals("wechatLogin")) {
            Log.i(TAG, "consts: wechatLogin");

            login.wechatLogin(context,uri,callBack);
            return null;
        } else if (methodName.equals("qqLogin")) {
            Log.i(TAG, "consts: qqLogin");

            login.qqLogin(context,uri,callBack);
            return null;
        } else if (methodName.equals("jgLogin")) {
            Log.i(TAG, "consts: jgLogin");

            login.jgLogin(context,uri,callBack);
            return null;
        } else if (methodName.equals("osAutoLogin")) {
            Log.i(TAG, "consts: osAutoLogin");

            // osAutoLogin and osGuestLogin are separate routes from autoLogin and guestLogin
            // above; each name calls its own provider method.
            login.osAutoLogin(context,uri,callBack);
            return null;
        } else if (methodName.equals("osGuestLogin")) {
            Log.i(TAG, "consts: osGuestLogin");

            login.osGuestLogin(context,uri,callBack);
            return null;
        }  else if (methodName.equals("facebookLogin")) {
            Log.i(TAG, "consts: facebookLogin");

            login.facebookLogin(context,uri,callBack);
            return null;
        } else if (methodName.equals("googleLogin")) {
            Log.i(TAG, "consts: googleLogin");

            login.googleLogin(context,uri,callBack);
            return null;
        } else if (methodName.equals("logout")) {
            Log.i(TAG, "consts: logout");

            login.logout(context,uri,callBack);
            return null;
        } else if (methodName.equals("getVerificationCode")) {
            Log.i(TAG, "consts: getVerificationCode");

            login.getVerificationCode(context,uri,callBack);
            return null;
        } else if (methodName.equals("checkVerifyCode")) {
            Log.i(TAG, "consts: checkVerifyCode");

            login.checkVerifyCode(context,uri,callBack);
            return null;
        } else if (methodName.equals("queryPhoneBindAccount")) {
            Log.i(TAG, "consts: queryPhoneBindAccount");

            login.queryPhoneBindAccount(context,uri,callBack);
            return null;
        } else if (methodName.equals("bindPhone")) {
            Log.i(TAG, "consts: bindPhone");

            login.bindPhone(context,uri,callBack);
            return null;
        } else if (methodName.equals("changeBindPhone")) {
            Log.i(TAG, "consts: changeBindPhone");

            login.changeBindPhone(context,uri,callBack);
            return null;
        } else if (methodName.equals("setPassWord")) {
            Log.i(TAG, "consts: setPassWord");

            login.setPassWord(context,uri,callBack);
            return null;
        } else if (methodName.equals("changePassWord")) {
            Log.i(TAG, "consts: changePassWord");

            login.changePassWord(context,uri,callBack);
            return null;
        } else if (methodName.equals("resetPassWord")) {
            Log.i(TAG, "consts: resetPassWord");

            login.resetPassWord(context,uri,callBack);
            return null;
        } else if (methodName.equals("syncWechatInfo")) {
            Log.i(TAG, "consts: syncWechatInfo");

            // The route name spells Wechat with a lower-case c, while the provider method is
            // syncWeChatInfo; callers must use the route spelling.
            login.syncWeChatInfo(context,uri,callBack);
            return null;
        } else if (methodName.equals("getThirdPartyUserInfo")) {
            Log.i(TAG, "consts: getThirdPartyUserInfo");

            login.getThirdPartyUserInfo(context,uri,callBack);
            return null;
        } else if (methodName.equals("getRegionLocation")) {
            Log.i(TAG, "consts: getRegionLocation");

            login.getRegionLocation(context,uri,callBack);
            return null;
        } else if (methodName.equals("afterDeleteAccount")) {
            Log.i(TAG, "consts: afterDeleteAccount");

            login.afterDeleteAccount(context,uri,callBack);
            return null;
        } else if (methodName.equals("modifyPlayerFlag")) {
            Log.i(TAG, "consts: modifyPlayerFlag");

            login.modifyPlayerFlag(context,uri,callBack);
            return null;
        } else if (methodName.equals("getPlayerInfo")) {
            Log.i(TAG, "consts: getPlayerInfo");

            // getPlayerInfo and savePlayerInfo take no callback and return the provider's result
            // to the caller.
            return login.getPlayerInfo(context,uri);
        } else if (methodName.equals("savePlayerInfo")) {
            Log.i(TAG, "consts: savePlayerInfo");

            return login.savePlayerInfo(context,uri);
        }  else if (methodName.equals("refreshUserInfo")) {
            Log.i(TAG, "consts: refreshUserInfo");

            login.refreshUserInfo(context,uri,callBack);
            return null;
        }  else if (methodName.equals("authentication")) {
            Log.i(TAG, "consts: authentication");

            // authentication here is the non-UI call; the login UI dispatcher has its own
            // authentication route, which calls showAuthentication.
            login.authentication(context,uri,callBack);
            return null;
        }  else if (methodName.equals("realNameInfo")) {
            Log.i(TAG, "consts: realNameInfo");

            // realNameInfo calls getRealNameInfo with a callback and returns null.
            login.getRealNameInfo(context,uri,callBack);
            return null;
        }
        else if (methodName.equals("getMsLoginResultBean")) {
            Log.i(TAG, "consts: getMsLoginResultBean");
            // Synchronous accessor: the provider's result is returned as is, with no callback.
            return login.getMsLoginResultBean(context,uri);
        }
        else {
            // For unmatched names the Postcard is built as ASYNCHRONOUS with uri, its path, an
            // empty string, the name and callBack, so uri must be non-null here; with no callback
            // nothing is reported.
            if (null != callBack) {
                ARouter.getInstance().navigation(DegradeService.class).onLost(context,new Postcard(context, MethodType.ASYNCHRONOUS, uri, uri.getPath(), "",methodName,callBack));
            }
            return null;
        }
    }
}
