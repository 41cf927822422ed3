/*
 * Drives the bound-phone dialog. start formats the logged-in phone and sends it to the view.
 * tryToClose dismisses and finishes the task with code 0. changePhone does not act directly: it
 * builds a join point and a closure and passes them to NormalReportAspectJ.report, and running
 * that closure calls changePhoneBody, which moves the task to the next dialog. The static join
 * point must exist before any changePhone call, which the class initializer ensures.
 */
package com.ms.sdk.plugin.login.ledou.ui.function.bindstate;

import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReport;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReportAspectJ;
import com.ms.sdk.plugin.login.ledou.util.PhoneNumberFormatUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BindStatePresenter implements IBindStateContract.IBindStatePresenter {

    private static final String TAG = "d5g-BindStatePresenter";

    // static join point of changePhone, used by the report aspect
    private static JoinPoint.StaticPart ajc$tjp_0;

    private IBindStateContract.IBindStateView mView;

    private NormalTask mTask;

    static {
        // Built once at class load, so every changePhone call reuses the same static part.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("BindStatePresenter.java", BindStatePresenter.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "changePhone",
                        "com.ms.sdk.plugin.login.ledou.ui.function.bindstate.BindStatePresenter", "", "", "", "void"), 31);
    }

    public BindStatePresenter(IBindStateContract.IBindStateView view, NormalTask task) {
        mView = view;
        mTask = task;
        // Registers with the view at once, so the view's mPresenter is set as soon as this object
        // exists.
        view.setPresenter(this);
    }

    // original body of changePhone, run through the report aspect
    static final void changePhoneBody(BindStatePresenter presenter, JoinPoint joinPoint) {
        // The next dialog is started before this one is dismissed, with the same task.
        presenter.mView.showNextDialog(presenter.mTask);
        presenter.mView.dismissSelf();
    }

    @NormalReport(eventId = "mssdk_phoneChange", eventParam = "phoneChange_tap")
    @Override
    public void changePhone() {
        try {
            // A new join point per call, with this as both the executing object and the target.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            NormalReportAspectJ aspect = NormalReportAspectJ.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.report(new BindStatePresenter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow always throws, so this throw is never reached; any Throwable from the aspect
            // propagates as-is, checked or not, without wrapping.
            throw rethrow(throwable);
        }
    }

    @Override
    public void tryToClose() {
        mView.dismissSelf();
        // The code is set before finishTask so whoever receives the finished task sees it.
        mTask.setCode(0);
        mView.finishTask(mTask);
    }

    @Override
    public void start() {
        String phone = PhoneNumberFormatUtil.format(MsLoginApiLogic.getInstance().getMsLoginResultBean().getPhone());
        mView.setPhoneNumber(phone);
    }

    // rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged.
        throw (T) thrown;
    }
}
