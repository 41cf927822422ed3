/*
 * Closure that the report aspect runs in place of showUserAgreementDialog: it unpacks the dialog
 * and join point, calls doShowUserAgreementDialog and returns null.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class UserAgreementClosure extends AroundClosure {
    public UserAgreementClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        MainDialog.doShowUserAgreementDialog((MainDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
