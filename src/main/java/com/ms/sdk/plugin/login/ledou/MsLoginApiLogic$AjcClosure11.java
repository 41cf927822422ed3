/*
 * AspectJ around-closure for the jgLogin call: run unpacks the saved state, turns the boxed flag
 * back into a boolean and calls the login body directly.
 */
package com.ms.sdk.plugin.login.ledou;

import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MsLoginApiLogic$AjcClosure11 extends AroundClosure {
    public MsLoginApiLogic$AjcClosure11(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State order is fixed as logic, flag, string, callback, join point; any other order fails
        // with ClassCastException.
        MsLoginApiLogic.jgLogin_aroundBody10((MsLoginApiLogic) state[0], Conversions.booleanValue(state[1]), (String) state[2], (MsAccountCallback) state[3], (JoinPoint) state[4]);
        return null;
    }
}
