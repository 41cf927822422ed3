/*
 * Inner login callback that forwards the final result to the enclosing object's val$callback and
 * then to CallBackUtil's global hooks, with no login reporting.
 */
package com.ms.sdk.plugin.login.ledou;

import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.util.CallBackUtil;

class MsLoginApiLogic$7$1 extends MsAccountCallback<MsLoginResultBean> {
   final MsLoginApiLogic$7 outer;

   MsLoginApiLogic$7$1(MsLoginApiLogic$7 outer) {
      this.outer = outer;
   }

   public void onSuccess(int code, String msg, MsLoginResultBean object) {
      // The caller sees the result before the global success hook, which is called without
      // checking val$needGlobalCallback.
      this.outer.val$callback.onSuccess(code, msg, object);
      CallBackUtil.onGlobalLoginSuccess(object);
   }

   public void onFailure(int code, String msg, Object object) {
      this.outer.val$callback.onFailure(code, msg, object);
      // Global failure notification is gated on the enclosing flag; the caller's callback is
      // always notified first.
      if(this.outer.val$needGlobalCallback) {
         CallBackUtil.onGlobalLoginFail(code, msg);
      }

   }
}
