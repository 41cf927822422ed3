/*
 * Handles the result of a third-party authorization step. On success it wraps the returned data in
 * a login JSON request and starts a third-party login through the singleton logic, passing the
 * caller's callback along. On failure it forwards the code, message and data unchanged.
 */
package com.ms.sdk.plugin.login.ledou;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

import org.json.JSONObject;

/**
 * 第三方登录
 */
class MsLoginApiLogic$18 implements SDKRouterCallBack {
    final MsLoginApiLogic logic;
    final MsAccountCallback topCallback;

    MsLoginApiLogic$18(MsLoginApiLogic logic, MsAccountCallback topCallback) {
        this.logic = logic;
        this.topCallback = topCallback;
    }

    @Override
    public void onSuccess(String msg, Object data) {
        MSLog.i("login-ledou-MsLoginApiLogic", "fanbook.auth ==> data: " + data);
        try {
            // The payload has the shape {"loginType":...,"custom":{"code":data}}; any exception
            // while building it or starting the login reaches the caller as code -11001.
            JSONObject customObject = new JSONObject();
            customObject.put("code", data);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("loginType", "FANBOOK");
            jsonObject.put("custom", customObject);
            MsLoginApiLogic.getInstance().thirdLoginFanbook(jsonObject.toString(), topCallback);
        } catch (Exception e) {
            topCallback.onFailure(-11001, "login fail", null);
        }
    }

    @Override
    public void onFail(int code, String msg, Object data) {
        MSLog.i("login-ledou-MsLoginApiLogic", "fanbook.auth() ==> fail " + code + ":" + msg);
        topCallback.onFailure(code, msg, data);
    }
}
