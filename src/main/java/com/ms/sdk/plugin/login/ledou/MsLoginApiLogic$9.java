/*
 * First stage of a guest login: success starts a credential check through the outer logic's data
 * layer, and a nested callback reports its result, while failure is reported at once as a "guest"
 * login failure.
 */
package com.ms.sdk.plugin.login.ledou;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.ledou.callback.IResultHandler;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

class MsLoginApiLogic$9 extends MsAccountCallback {
    final IResultHandler val$callback;
    final MsLoginApiLogic this$0;

    MsLoginApiLogic$9(MsLoginApiLogic msLoginApiLogic, IResultHandler iResultHandler) {
        this.this$0 = msLoginApiLogic;
        this.val$callback = iResultHandler;
    }

    @Override
    public void onSuccess(int code, String msg, Object object) {
        // The success payload is dropped; the handler is reached only through this$1 in the nested
        // callback.
        this.this$0.iDataLogic.verifyCredentials(new MsLoginApiLogic$9$1(this));
    }

    @Override
    public void onFailure(int code, String msg, Object object) {
        MSLog.d(TAG, "code:" + code + ";msg:" + msg + ";object:" + object);
        this.this$0.onLoginFail("guest", code, msg, msg + ";" + object, this.val$callback);
    }


}
