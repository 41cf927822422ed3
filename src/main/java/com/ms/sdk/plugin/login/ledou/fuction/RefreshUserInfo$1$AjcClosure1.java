/*
 * Holds the captured onFailure arguments for the SdkLogReport aspect. run unpacks them in the
 * caller's order (callback, code, message, extra object, join point) and invokes the failure
 * handling body.
 */
package com.ms.sdk.plugin.login.ledou.fuction;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RefreshUserInfo$1$AjcClosure1 extends AroundClosure {
  public  RefreshUserInfo$1$AjcClosure1(Object[] args) {
        super(args);
    }

  @Override
  public  Object run(Object[] args) {
        Object[] state = this.state;
        RefreshUserInfo$1.onFailure_aroundBody0( (RefreshUserInfo$1) state[0], Conversions.intValue( state[1]),  (String) state[2],  state[3],  (JoinPoint) state[4]);
        return null;
    }
}
