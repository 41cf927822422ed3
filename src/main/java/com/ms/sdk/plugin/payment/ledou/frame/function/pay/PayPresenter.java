/*
 * Relays the dialog's outcome to a PluginResultHandler, either OK with the chosen identifier or
 * CANCEL. start must run before next or cancel, since both use the stored handler.
 */
package com.ms.sdk.plugin.payment.ledou.frame.function.pay;

import com.ms.sdk.plugin.payment.ledou.utilities.plugin.PluginResult;
import com.ms.sdk.plugin.payment.ledou.utilities.plugin.PluginResultHandler;
import com.ms.sdk.plugin.payment.ledou.utilities.utils.BasicConfig;

public class PayPresenter implements IPayContract.IPayPresenter {

    private static final String TAG = "PayPresenter";
    private PluginResultHandler handler;

    private IPayContract.IPayView iView;

    public PayPresenter(IPayContract.IPayView iPayView) {
        this.iView = iPayView;
        this.iView.setPresenter(this);
    }

    @Override
    public void next(String identify) {
        // Stored under last_method_id so that the next PaymentListAdapter built preselects this
        // method if it is still offered.
        BasicConfig.putString("last_method_id", identify);
        handler.onHandlePluginResult(new PluginResult(PluginResult.Status.OK, identify));
    }

    @Override
    public void start(PluginResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void cancel() {
        handler.onHandlePluginResult(
                new PluginResult(
                        PluginResult.Status.CANCEL,
                        "cancel"
                )
        );
    }

}
