/*
 * AroundClosure for the onFail body: it unpacks the saved state, turns the boxed error code at
 * index 1 back into an int with Conversions.intValue, and returns null.
 */
package com.ms.sdk.plugin.policy.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TimeCountManager$2$AjcClosure3 extends AroundClosure {
    public TimeCountManager$2$AjcClosure3(Object[] args) {
        super(args);
    }


    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        TimeCountManager$2.onFail_aroundBody2((TimeCountManager$2)state[0],Conversions.intValue(state[1]),(String)state[2],state[3],(JoinPoint)state[4]);
        return null;
    }


}
