/*
 * Around-closure for TTAdLogic.createRole: run reads the role name and join point from the stored
 * state by position, calls createRole_aroundBody10 and returns null.
 */
package com.ms.sdk.plugin.adtrack.toutiao;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TTAdLogic$AjcClosure11 extends AroundClosure { 
    public TTAdLogic$AjcClosure11(Object[] args) { 
        super(args); 
    } 

    @Override
    public Object run(Object[] args) { 
        Object[] state = this.state; 
        TTAdLogic.createRole_aroundBody10((String) state[0], (JoinPoint) state[1]);
        return null; 
    } 
}
