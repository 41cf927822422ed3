/*
 * Router callback that refreshUserInfo uses after an authentication failure with code 111129;
 * whatever the refresh outcome, the caller's callback only ever receives a failure.
 */
package com.ms.sdk.plugin.policy;

import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

class MsPolicyApiLogic$11$1 implements SDKRouterCallBack
{
    final MsPolicyApiLogic$11 this$1;
    final int val$code;
    final String val$msg;
    final Object val$object;

    MsPolicyApiLogic$11$1(final MsPolicyApiLogic$11 outer, final int code, final String msg, final Object object) {
        this.this$1 = outer;
        this.val$code = code;
        this.val$msg = msg;
        this.val$object = object;
    }

    @Override
    public void onSuccess(final String s, final Object o) {
        // A successful refresh still passes on the original authentication failure: the code, msg
        // and object captured at construction, not the refresh result.
        this.this$1.val$callBack.onFail(this.val$code, this.val$msg, this.val$object);
    }

    @Override
    public void onFail(final int n, final String s, final Object o) {
        this.this$1.val$callBack.onFail(n, s, o);
    }
}
