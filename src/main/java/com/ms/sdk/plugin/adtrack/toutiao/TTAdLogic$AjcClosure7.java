/*
 * Around-closure for TTAdLogic.purchase: run unboxes the amount with Conversions.floatValue and
 * the success flag with booleanValue, then calls purchase_aroundBody6 with the join point and
 * returns null.
 */
package com.ms.sdk.plugin.adtrack.toutiao;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TTAdLogic$AjcClosure7 extends AroundClosure { 
    public TTAdLogic$AjcClosure7(Object[] args) { 
        super(args); 
    } 

    @Override
    public Object run(Object[] args) { 
        Object[] state = this.state; 
        TTAdLogic.purchase_aroundBody6(Conversions.floatValue(state[0]), Conversions.booleanValue(state[1]),
                (JoinPoint) state[2]);
        return null; 
    } 
}
