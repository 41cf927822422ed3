package com.ms.sdk.plugin.policy.function;

/**
 * The interface Ms base presenter.
 */
public interface IMsBasePresenter {
    /**
     * Start.
     */
    void start();
}
