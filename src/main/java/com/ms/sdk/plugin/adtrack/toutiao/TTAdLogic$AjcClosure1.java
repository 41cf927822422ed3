/*
 * Around-closure for TTAdLogic.init: run reads the context and join point from the stored state by
 * position, calls init_aroundBody0 and returns null.
 */
package com.ms.sdk.plugin.adtrack.toutiao;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TTAdLogic$AjcClosure1 extends AroundClosure { 
    public TTAdLogic$AjcClosure1(Object[] args) { 
        super(args); 
    } 

    @Override
    public Object run(Object[] args) { 
        Object[] state = this.state; 
        TTAdLogic.init_aroundBody0((Context) state[0], (JoinPoint) state[1]);
        return null; 
    } 
}
