/*
 * Replays a MsPayHelper$2.onFail call: state holds this, the boxed code, msg, errorData and the
 * JoinPoint, and run unboxes the code with Conversions.intValue before calling onFail_aroundBody2.
 */
package com.ms.sdk.plugin.payment.logic.pay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MsPayHelper$2$AjcClosure3 extends AroundClosure {
  public MsPayHelper$2$AjcClosure3(Object[] state) {
    super(state);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    MsPayHelper$2.onFail_aroundBody2((MsPayHelper$2)state[0], Conversions.intValue(state[1]), (String)state[2], state[3], (JoinPoint)state[4]);
    return null;
  }
}
