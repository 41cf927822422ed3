/*
 * Holds the HeartbeatUtil instance and join point built by startSession, so SdkLogReportAspectJ
 * can run that method's body through run, which ignores its argument and returns null.
 */
package com.ms.sdk.plugin.mdata.heartbeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartSessionClosure extends AroundClosure {
    public StartSessionClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HeartbeatUtil.startSession_aroundBody0((HeartbeatUtil) state[0], (JoinPoint) state[1]);
        return null;
    }
}
