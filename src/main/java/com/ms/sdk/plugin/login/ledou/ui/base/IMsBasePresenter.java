/*
 * Presenter contract with a single start entry point.
 */
package com.ms.sdk.plugin.login.ledou.ui.base;

public interface IMsBasePresenter {
    void start();
}
