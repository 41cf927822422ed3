/*
 * Closure that the report aspect runs in place of showChildPrivateAgreementDialog: it unpacks the
 * dialog and join point from its state array, calls doShowChildPrivateAgreementDialog and returns
 * null.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChildPrivateAgreementClosure extends AroundClosure {
    public ChildPrivateAgreementClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        MainDialog.doShowChildPrivateAgreementDialog((MainDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
