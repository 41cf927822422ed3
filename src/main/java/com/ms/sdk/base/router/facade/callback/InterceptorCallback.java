/*
 * Callback an interceptor uses to pass a Postcard on to the next step or to stop with an
 * exception.
 */
package com.ms.sdk.base.router.facade.callback;

import com.ms.sdk.base.router.facade.Postcard;

public interface InterceptorCallback {
    /**
     * 继续流程
     */
    void onContinue(Postcard postcard);

    /**
     * 中断流程
     * @param exception
     */
    void onInterrupt(Throwable exception);
}
