/*
 * Reports a request result: the parsed bean on success, otherwise a ServerError.
 */
package com.ms.sdk.plugin.payment.ledou.utilities.internal;

public interface RequestCallback extends ProguardInteface{
    void onSuccess(Object bean);

    void onFail(ServerError error);
}
