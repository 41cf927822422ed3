/*
 * Carries the failure-callback state so the log-report aspect can run
 * OnlineConfigRequestCallback.onFailureBody through this closure.
 */
package com.ms.sdk.plugin.onlineconfig.logic;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnFailureClosure extends AroundClosure {

   public OnFailureClosure(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      // Indexes must match the array built in onFailure: callback, boxed code, message, payload,
      // join point.
      OnlineConfigRequestCallback.onFailureBody((OnlineConfigRequestCallback)state[0], Conversions.intValue(state[1]), (String)state[2], state[3], (JoinPoint)state[4]);
      return null;
   }
}
