/*
 * AroundClosure that the logging aspect runs to carry out the onSuccess body: it unpacks the saved
 * state array (callback, message, data, join point) and returns null because the body is void.
 */
package com.ms.sdk.plugin.policy.manager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimeCountManager$2$AjcClosure1 extends AroundClosure {
    public TimeCountManager$2$AjcClosure1(Object[] args) {
        super(args);
    }


    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        TimeCountManager$2.onSuccess_aroundBody0((TimeCountManager$2)state[0],(String)state[1],state[2],(JoinPoint)state[3]);
        return null;
    }


}
