/*
 * Defines the view/presenter contract for the first protocol dialog. The presenter builds the
 * styled protocol text and pushes it through setProtocol. It uses getTVContext to resolve the span
 * style and calls gotoProtocolAggregationDialog when the link range is tapped.
 */
package com.ms.sdk.plugin.protocol.dialog.agree;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.ms.sdk.plugin.protocol.dialog.base.IMsBasePresenter;
import com.ms.sdk.plugin.protocol.dialog.base.IMsBaseView;

public interface IProtocolContract {
    interface ProtocolView extends IMsBaseView<ProtocolPresenter> {
        void showLoadingBar();
        void closeLoadingBar();
        /**
         * 提示错误信息.
         */
        void showTips(String tips);

        void setProtocol(SpannableStringBuilder content);

        /**
         * 获取协议阅读框上下文
         */
        Context getTVContext();

        /**
         * 跳转到聚合页面
         */
        void gotoProtocolAggregationDialog();
    }

    /**
     * Adds nothing beyond IMsBasePresenter; ProtocolDialog only ever calls start on it.
     */
    interface ProtocolPresenter extends IMsBasePresenter {

    }
}
