/*
 * Around-closure for TTAdLogic.requestPermission: run reads activity, uri, callback and join point
 * from the stored state at indices 0 to 3, calls requestPermission_aroundBody14 with them and
 * returns null.
 */
package com.ms.sdk.plugin.adtrack.toutiao;

import android.app.Activity;
import android.net.Uri;

import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TTAdLogic$AjcClosure15 extends AroundClosure { 
    public TTAdLogic$AjcClosure15(Object[] args) { 
        super(args); 
    } 

    @Override
    public Object run(Object[] args) { 
        Object[] state = this.state; 
        TTAdLogic.requestPermission_aroundBody14((Activity) state[0], (Uri) state[1], (SDKRouterCallBack) state[2],
                (JoinPoint) state[3]);
        return null; 
    } 
}
