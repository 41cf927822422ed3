/*
 * After the user info refresh completes, fetches the current account through a synchronous router
 * action and forwards it to the enclosing object's callBack as success; if there is no account, it
 * reports failure with code -11001 and the msg and errorData captured at construction.
 */
package com.ms.sdk.plugin.login.ledou;

import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.login.ledou.fuction.RefreshUserInfo;

class MsLoginApiLogic$24$1 implements RefreshUserInfo.RefreshCallBack {

   final MsLoginApiLogic$24 this$1;

   final String val$msg;

   final Object val$errorData;

   MsLoginApiLogic$24$1(MsLoginApiLogic$24 outer, String msg, Object errorData) {
      this.this$1 = outer;
      this.val$msg = msg;
      this.val$errorData = errorData;
   }

   @Override
   public void processDone() {
      Object accountObj = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "login/getMSLDAccount", null);
      if (accountObj != null) {
         this.this$1.callBack.onSuccess("suc", accountObj);
      } else {
         this.this$1.callBack.onFail(-11001, this.val$msg, this.val$errorData);
      }
   }
}
