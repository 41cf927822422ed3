/*
 * Loads one protocol's content for the aggregated protocol view and hands it over as text. start()
 * passes the task id straight to ProtocolEngine as the protocol type. The view's loading bar is
 * shown before the request and closed when it succeeds or fails, and a failure also shows a long
 * toast with the network-error string.
 */
package com.ms.sdk.plugin.protocol.dialog.all;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.protocol.data.AgreementBean;
import com.ms.sdk.plugin.protocol.data.ProtocolEngine;
import com.ms.sdk.utils.ToastUtils;

public class ProtocolAggregationPresenter implements IProtocolAggregationContract.ProtocolAggregationPresenter {

    public static final String TAG = "ProtocolAggregationPresenter";
    private IProtocolAggregationContract.ProtocolAggregationView iView;
    private int taskId;

    public ProtocolAggregationPresenter(
            IProtocolAggregationContract.ProtocolAggregationView iView, int taskId) {
        // The view receives this presenter before iView and taskId are assigned, so setPresenter
        // must not call start(), or the request would run with a null view and a zero id.
        iView.setPresenter(this);
        this.iView = iView;
        this.taskId = taskId;
    }

    @Override
    public void start() {
        //初始化任务
        seletProtocol(taskId);
    }

    @Override
    public void seletProtocol(int protocolType) {
        iView.showLoadingBar();
        ProtocolEngine.get().getProtocol(protocolType, new MsRequestCallback<AgreementBean>() {
            @Override
            public void onSuccess(int i, String s, AgreementBean agreementBean) {
                // The bar is closed first in both branches, so it is cleared however the request
                // ends; the message s is only logged.
                iView.closeLoadingBar();
                MSLog.d(TAG, s);
                iView.setProtocol(agreementBean.getContent());
            }

            @Override
            public void onFailure(int i, String s, Object o) {
                iView.closeLoadingBar();
                MSLog.d(TAG, s);
                ToastUtils.showLong(ResourceToolsUtils.getString("ms_sdk_protocol_net_error"));
            }
        });
    }

}
