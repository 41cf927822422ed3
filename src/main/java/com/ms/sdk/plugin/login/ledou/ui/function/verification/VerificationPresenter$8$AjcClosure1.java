/*
 * AspectJ around-closure for one onSuccess call of VerificationPresenter$8. run unpacks state in
 * the order onSuccess packed it (callback, boxed code, message, payload, join point) and calls the
 * real success body, onSuccess_aroundBody0.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.verification;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VerificationPresenter$8$AjcClosure1 extends AroundClosure {
    public VerificationPresenter$8$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        VerificationPresenter$8.onSuccess_aroundBody0((VerificationPresenter$8) state[0], Conversions.intValue(state[1]), (String) state[2], state[3], (JoinPoint) state[4]);
        return null;
    }
}
