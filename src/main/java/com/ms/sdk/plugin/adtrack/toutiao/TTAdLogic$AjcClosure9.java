/*
 * Around-closure for TTAdLogic.setUpdateLevel: run unboxes the level at index 0 with
 * Conversions.intValue, calls setUpdateLevel_aroundBody8 with the join point and returns null.
 */
package com.ms.sdk.plugin.adtrack.toutiao;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TTAdLogic$AjcClosure9 extends AroundClosure { 
    public TTAdLogic$AjcClosure9(Object[] args) { 
        super(args); 
    } 

    @Override
    public Object run(Object[] args) { 
        Object[] state = this.state; 
        TTAdLogic.setUpdateLevel_aroundBody8(Conversions.intValue(state[0]), (JoinPoint) state[1]);
        return null; 
    } 
}
