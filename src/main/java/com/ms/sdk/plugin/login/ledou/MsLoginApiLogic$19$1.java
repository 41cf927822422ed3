/*
 * Relays the result of credential verification to the callback held by the enclosing
 * MsLoginApiLogic$19, passing success and failure arguments through unchanged.
 */
package com.ms.sdk.plugin.login.ledou;

import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

class MsLoginApiLogic$19$1 extends MsAccountCallback<MsLoginResultBean> {
    /**
     * The enclosing callback, whose callBack field receives the results.
     */
    final MsLoginApiLogic$19 outer;

    MsLoginApiLogic$19$1(MsLoginApiLogic$19 outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(int code, String msg, MsLoginResultBean msLoginResultBean) {
        outer.callBack.onSuccess(code, msg, msLoginResultBean);
    }

    @Override
    public void onFailure(int code, String msg, Object o) {
        outer.callBack.onFailure(code, msg, o);
    }
}
