/*
 * Stores the this, msg, data and JoinPoint of a MsPayHelper$2.onSuccess call in state, and when
 * run is called it invokes onSuccess_aroundBody0 with them and returns null.
 */
package com.ms.sdk.plugin.payment.logic.pay;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MsPayHelper$2$AjcClosure1 extends AroundClosure {
  public MsPayHelper$2$AjcClosure1(Object[] state) {
    super(state);
  }
  
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    MsPayHelper$2.onSuccess_aroundBody0((MsPayHelper$2)state[0], (String)state[1], state[2], (JoinPoint)state[3]);
    return null;
  }
}
