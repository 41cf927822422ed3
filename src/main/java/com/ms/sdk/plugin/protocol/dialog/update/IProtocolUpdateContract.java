/*
 * Defines the contract between the protocol-update dialog and its presenter. The presenter drives
 * the view by pushing HTML through setProtocol, toggling the loading bar, showing toasts and
 * opening or closing the dialog. The view sends user actions back as showProtocol, agree and
 * disagree, and also gives out its Context through getContext.
 */
package com.ms.sdk.plugin.protocol.dialog.update;

import android.content.Context;

import com.ms.sdk.plugin.protocol.dialog.base.IMsBasePresenter;
import com.ms.sdk.plugin.protocol.dialog.base.IMsBaseView;

/**
 * Pairs the two roles: ProtocolUpdateView is typed on protocolUpdatePresenter, so the presenter a
 * view receives through setPresenter has this interface.
 */
public interface IProtocolUpdateContract {

    /**
     * Description:   协议弹窗更新的View层
     */
    interface ProtocolUpdateView extends IMsBaseView<protocolUpdatePresenter>{

        /**
         * 展示弹窗
         */
        void showDialog();

        /**
         * 关闭弹窗
         */
        void closeDialog();

        /**
         * 设置协议内容
         * @param content
         */
        void setProtocol(String content);

        /**
         * 吐司弹窗
         * @param tipsText
         */
        void showTips(String tipsText);

        /**
         * 展示loading
         */
        void showLoadingBar();

        /**
         * 关闭loading
         */
        void closeLoadingBar();

        /**
         * 获取当前上下文
         * @return
         */
        Context getContext();
    }

    /**
     * Description:  协议弹窗更新的presenter层
     */
    interface protocolUpdatePresenter extends IMsBasePresenter{

        /**
         * 展示对应的协议，目前只分三种类型，仅供参考
         * 1：用户协议
         * 2：用户隐私
         * 3：儿童隐私
         * @param type
         */
        void showProtocol(int type);

        /**
         * 协议内容更新，系统协议有的同意与否
         */
        void agree();

        /**
         * 协议内容更新，系统协议有的同意与否
         */
        void disagree();

    }

}
