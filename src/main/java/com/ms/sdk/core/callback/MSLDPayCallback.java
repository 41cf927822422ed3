/*
 * Maps the String callback for payments onto three outcomes: any success calls onComplete,
 * ignoring msg and result. Failure code -15006 calls onCancel. Every other failure goes to the
 * two-argument onFail, dropping the result payload.
 */
package com.ms.sdk.core.callback;

public abstract class MSLDPayCallback implements MSLDCallback<String> {
    @Override
    public void onSuccess(String msg, String result) {
        onComplete();
    }

    @Override
    public void onFail(int errCode, String errMsg, Object result) {
        if (errCode == -15006) {
            onCancel();
        } else {
            onFail(errCode, errMsg);
        }
    }

    public abstract void onComplete();

    public abstract void onFail(int errCode, String errMsg);

    public abstract void onCancel();
}
