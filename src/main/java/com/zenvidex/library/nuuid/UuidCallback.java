/*
 * Receives the outcome of one UUID request: the value, or a failure message.
 */
package com.zenvidex.library.nuuid;

/**
 * UUID获取结果回调
 */
public interface UuidCallback {

    void onSuccess(String uuid);

    void onFailed(String message);
}
