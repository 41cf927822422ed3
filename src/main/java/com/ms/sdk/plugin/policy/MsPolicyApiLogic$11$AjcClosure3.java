/*
 * AspectJ around closure that lets SdkLogReportAspectJ resume the body of
 * MsPolicyApiLogic$11.onFailure.
 */
package com.ms.sdk.plugin.policy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class MsPolicyApiLogic$11$AjcClosure3 extends AroundClosure
{
    public MsPolicyApiLogic$11$AjcClosure3(final Object[] state) {
        super(state);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        // Ignores its argument and reads the stored state. The indexes must match the array built
        // in onFailure: callback, boxed code, message, payload, join point.
        MsPolicyApiLogic$11.onFailure_aroundBody2((MsPolicyApiLogic$11)state[0], Conversions.intValue(state[1]), (String)state[2], state[3], (JoinPoint)state[4]);
        return null;
    }
}
