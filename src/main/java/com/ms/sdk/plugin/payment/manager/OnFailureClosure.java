/*
 * Closure handed to the report aspect for onFailure. run ignores its arguments and unpacks the
 * state array in the fixed order callback, code, message, data, join point, which must match the
 * array ProductManagerCallback builds.
 */
package com.ms.sdk.plugin.payment.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class OnFailureClosure extends AroundClosure {
    public OnFailureClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ProductManagerCallback.onFailureBody((ProductManagerCallback)state[0], Conversions.intValue(state[1]), (String)state[2], state[3], (JoinPoint)state[4]);
        return null;
    }
}
