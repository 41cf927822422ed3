/*
 * Presenter for the authentication tips dialog. It shows the task's message and, once the user
 * acknowledges it, reports the task back to the caller's callback as a failure.
 */
package com.ms.sdk.plugin.policy.function.AuthenticationTips;

import android.content.Context;

import com.ms.sdk.plugin.policy.bean.PolicyTask;

public class AuthenticationPresenter implements IAuthenticationTipsContract.IJuvenilesTipsPresenter {
    private static final String TAG = "d5g-policy-AuthenticationPresenter";

    private Context context;
    private IAuthenticationTipsContract.IJuvenilesTipsView mView;

    private PolicyTask task;

    public static int GET_IT = 1000;


    public AuthenticationPresenter(Context context, IAuthenticationTipsContract.IJuvenilesTipsView view, PolicyTask task) {
        this.context = context;
        this.mView = view;
        this.task = task;
        // The presenter registers itself here, so the view's button handler works as soon as it is
        // built.
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.setDesc(task.getMsg());
    }

    @Override
    public void getIt() {
        // Forwards the task's own code, message and data to onFail, so the task needs a callback
        // set.
        task.getCallBack().onFail(task.getCode(), task.getMsg(), task.getData());
        mView.dismissSelf();
    }
}
