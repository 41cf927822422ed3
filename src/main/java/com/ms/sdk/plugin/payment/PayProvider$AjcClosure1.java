/*
 * AspectJ around-closure for PayProvider.reportComsumed. When SdkLogReportAspectJ proceeds, it
 * unpacks the saved state and runs reportComsumedBody with the original context, uri, callback and
 * join point.
 */
package com.ms.sdk.plugin.payment;

import android.content.Context;
import android.net.Uri;

import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayProvider$AjcClosure1 extends AroundClosure {
    public PayProvider$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The indices and casts mirror the state array built in reportComsumed; keep both in step.
        PayProvider.reportComsumedBody((PayProvider) state[0], (Context) state[1], (Uri) state[2], (SDKRouterCallBack) state[3], (JoinPoint) state[4]);
        return null;
    }
}
