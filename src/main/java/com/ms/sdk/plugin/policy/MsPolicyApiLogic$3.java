/*
 * Turns the server's RemainderTime into the same map shape that getRemainTime builds from the
 * local timer, with the keys remainderPlayTime, limitStatus and describe. getRemainTime creates
 * the map and this callback fills it before passing it on.
 */
package com.ms.sdk.plugin.policy;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.policy.bean.RemainderTime;

import java.util.Map;

class MsPolicyApiLogic$3 implements SDKRouterCallBack<RemainderTime>
{
    final MsPolicyApiLogic this$0;
    final Map val$result;
    final SDKRouterCallBack val$callBack;

    MsPolicyApiLogic$3(final MsPolicyApiLogic logic, final Map result, final SDKRouterCallBack callBack) {
        this.this$0 = logic;
        this.val$result = result;
        this.val$callBack = callBack;
    }

    @Override
    public void onSuccess(final String s, final RemainderTime remainderTime) {
        try {
            // A null remainderTime throws here and ends in the catch below.
            this.val$result.put("remainderPlayTime", remainderTime.getRemainderTime());
            this.val$result.put("limitStatus", remainderTime.getForceTimeLimit());
            this.val$result.put("describe", remainderTime.getDescribe());
            this.val$callBack.onSuccess(s, this.val$result);
        }
        catch (Exception ex) {
            MSLog.d("d5g-policy-MsPolicyApiLogic", "getRemainPlayTime onFailure:" + ex.getMessage());
            // Any exception while filling the map or calling onSuccess becomes a failure with code
            // -11001 and the exception message.
            this.val$callBack.onFail(-11001, ex.getMessage(), null);
        }
    }
    
    @Override
    public void onFail(final int n, final String s, final Object o) {
        // Server failures are passed on unchanged.
        this.val$callBack.onFail(n, s, o);
    }
}
