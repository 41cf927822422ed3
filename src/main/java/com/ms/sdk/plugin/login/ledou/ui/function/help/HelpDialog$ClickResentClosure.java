/*
 * Wraps the clickResent body so the report aspect can run it; the state array holds the dialog at
 * index 0 and the join point at index 1.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.help;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HelpDialog$ClickResentClosure extends AroundClosure
{
    @Override
    public Object run(Object args[])
    {
        Object[] obj = this.state;
        HelpDialog.clickResentBody((HelpDialog)obj[0], (JoinPoint)obj[1]);
        // Returns null because the wrapped body is void.
        return null;
    }

    public HelpDialog$ClickResentClosure(Object aobj[])
    {
        super(aobj);
    }
}
