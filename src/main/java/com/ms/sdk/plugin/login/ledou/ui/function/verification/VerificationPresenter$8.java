/*
 * Callback for the phone-code login started by VerificationPresenter.phoneLogin. On success,
 * onSuccess wraps its arguments in a join point and a closure and passes them to
 * NormalReportAspectJ.report. The closure's run executes onSuccess_aroundBody0: close the loading
 * bar and dialog, set task code 1 and show the next dialog. On failure it closes the loading bar,
 * clears the entered code and shows the server message. It reads the presenter's package-private
 * mView and mTask directly.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.verification;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReport;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReportAspectJ;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 手机验证码登录回调
 */
class VerificationPresenter$8 extends MsAccountCallback {
    private static final String TAG = "d5g-VerificationPresenter";
    private static JoinPoint.StaticPart onSuccessStaticPart;
    final VerificationPresenter presenter;

    static {
        initStaticParts();
    }

    /**
     * Builds the static join-point description once: a method-execution of onSuccess with its
     * parameter types and names, reused by every call.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("VerificationPresenter.java", VerificationPresenter$8.class);
        onSuccessStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSuccess",
                        "com.ms.sdk.plugin.login.ledou.ui.function.verification.VerificationPresenter$8",
                        "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 318);
    }

    VerificationPresenter$8(VerificationPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    static final void onSuccess_aroundBody0(VerificationPresenter$8 callback, int code, String msg, Object object,
                                            JoinPoint joinPoint) {
        MSLog.d(TAG, "onSuccess code:" + code + " msg:" + object);
        callback.presenter.mView.closeLoadingBar();
        callback.presenter.mView.closeDialog();
        callback.presenter.mTask.setCode(1);
        callback.presenter.mView.showNextDialog(callback.presenter.mTask);
    }

    @Override
    @NormalReport(eventId = "PhoneNum_Success")
    public void onSuccess(int code, String msg, Object object) {
        try {
            // 通过上报切面执行登录成功逻辑
            JoinPoint joinPoint = Factory.makeJP(onSuccessStaticPart, this, this,
                    new Object[]{Conversions.intObject(code), msg, object});
            NormalReportAspectJ aspect = NormalReportAspectJ.aspectOf();
            // The order must match the casts in VerificationPresenter$8$AjcClosure1.run: this,
            // code, msg, object, joinPoint.
            Object[] state = {this, Conversions.intObject(code), msg, object, joinPoint};
            aspect.report(new VerificationPresenter$8$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onFailure(int code, String msg, Object object) {
        MSLog.e(TAG, "phonLogin=====onFailure=====> " + msg + "  msg: " + msg);
        presenter.mView.closeLoadingBar();
        presenter.mView.cleanCode();
        presenter.mView.showTips(msg);
    }

    /**
     * Rethrows any Throwable, checked ones included, without wrapping, through an unchecked cast
     * to a type parameter. The RuntimeException return type lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
