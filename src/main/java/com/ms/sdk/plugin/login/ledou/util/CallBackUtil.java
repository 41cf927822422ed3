/*
 * Reports login outcomes to the callback registered under the key "login" in
 * OneTimeResultCallbackMap, wrapped in PluginResultBean. Success sends code 0 and "success" with a
 * JSON string built from the result and the cached OAuth token. Failure sends the caller's code
 * and message with null data.
 */
package com.ms.sdk.plugin.login.ledou.util;

import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.login.utils.LoginDataUtil;
import com.ms.sdk.utils.CacheMemoryUtils;

/**
 * 登录结果回调: 交给登录入口在 "login" 下登记的一次性回调
 */
public class CallBackUtil {

    public static void onGlobalLoginSuccess(MsLoginResultBean bean) {
        OneTimeResultCallbackMap.get("login").onFinish(new PluginResultBean(0, "success", loginResultToJson(bean)));
    }

    public static void onGlobalLoginFail(int code, String msg) {
        OneTimeResultCallbackMap.get("login").onFinish(new PluginResultBean(code, msg, null));
    }

    public static void callbackOnSuccess(SDKRouterCallBack callBack, String msg, Object data) {
        callBack.onSuccess(msg, data);
    }

    /**
     * {"Account": MSLDAccount 的 json, "OAuth": {tokenType, accessToken}}, 凭证取内存中当前的
     */
    public static String loginResultToJson(MsLoginResultBean bean) {
        // Both values come from CacheMemoryUtils, so they must be stored under these keys before a
        // success is reported; if either is absent, null is passed on.
        String token = (String) CacheMemoryUtils.getInstance().get("oauthAccessToken");
        String tokenType = (String) CacheMemoryUtils.getInstance().get("oauthTokenType");
        return LoginDataUtil.generate(token, tokenType, bean);
    }
}
