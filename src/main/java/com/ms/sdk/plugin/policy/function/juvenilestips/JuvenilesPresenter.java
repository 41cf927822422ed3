/*
 * Presenter for the tips dialog. The constructor registers it with the view through setPresenter.
 * When the user acknowledges, getIt reports GET_IT to the listener and then closes the view.
 */
package com.ms.sdk.plugin.policy.function.juvenilestips;

import android.content.Context;

public class JuvenilesPresenter implements IJuvenilesTipsContract.IJuvenilesTipsPresenter {

    public static int GET_IT = 1000;
    private IJuvenilesTipsContract.IJuvenilesTipsView mView;
    private Context context;
    private JuvenelesListener listener;
    private static final String TAG = "d5g-policy-JuvenilesPresenter";

    public JuvenilesPresenter(Context context, IJuvenilesTipsContract.IJuvenilesTipsView mView, JuvenelesListener listener) {
        this.context = context;
        this.mView = mView;
        this.listener = listener;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    public interface JuvenelesListener {
        void onClick(int index);
    }

    @Override
    public void getIt() {
        // The listener is notified first, so it runs while the dialog is still showing; the
        // dismissal follows.
        listener.onClick(GET_IT);
        mView.dismissSelf();
    }
}
