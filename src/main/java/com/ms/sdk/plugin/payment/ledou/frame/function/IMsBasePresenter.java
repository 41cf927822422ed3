/*
 * Presenter entry point that receives the handler results are reported to.
 */
package com.ms.sdk.plugin.payment.ledou.frame.function;

import com.ms.sdk.plugin.payment.ledou.utilities.plugin.PluginResultHandler;

public interface IMsBasePresenter {
    void start(PluginResultHandler handler);
}
