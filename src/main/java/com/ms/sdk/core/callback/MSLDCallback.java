/*
 * Generic result callback: success brings a message and a typed result, and failure brings a code,
 * a message and an untyped payload.
 */
package com.ms.sdk.core.callback;

public interface MSLDCallback<T> {
    public void onSuccess(String msg, T result);

    public void onFail(int errCode, String errMsg, Object result);
}
