/*
 * AspectJ around-closure for the failure path of MsLoginApiLogic$19: run unboxes the code from the
 * state array and calls onFailureBody with the stored callback, message, data and join point.
 */
package com.ms.sdk.plugin.login.ledou;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

//AspectJ
public class MsLoginApiLogic$19$AjcClosure3 extends  AroundClosure {
    public MsLoginApiLogic$19$AjcClosure3(Object[] args) {
        super(args);
    }

   @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        MsLoginApiLogic$19.onFailureBody((MsLoginApiLogic$19) state[0], Conversions.intValue(state[1]), (String) state[2], state[3], (JoinPoint) state[4]);
        return null;
    }
}
