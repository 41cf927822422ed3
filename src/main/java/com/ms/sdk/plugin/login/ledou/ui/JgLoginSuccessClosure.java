/*
 * Holds the arguments saved by JgLoginCallback.onSuccess and, when the report aspect runs it,
 * passes them to onSuccessBody, converting the boxed code back to an int.
 */
package com.ms.sdk.plugin.login.ledou.ui;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class JgLoginSuccessClosure extends AroundClosure {
    public JgLoginSuccessClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args parameter is ignored; all values come from state, in the order onSuccess packed
        // them.
        JgLoginCallback.onSuccessBody((JgLoginCallback) state[0], Conversions.intValue(state[1]), (String) state[2], state[3], (JoinPoint) state[4]);
        return null;
    }
}
