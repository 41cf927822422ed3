/*
 * Continues a third-party login once the token refresh call reports back. On success it asks
 * iDataLogic to verify credentials and hands over a MsLoginApiLogic$10$1, which reads this
 * object's login type and handler. On failure it reports straight to MsLoginApiLogic.onLoginFail.
 */
package com.ms.sdk.plugin.login.ledou;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.ledou.bean.RefreshTokenBean;
import com.ms.sdk.plugin.login.ledou.callback.IResultHandler;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

class MsLoginApiLogic$10 extends MsAccountCallback<RefreshTokenBean> {
    final IResultHandler val$callBack;
    final String val$loginType;
    final MsLoginApiLogic this$0;

    MsLoginApiLogic$10(MsLoginApiLogic msLoginApiLogic, String str, IResultHandler result) {
        this.this$0 = msLoginApiLogic;
        this.val$loginType = str;
        this.val$callBack = result;
    }

    @Override
    public void onSuccess(int code, String msg, RefreshTokenBean object) {
        MSLog.i(TAG, "thirdLogin onSuccess");
        // The refresh result bean is not read; only the fact of success moves the flow on to
        // verification.
        this.this$0.iDataLogic.verifyCredentials(new MsLoginApiLogic$10$1(this));
    }

    @Override
    public void onFailure(int code, String msg, Object object) {
        MSLog.d(TAG, "code:" + code + ";msg:" + msg + ";object:" + object);
        this.this$0.onLoginFail(this.val$loginType, code, msg, msg + ";" + object, this.val$callBack);
    }
}
