/*
 * Pairs the agreement view and presenter contracts: AgreementDialog implements the view, whose
 * getContext is met by Dialog, and presenters need only start().
 */
package com.ms.sdk.plugin.protocol.dialog.single;

import android.content.Context;

import com.ms.sdk.plugin.protocol.dialog.base.IMsBasePresenter;
import com.ms.sdk.plugin.protocol.dialog.base.IMsBaseView;

public interface IAgreementContract {
    interface AgreementView extends IMsBaseView<AgreementPresenter>{
        Context getContext();
        void showLoadingBar();
        void closeLoadingBar();
        void showTips(String msg);
        void setAgreement(String content);
    }
    interface AgreementPresenter extends IMsBasePresenter{
    }
}
