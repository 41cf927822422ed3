package com.ms.sdk.plugin.policy.function.AuthenticationTips;

import com.ms.sdk.plugin.policy.function.IMsBasePresenter;
import com.ms.sdk.plugin.policy.function.IMsBaseView;

/**
 * Pairs the tips dialog's view, which shows a message and closes itself, with a presenter whose
 * getIt handles the user's acknowledgement.
 */
public interface IAuthenticationTipsContract {

    interface IJuvenilesTipsView extends IMsBaseView<IJuvenilesTipsPresenter> {
        void setDesc(String notice);
        void dismissSelf();
    }

    interface IJuvenilesTipsPresenter extends IMsBasePresenter {
        void getIt();
    }

}
