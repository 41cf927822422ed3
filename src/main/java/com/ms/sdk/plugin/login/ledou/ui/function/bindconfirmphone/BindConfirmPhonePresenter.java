/*
 * Presenter for the bind-confirm-phone dialog. start reads the phone number from the login result
 * and shows it formatted. getVerification is routed through the NormalReport aspect, which
 * receives a VerificationAroundClosure whose run calls performGetVerification to send the code
 * with the shared NormalTask. Close, back and the hotline call act directly on the view or the
 * dialer.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.bindconfirmphone;

import android.content.Context;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReport;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReportAspectJ;
import com.ms.sdk.plugin.login.ledou.util.PhoneNumberFormatUtil;
import com.ms.sdk.utils.PhoneUtils;
import com.ms.sdk.utils.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BindConfirmPhonePresenter implements IBindConfirmPhoneContract.IConfirmPhonePresenter {

    private static final String TAG = "d5g-AuthenticationPrese";
    /**
     * Package-visible, so the static performGetVerification can reach the view and the task
     * through its presenter argument.
     */
    IBindConfirmPhoneContract.IConfirmPhoneView mView;
    private Context mContext;
    NormalTask mTask;
    /**
     * Built once when the class loads and reused on every getVerification call as the static part
     * of its join point.
     */
    private static JoinPoint.StaticPart verificationJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BindConfirmPhonePresenter.java", BindConfirmPhonePresenter.class);
        verificationJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "getVerification", "com.ms.sdk.plugin.login.ledou.ui.function.bindconfirmphone.BindConfirmPhonePresenter", "", "", "", "void"), 41);
    }

    public BindConfirmPhonePresenter(Context mContext, IBindConfirmPhoneContract.IConfirmPhoneView mView, NormalTask mTask) {
        this.mContext = mContext;
        this.mView = mView;
        mView.setPresenter(this);
        this.mTask = mTask;
    }

    /**
     * This is the body of getVerification, run through VerificationAroundClosure. The dialog is
     * dismissed before the request, so a failure shows a toast and returns to the previous dialog.
     */
    static final void performGetVerification(BindConfirmPhonePresenter bindConfirmPhonePresenter, JoinPoint joinPoint) {
        bindConfirmPhonePresenter.mView.dismissSelf();
        // The request settings are written into the shared task, so the next or previous dialog
        // receives it with this code and the check_bind phone type already set.
        bindConfirmPhonePresenter.mTask.setCode(4097);
        bindConfirmPhonePresenter.mTask.setPhoneType("check_bind");
        MsLoginApiLogic.getInstance().sendVerificationCodeNeedToken(bindConfirmPhonePresenter.mTask, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String msg, Object extra) {
                MSLog.i(TAG, "onSuccess: ");
                bindConfirmPhonePresenter.mView.showNextDialog(bindConfirmPhonePresenter.mTask);
            }

            @Override
            public void onFailure(int code, String msg, Object extra) {
                MSLog.e(TAG, "onFail: ");
                ToastUtils.showLong(msg);
                bindConfirmPhonePresenter.mView.returnLastDialog(bindConfirmPhonePresenter.mTask);
            }
        });
    }

    @NormalReport(eventId="mssdk_phoneChange", eventParam="phoneChange_verSMS_tap")
    @Override
    public void getVerification() {
        try {
            // Rather than running the body here, the call builds a join point and a closure
            // holding this presenter and that join point, and hands them to the report aspect; the
            // verification request runs when the closure's run is invoked.
            NormalReportAspectJ aspectOf = NormalReportAspectJ.aspectOf();
            JoinPoint makeJP = Factory.makeJP(verificationJoinPoint, this, this);
            aspectOf.report(new VerificationAroundClosure(new Object[]{this, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void tryToClose() {
        // Closing ends the whole flow through finishTask, unlike back, which returns the task to
        // the previous dialog.
        mTask.setCode(0);
        mView.finishTask(mTask);
        mView.dismissSelf();
    }

    @Override
    public void tryToBack() {
        mView.returnLastDialog(mTask);
        mView.dismissSelf();
    }

    @Override
    public void call(String phone) {
        PhoneUtils.dial(phone);
    }

    @Override
    public void start() {
        // The login result must already be set on the singleton, since getPhone is called on it
        // directly; the formatted text goes to tvPhoneNumber, so the dialog's initView must have
        // run.
        String phone = MsLoginApiLogic.getInstance().getMsLoginResultBean().getPhone();
        mView.setPhoneNumber(PhoneNumberFormatUtil.format(phone));
    }

    // Rethrows any throwable from the advice without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
