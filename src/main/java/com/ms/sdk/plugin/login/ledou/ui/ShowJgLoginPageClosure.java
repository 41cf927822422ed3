/*
 * Holds the receiver, context, callback and join point captured by MsLoginUILogic.showJgLoginPage
 * and, when the report aspect runs it, passes them to showJgLoginPageBody.
 */
package com.ms.sdk.plugin.login.ledou.ui;

import android.content.Context;

import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowJgLoginPageClosure extends AroundClosure {
    public ShowJgLoginPageClosure(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args parameter is ignored and null is returned; the casts rely on the state order
        // fixed in showJgLoginPage.
        MsLoginUILogic.showJgLoginPageBody((MsLoginUILogic) state[0], (Context) state[1], (SDKRouterCallBack) state[2], (JoinPoint) state[3]);
        return null;
    }
}
