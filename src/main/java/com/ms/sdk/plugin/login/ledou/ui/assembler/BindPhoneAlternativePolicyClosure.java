/*
 * Closure that the report aspect receives for bindPhoneAlternativePolicy. Its state holds the
 * assembler and the join point in that order, and run unpacks both to call the empty static body.
 */
package com.ms.sdk.plugin.login.ledou.ui.assembler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BindPhoneAlternativePolicyClosure extends AroundClosure {
    public BindPhoneAlternativePolicyClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = ((Object[]) this.state);
        AlternativeAssembler that = (AlternativeAssembler) state[0];
        JoinPoint thiz = (JoinPoint) state[1];
        AlternativeAssembler.bindPhoneAlternativePolicyBody(that, thiz);
        return null;
    }
}
