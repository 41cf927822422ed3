/*
 * Carries the presenter and its join point so that the report aspect can run getVerification's
 * body through run.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.bindconfirmphone;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerificationAroundClosure extends AroundClosure {
    public VerificationAroundClosure(Object[] objArr) {
        super(objArr);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        // The state order must match the array built in getVerification, presenter first and join
        // point second; the argument array is not used, and null is returned because the method is
        // void.
        BindConfirmPhonePresenter.performGetVerification((BindConfirmPhonePresenter) objArr2[0], (JoinPoint) objArr2[1]);
        return null;
    }
}
