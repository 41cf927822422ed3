/*
 * Presenter for the authentication display dialog: the constructor links itself to the view
 * through setPresenter, and back and close both just dismiss the view, so the two actions behave
 * the same; start does nothing.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.authentication;

public class AuthenticationShowPresenter implements IAuthenticationContract.IAuthenticationShowPresenter {

    private static final String TAG = "d5g-AuthenticationShowPresenter";
    private IAuthenticationContract.IAuthenticationShowView mView;

    public AuthenticationShowPresenter(IAuthenticationContract.IAuthenticationShowView mView) {
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void tryToClose() {
        mView.dismissSelf();
    }

    @Override
    public void tryToBack() {
        mView.dismissSelf();;
    }

    @Override
    public void start() {

    }
}
