/*
 * Ends the automatic login once credentials are checked: a verified result goes to the outer logic
 * as an "auto" success, a failure as an "auto" failure, both to the handler held by the enclosing
 * callback.
 */
package com.ms.sdk.plugin.login.ledou;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

class MsLoginApiLogic$8$1 extends MsAccountCallback<MsLoginResultBean> {
    final MsLoginApiLogic$8 this$1;

    MsLoginApiLogic$8$1(MsLoginApiLogic$8 msLoginApiLogic$8) {
        this.this$1 = msLoginApiLogic$8;
    }

    @Override
    public void onSuccess(int code, String msg, MsLoginResultBean object) {
        MSLog.d(TAG, "code:" + code + ";msg:" + msg + ";object:" + object);
        this.this$1.this$0.onLoginSuccess("auto", object, this.this$1.val$callback);
    }

    @Override
    public void onFailure(int code, String msg, Object object) {

        MSLog.d(TAG, "code:" + code + ";msg:" + msg + ";object:" + object);
        // The detail text joins message and object with a semicolon, so msg "timeout" with a null
        // object gives "timeout;null".
        this.this$1.this$0.onLoginFail("auto", code, msg, msg + ";" + object, this.this$1.val$callback);
    }
}
