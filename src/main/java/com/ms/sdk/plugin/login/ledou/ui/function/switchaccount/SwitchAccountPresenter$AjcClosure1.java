/*
 * Holds the presenter, report info and join point for one userCountsReport call, and when the
 * report aspect runs the closure it unpacks those three slots in that order and forwards them to
 * the empty report body.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.switchaccount;

import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SwitchAccountPresenter$AjcClosure1 extends AroundClosure {
    public SwitchAccountPresenter$AjcClosure1(Object[] argv) {
        super(argv);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        SwitchAccountPresenter.userCountsReportBody((SwitchAccountPresenter) state[0], (NormalInfo) state[1], (JoinPoint) state[2]);
        return null;
    }
}
