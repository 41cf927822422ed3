/*
 * AspectJ around-closure that lets the reporting aspect go on into MsLoginApiLogic$19's success
 * body; the state array holds, in order, the callback, boxed code, message, token bean and join
 * point.
 */
package com.ms.sdk.plugin.login.ledou;

import com.ms.sdk.plugin.login.ledou.bean.RefreshTokenBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

//AspectJ
public class MsLoginApiLogic$19$AjcClosure1 extends  AroundClosure {
    public MsLoginApiLogic$19$AjcClosure1(Object[] args) {
        super(args);
    }
   @Override
    public java.lang.Object run(Object[] args) {
        Object[] state = this.state;
        MsLoginApiLogic$19.onSuccessBody((MsLoginApiLogic$19) state[0], Conversions.intValue(state[1]), (String) state[2], (RefreshTokenBean) state[3], (JoinPoint) state[4]);
        return null;
    }
}
