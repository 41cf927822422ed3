package com.ms.sdk.plugin.dlog.callback;

/**
 * Data log interface class
 */
public interface DlogCallBack<T> {
    /**
     * The data log is printed successfully
     * @param message
     * @param t
     */
    public void onSuccess(String message, T t);

    /**
     * Data logging failed
     * @param code
     * @param message
     * @param t
     */
    public void onFail(int code, String message, Object t);
}
