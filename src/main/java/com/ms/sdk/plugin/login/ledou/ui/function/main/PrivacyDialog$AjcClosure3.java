/*
 * AspectJ around-closure for PrivacyDialog.showPrivateAgreementDialog. When the reporting aspect
 * proceeds, run takes the dialog and join point out of its state and calls the method's real body,
 * which shows the loading bar.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.main;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivacyDialog$AjcClosure3  extends AroundClosure {


    public PrivacyDialog$AjcClosure3 ( Object[] state ) {
        super( state );
    }
    public Object run( Object[] args ) {
        Object[] state = (Object[]) this.state;
        // state[0] is the dialog and state[1] is the join point, in the same order as the array
        // built in showPrivateAgreementDialog.
        PrivacyDialog shadow$_this = (PrivacyDialog) state[0];
        PrivacyDialog.showPrivateAgreementDialog_aroundBody2(  shadow$_this, (JoinPoint) state[1]);
        return null;
    }
}
