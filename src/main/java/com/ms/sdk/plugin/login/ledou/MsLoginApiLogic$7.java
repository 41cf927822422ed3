/*
 * Wraps an account login callback: a successful login does not report back directly but starts a
 * credential check through the outer logic's data layer. A failure goes to the wrapped callback
 * and, if requested, to the global login-failure handler.
 */
package com.ms.sdk.plugin.login.ledou;

import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.util.CallBackUtil;

/**
 * 功能描述 账号登录的回调封装
 */
class MsLoginApiLogic$7 extends MsAccountCallback {
    final MsLoginApiLogic this$0;
    final MsAccountCallback val$callback;
    final boolean val$needGlobalCallback;


    MsLoginApiLogic$7(MsLoginApiLogic msLoginApiLogic, MsAccountCallback callback, boolean z) {
        this.this$0 = msLoginApiLogic;
        this.val$callback = callback;
        this.val$needGlobalCallback = z;
    }

    /**
     * The code, message and object of the login result are ignored here; only the credential check
     * decides what is reported next.
     */
    @Override
    @SdkLogReport(eventId = "mssdk_login",eventParam = "onclick_login_success")
    public void onSuccess(int code, String msg, Object object) {
        //验证用户token
        this$0.iDataLogic.verifyCredentials(new MsLoginApiLogic$7$1(this));

    }

    @Override
    @SdkLogReport(eventId = "mssdk_login",eventParam = "onclick_login_fail",eventParamValue = "onFailure")
    public void onFailure(int code, String msg, Object object) {
        // The wrapped callback is always told first; the global failure report follows only when
        // needGlobalCallback was true at construction.
        val$callback.onFailure(code, msg, object);
        if (val$needGlobalCallback)
            CallBackUtil.onGlobalLoginFail(code, msg);
    }


}
