/*
 * Ends a guest login once credentials are checked, reporting a verified result as a "guest"
 * success and any failure as a "guest" failure to the handler held by the enclosing callback.
 */
package com.ms.sdk.plugin.login.ledou;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

class MsLoginApiLogic$9$1 extends MsAccountCallback<MsLoginResultBean> {
    final MsLoginApiLogic$9 this$1;

    MsLoginApiLogic$9$1(MsLoginApiLogic$9 msLoginApiLogic$9) {
        this.this$1 = msLoginApiLogic$9;
    }

    @Override
    public void onSuccess(int code, String msg, MsLoginResultBean object) {
        MSLog.d(TAG, "code:" + code + ";msg:" + msg + ";object:" + object);
        this.this$1.this$0.onLoginSuccess("guest", object, this.this$1.val$callback);
    }

    @Override
    public void onFailure(int code, String msg, Object object) {
        MSLog.d(TAG, "code:" + code + ";msg:" + msg + ";object:" + object);
        // Both the log line and the failure detail use the message and object; the detail is built
        // as msg + ";" + object.
        this.this$1.this$0.onLoginFail("guest", code, msg, msg + ";" + object, this.this$1.val$callback);
    }
}
