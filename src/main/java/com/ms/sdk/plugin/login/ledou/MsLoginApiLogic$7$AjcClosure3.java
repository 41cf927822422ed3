/*
 * Around-closure that unpacks its stored state, in the order target, boxed code, message, object
 * and join point, and runs MsLoginApiLogic$7's plain onFailure body.
 */
package com.ms.sdk.plugin.login.ledou;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MsLoginApiLogic$7$AjcClosure3 extends AroundClosure {
   public MsLoginApiLogic$7$AjcClosure3(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // Only this.state is used; Conversions.intValue unboxes the stored code before the call.
      MsLoginApiLogic$7.onFailure_aroundBody2((MsLoginApiLogic$7)state[0], Conversions.intValue(state[1]), (String)state[2], state[3], (JoinPoint)state[4]);
      return null;
   }
}
