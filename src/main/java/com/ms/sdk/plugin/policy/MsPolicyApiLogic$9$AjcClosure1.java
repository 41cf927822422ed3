/*
 * AspectJ around closure that resumes MsPolicyApiLogic$9.onSuccess for SdkLogReportAspectJ. Its
 * state holds the callback, message, payload and join point, in the order built in onSuccess.
 */
package com.ms.sdk.plugin.policy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MsPolicyApiLogic$9$AjcClosure1 extends AroundClosure
{
    public MsPolicyApiLogic$9$AjcClosure1(final Object[] state) {
        super(state);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        MsPolicyApiLogic$9.onSuccess_aroundBody0((MsPolicyApiLogic$9)state[0], (String)state[1], state[2], (JoinPoint)state[3]);
        return null;
    }
}
