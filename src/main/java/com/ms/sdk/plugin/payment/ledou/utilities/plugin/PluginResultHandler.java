package com.ms.sdk.plugin.payment.ledou.utilities.plugin;

import com.ms.sdk.plugin.payment.ledou.utilities.internal.ProguardInteface;

/**
 * Description clients of PluginLauncher.launch method should implement this interface to get matched PluginResult
 */
public interface PluginResultHandler extends ProguardInteface {

    /**
     * Description For all cases(Succeeded deal with it or failed as the PluginResult.status_code defined) handle the result
     */
    void onHandlePluginResult(PluginResult result);
}
