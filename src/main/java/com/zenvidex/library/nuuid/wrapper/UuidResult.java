/*
 * Carries one fetch outcome together with the callback to answer: the two-argument constructor
 * gives state 0 with a uuid, and buildFailed turns a result into state 1 with a message.
 */
package com.zenvidex.library.nuuid.wrapper;

import com.zenvidex.library.nuuid.UuidCallback;

/**
 * 任务结果，state: 0 成功，1 失败
 */
public class UuidResult {

    public int state;
    public String message;
    public String uuid;
    public UuidCallback callback;

    public UuidResult() {
    }

    public UuidResult(String uuid, UuidCallback callback) {
        this.state = 0;
        this.uuid = uuid;
        this.callback = callback;
    }

    /**
     * Changes and returns this same instance, so it can be chained on new UuidResult(); any uuid
     * already set is left as it was.
     */
    public UuidResult buildFailed(String message, UuidCallback callback) {
        this.state = 1;
        this.message = message;
        this.callback = callback;
        return this;
    }
}
