/*
 * Defines the view and presenter pair for the verification-code screen. The presenter takes the
 * entered code or a resend request. It answers through the view's methods for the loading bar,
 * tips, clearing input and the countdown, and for moving the task flow back, forward or to its
 * end.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.verification;

import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBasePresenter;
import com.ms.sdk.plugin.login.ledou.ui.base.IMsBaseView;

/**
 * 验证码界面契约类
 */
public interface IVerificationContract {
    interface IVerificationView extends IMsBaseView<IVerificationPresenter> {

        //显示进度条
        void showLoadingBar();

        //关闭进度条
        void closeLoadingBar();

        //显示消息提示
        void showTips(String msg);

        //关闭对话框
        void closeDialog();

        //清除输入的验证码
        void cleanCode();

        //task 整个 流程已经完毕，通过assembler关闭流程
        void finish(NormalTask task);

        //开始倒计时
        void updateCountDown();

        //返回上一级
        void returnToLast(NormalTask task);

        //显示下一个对话框
        void showNextDialog(NormalTask task);

    }

    interface IVerificationPresenter extends IMsBasePresenter {


        //重新发送验证码
        void reSendCode(NormalTask task);

        //调用服务器验证验证码是否正确
        void checkCode(String code);

    }


}
