/*
 * Pairs a tips view that can close itself with a presenter whose one action is the user
 * acknowledging the tip.
 */
package com.ms.sdk.plugin.policy.function.juvenilestips;

import com.ms.sdk.plugin.policy.function.IMsBasePresenter;
import com.ms.sdk.plugin.policy.function.IMsBaseView;

public interface IJuvenilesTipsContract {

    interface IJuvenilesTipsView extends IMsBaseView<IJuvenilesTipsPresenter> {
        void dismissSelf();
    }

    interface IJuvenilesTipsPresenter extends IMsBasePresenter {
        void getIt();
    }
}
