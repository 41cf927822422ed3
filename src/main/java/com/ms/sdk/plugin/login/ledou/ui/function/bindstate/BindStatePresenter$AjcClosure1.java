/*
 * Lets the report aspect run the changePhone body as a closure that carries its own arguments.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.bindstate;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure that runs the body of BindStatePresenter.changePhone.
 */
public class BindStatePresenter$AjcClosure1 extends AroundClosure {

    public BindStatePresenter$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // The run argument is ignored; state holds the presenter at index 0 and its join point at
        // index 1, as BindStatePresenter.changePhone packs them.
        Object[] object=this.state;
        BindStatePresenter target = (BindStatePresenter) object[0];
        JoinPoint ajc$tjp_0 = (JoinPoint) object[1];
        BindStatePresenter.changePhoneBody(target,ajc$tjp_0);
        return null;
    }
}
