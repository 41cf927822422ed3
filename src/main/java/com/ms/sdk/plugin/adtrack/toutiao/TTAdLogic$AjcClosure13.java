/*
 * Around-closure for TTAdLogic.customEvent: run reads the action type, JSON extra and join point
 * from the stored state by position, calls customEvent_aroundBody12 and returns null.
 */
package com.ms.sdk.plugin.adtrack.toutiao;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.json.JSONObject;

public class TTAdLogic$AjcClosure13 extends AroundClosure { 
    public TTAdLogic$AjcClosure13(Object[] args) { 
        super(args); 
    } 

    @Override
    public Object run(Object[] args) { 
        Object[] state = this.state; 
        TTAdLogic.customEvent_aroundBody12((String) state[0], (JSONObject) state[1], (JoinPoint) state[2]);
        return null; 
    } 
}
