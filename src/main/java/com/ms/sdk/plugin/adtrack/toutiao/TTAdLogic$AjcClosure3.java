/*
 * Around-closure for TTAdLogic.register: run reads the login method and boxed success flag,
 * unboxes the flag with Conversions.booleanValue, calls register_aroundBody2 and returns null.
 */
package com.ms.sdk.plugin.adtrack.toutiao;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TTAdLogic$AjcClosure3 extends AroundClosure { 
    public TTAdLogic$AjcClosure3(Object[] args) { 
        super(args); 
    } 

    @Override
    public Object run(Object[] args) { 
        Object[] state = this.state; 
        TTAdLogic.register_aroundBody2((String) state[0], Conversions.booleanValue(state[1]), (JoinPoint) state[2]);
        return null; 
    } 
}
