/*
 * Holds the HeartbeatUtil instance and join point built by finishSession, so SdkLogReportAspectJ
 * can run that method's body through run, which ignores its argument and returns null.
 */
package com.ms.sdk.plugin.mdata.heartbeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FinishSessionClosure extends AroundClosure {
    public FinishSessionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HeartbeatUtil.finishSession_aroundBody2((HeartbeatUtil) state[0], (JoinPoint) state[1]);
        return null;
    }
}
