/*
 * Presenter for the more-login-ways dialog; it only registers itself with its view. start does
 * nothing, and the dialog builds its login buttons itself through MorewayManager.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.moreway;

public class MorePresenter implements IMoreContract.IMorePresenter {

    private static final String TAG = "d5g-login-ui-MorePresenter";

    private IMoreContract.IMoreView iView;

    public MorePresenter(IMoreContract.IMoreView iView) {
        this.iView = iView;
        iView.setPresenter(this);
    }

    @Override
    public void start() {

    }
}
