/*
 * Contract between ProtocolAggregationDialog and its presenter. The dialog forwards tab taps to
 * seletProtocol with codes 1 to 3, and the presenter returns HTML through setProtocol for the
 * dialog's WebView.
 */
package com.ms.sdk.plugin.protocol.dialog.all;

import android.content.Context;

import com.ms.sdk.plugin.protocol.dialog.base.IMsBasePresenter;
import com.ms.sdk.plugin.protocol.dialog.base.IMsBaseView;

public interface IProtocolAggregationContract {
    interface ProtocolAggregationView extends IMsBaseView<ProtocolAggregationPresenter> {
        Context getContext();

        void showLoadingBar();
        void closeLoadingBar();
        /**
         * 提示错误信息.
         */
        void showTips(String tips);

        void setProtocol(String content);

    }

    interface ProtocolAggregationPresenter extends IMsBasePresenter {
        void seletProtocol(int tabCode);
    }
}
