/*
 * Closure that the report aspect runs in place of uncheckAgree; it calls doUncheckAgree, whose
 * body is empty, so running it only finishes the reported call.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UncheckAgreeClosure extends AroundClosure {
    public UncheckAgreeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        MainDialog.doUncheckAgree((MainDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
