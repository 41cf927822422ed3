/*
 * Handles the credential-verification result that follows a successful token refresh. It passes
 * the login result bean, or the failure code and message, back to the enclosing MsLoginApiLogic,
 * together with the login type and handler captured by MsLoginApiLogic$10.
 */
package com.ms.sdk.plugin.login.ledou;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

class MsLoginApiLogic$10$1 extends MsAccountCallback<MsLoginResultBean> {
    final MsLoginApiLogic$10 this$0;

    MsLoginApiLogic$10$1(MsLoginApiLogic$10 outer) {
        this.this$0 = outer;
    }

    @Override
    public void onSuccess(int code, String msg, MsLoginResultBean object) {
        MSLog.d(TAG, "code:" + code + ";msg:" + msg + ";object:" + object);
        this.this$0.this$0.onLoginSuccess(this.this$0.val$loginType, object, this.this$0.val$callBack);
    }

    @Override
    public void onFailure(int code, String msg, Object object) {
        MSLog.d(TAG, "code:" + code + ";msg:" + msg + ";object:" + object);
        // The detail argument joins msg and object with a semicolon, so a msg of "expired" with a
        // null object becomes "expired;null".
        this.this$0.this$0.onLoginFail(this.this$0.val$loginType, code, msg, msg + ";" + object, this.this$0.val$callBack);
    }
}
