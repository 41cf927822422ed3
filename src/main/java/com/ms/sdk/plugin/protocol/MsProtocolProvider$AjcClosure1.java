/*
 * Carries the saved arguments of one showConfirmProtocol call so the surrounding report aspect can
 * run the real body later. run ignores its parameter, unpacks this.state in the order provider,
 * context, uri, callback, join point, and returns null because the body is void.
 */
package com.ms.sdk.plugin.protocol;

import android.content.Context;
import android.net.Uri;

import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MsProtocolProvider$AjcClosure1 extends AroundClosure {
    public MsProtocolProvider$AjcClosure1(Object[] args) {
        super(args);
        
    }
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = (Object[]) this.state;
        MsProtocolProvider.showConfirmProtocol_aroundBody0((MsProtocolProvider) state[0], (Context) state[1], (Uri) state[2], (SDKRouterCallBack) state[3], (JoinPoint)state[4]);
        return null;
    }
}
