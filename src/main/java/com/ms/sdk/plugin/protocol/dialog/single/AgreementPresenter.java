/*
 * Maps a dialog's protocol code to a protocol type and loads that agreement's content into the
 * view. Code 8 requests type 2 and code 7 requests type 1. Any other code is only logged, with no
 * request and no loading bar. On success the content goes to setAgreement; on failure a long
 * network-error toast appears.
 */
package com.ms.sdk.plugin.protocol.dialog.single;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.protocol.data.AgreementBean;
import com.ms.sdk.plugin.protocol.data.ProtocolEngine;
import com.ms.sdk.utils.ToastUtils;

public class AgreementPresenter implements IAgreementContract.AgreementPresenter {

    private final String TAG = "protocol-AgreementPresenter";
    private IAgreementContract.AgreementView iView;
    private int taskId;

    public AgreementPresenter(
            IAgreementContract.AgreementView iView, int taskId) {
        iView.setPresenter(this);
        this.iView = iView;
        this.taskId = taskId;
    }

    @Override
    public void start() {
        //用户协议code(7)，隐私协议code(8)
        if (8 == taskId) {
            //隐私协议
            seletProtocol(2);
        } else if (7 == taskId) {
            //用户协议
            seletProtocol(1);
        } else {
            MSLog.d(TAG, "协议类型错误");
        }
    }

    public void seletProtocol(int protocolType) {

        iView.showLoadingBar();
        ProtocolEngine.get().getProtocol(protocolType, new MsRequestCallback<AgreementBean>() {
            @Override
            public void onSuccess(int i, String s, AgreementBean agreementBean) {

                // Closing the bar first in both branches clears it however the request ends; the
                // message s is only logged.
                iView.closeLoadingBar();
                MSLog.d(TAG, s);
                iView.setAgreement(agreementBean.getContent());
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
