/*
 * Around-closure that unpacks its stored state, in the order target, boxed code, message, result
 * and join point, and runs MsLoginApiLogic$7's plain onSuccess body.
 */
package com.ms.sdk.plugin.login.ledou;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MsLoginApiLogic$7$AjcClosure1 extends AroundClosure {
   public MsLoginApiLogic$7$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // Reads this.state and ignores the args passed to run, so the state array must be built in
      // this exact order.
      MsLoginApiLogic$7.onSuccess_aroundBody0((MsLoginApiLogic$7)state[0], Conversions.intValue(state[1]), (String)state[2], state[3], (JoinPoint)state[4]);
      return null;
   }
}
