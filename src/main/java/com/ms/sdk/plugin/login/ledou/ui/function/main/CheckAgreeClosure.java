/*
 * Closure that the report aspect runs in place of checkAgree: it takes the dialog and join point
 * from its state array, calls MainDialog.doCheckAgree and returns null.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckAgreeClosure extends AroundClosure {
    public CheckAgreeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        MainDialog.doCheckAgree((MainDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
}
