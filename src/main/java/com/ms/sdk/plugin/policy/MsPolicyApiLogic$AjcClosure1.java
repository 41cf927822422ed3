/*
 * AspectJ around closure that resumes MsPolicyApiLogic.handleRemainTime for SdkLogReportAspectJ.
 * Its state holds the logic instance, the Context and the join point, in the order built by
 * handleRemainTime.
 */
package com.ms.sdk.plugin.policy;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MsPolicyApiLogic$AjcClosure1 extends AroundClosure
{
    public MsPolicyApiLogic$AjcClosure1(final Object[] state) {
        super(state);
    }
    
    public Object run(final Object[] array) {
        final Object[] state = this.state;
        MsPolicyApiLogic.handleRemainTime_aroundBody0((MsPolicyApiLogic)state[0], (Context)state[1], (JoinPoint)state[2]);
        return null;
    }
}
