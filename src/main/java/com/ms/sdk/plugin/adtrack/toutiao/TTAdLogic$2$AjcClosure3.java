/*
 * Around-closure for TTAdLogic$2.onFail: run reads the stored state by position (self, boxed code,
 * message, data, join point), unboxes the code with Conversions.intValue, calls onFail_aroundBody2
 * and returns null.
 */
package com.ms.sdk.plugin.adtrack.toutiao;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TTAdLogic$2$AjcClosure3 extends AroundClosure { 
    public TTAdLogic$2$AjcClosure3(Object[] args) { 
        super(args); 
    } 

    @Override
    public Object run(Object[] args) { 
        Object[] state = this.state; 
        TTAdLogic$2.onFail_aroundBody2((TTAdLogic$2) state[0], Conversions.intValue(state[1]), (String) state[2],
                state[3], (JoinPoint) state[4]);
        return null; 
    } 
}
