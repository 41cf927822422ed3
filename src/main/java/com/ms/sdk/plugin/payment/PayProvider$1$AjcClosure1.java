/*
 * AspectJ around-closure for PayProvider$1.onSuccess. When the SdkLogReportAspectJ advice
 * proceeds, it unpacks the saved state array and runs the real success body with the original
 * code, msg and data.
 */
package com.ms.sdk.plugin.payment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PayProvider$1$AjcClosure1 extends AroundClosure {
    public PayProvider$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order and casts must match the state array built in PayProvider$1.onSuccess:
        // this, boxed code, msg, data, join point.
        PayProvider$1.onSuccessBody((PayProvider$1) state[0], Conversions.intValue(state[1]), (String) state[2], state[3], (JoinPoint) state[4]);
        return null;
    }
}
