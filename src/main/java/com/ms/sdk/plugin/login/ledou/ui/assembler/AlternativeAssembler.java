/*
 * Assembles the phone-binding choice flow: an options dialog chained to a verification-code
 * dialog, both pointing back to this assembler. finish turns the task's final code into a result
 * for the "phoneBindLimit" handler that bindPhone registered. It also fires three tracking events
 * through NormalReportAspectJ. Each report method builds a JoinPoint from a static part created in
 * the class initializer and hands the aspect a closure whose run calls an empty static body.
 */
package com.ms.sdk.plugin.login.ledou.ui.assembler;

import android.content.Context;

import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.bean.AlternativeBean;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReport;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReportAspectJ;
import com.ms.sdk.plugin.login.ledou.ui.base.BaseAssembler;
import com.ms.sdk.plugin.login.ledou.ui.function.alternative.AlternativeDialog;
import com.ms.sdk.plugin.login.ledou.ui.function.verification.VerificationDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AlternativeAssembler extends BaseAssembler<NormalTask> {

    /**
     * Supplies the phone, player id and time that init copies into the starting task.
     */
    private AlternativeBean bean;

    private Context mContext;
    private static final String TAG = "d5g-" + AlternativeAssembler.class.getSimpleName();

    /**
     * Created once in the static block and reused for every report call on any instance.
     */
    private static JoinPoint.StaticPart retrieveOldAccountPart;
    private static JoinPoint.StaticPart bindPhoneAlternativePolicyPart;
    private static JoinPoint.StaticPart policyPhoneBindWaysPart;

    static {
        Factory factory = new Factory("AlternativeAssembler.java", AlternativeAssembler.class);
        retrieveOldAccountPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "retrieveOldAccount",
                "com.ms.sdk.plugin.login.ledou.ui.assembler.AlternativeAssembler", "", "", "", "void"), 73);
        bindPhoneAlternativePolicyPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "bindPhoneAlternativePolicy",
                "com.ms.sdk.plugin.login.ledou.ui.assembler.AlternativeAssembler", "", "", "", "void"), 98);
        policyPhoneBindWaysPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "policyPhoneBindWays",
                "com.ms.sdk.plugin.login.ledou.ui.assembler.AlternativeAssembler", "", "", "", "void"), 102);
    }


    public AlternativeAssembler(Context context, AlternativeBean bean) {

        mContext = context;
        this.bean = bean;
    }

    @Override
    public void init() {

        // The seeded task is the only data passed to the options dialog.
        NormalTask arg = new NormalTask();

        arg.setPhone(bean.getPhone());
        arg.setPlayerId(bean.getPid());
        arg.setLoginTime(bean.getTime());

        AlternativeDialog alternativeDialog = new AlternativeDialog(mContext);

        VerificationDialog verificationDialog = new VerificationDialog(mContext);

        //选项弹窗挂 -》 验证码弹窗
        alternativeDialog.setNextDialog(verificationDialog);
        //验证码弹窗回到-》 选项弹窗
        verificationDialog.setLastDialog(alternativeDialog);

        // Both dialogs get this assembler, so finish can be reached from either step of the chain.
        alternativeDialog.setAssembler(this);
        verificationDialog.setAssembler(this);

        alternativeDialog.beginTask(arg);
        // The "selectPID_show" event is recorded after the options dialog has been started.
        bindPhoneAlternativePolicy();



    }

    @Override
    public void finish(NormalTask arg) {


        // Code 0 is the cancel case: it sends -13001 "cancel", which bindPhone's handler routes to
        // onFail. The three checks are independent, and any other code does nothing.
        if (arg.getCode() == 0) {
            //取消绑定
            OneTimeResultCallbackMap.get("phoneBindLimit").onFinish(new PluginResultBean(-13001, "cancel", null));
        }
        // Forwards 4100 with the task's message, which bindPhone treats as success without a
        // broadcast, then records the result event.
        if (arg.getCode() == 4100) {
            //选择两个手机的其中一个后，广播返回
            OneTimeResultCallbackMap.get("phoneBindLimit").onFinish(new PluginResultBean(arg.getCode(), arg.getMessage(), null));
            policyPhoneBindWays();
        }
        // Code 1 records both the retrieve and result events but sends nothing to the
        // "phoneBindLimit" handler.
        if (1 == arg.getCode()) {
            //旧账号绑定新手机后
            retrieveOldAccount();
            policyPhoneBindWays();
        }
    }


    // The report methods hand their (empty) body to NormalReportAspectJ, which records the event.
    @NormalReport(eventId = "mssdk_phoneBind", eventParam = "phoneBind_selectPID_result", eventParamValue = "retrieve")
    private void retrieveOldAccount() {
        try {
            JoinPoint point = Factory.makeJP(retrieveOldAccountPart, this, this);
            NormalReportAspectJ aspect = NormalReportAspectJ.aspectOf();
            Object[] closureArgs = {this, point};
            // The array order {this, point} must match the state[0] and state[1] casts in the
            // closure's run.
            aspect.report(new RetrieveOldAccountClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NormalReport(eventId = "mssdk_phoneBind", eventParam = "selectPID_show")
    private void bindPhoneAlternativePolicy() {
        try {
            JoinPoint point = Factory.makeJP(bindPhoneAlternativePolicyPart, this, this);
            NormalReportAspectJ aspect = NormalReportAspectJ.aspectOf();
            Object[] closureArgs = {this, point};
            aspect.report(new BindPhoneAlternativePolicyClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NormalReport(eventId = "mssdk_phoneBind", eventParam = "selectPID_result")
    private void policyPhoneBindWays() {
        try {
            JoinPoint point = Factory.makeJP(policyPhoneBindWaysPart, this, this);
            NormalReportAspectJ aspect = NormalReportAspectJ.aspectOf();
            Object[] closureArgs = {this, point};
            aspect.report(new PolicyPhoneBindWaysClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Called from the matching closure's run; these do nothing, so reporting never changes the
     * assembler's state.
     */
    static final void bindPhoneAlternativePolicyBody(AlternativeAssembler assembler, JoinPoint point) {
    }

    static final void policyPhoneBindWaysBody(AlternativeAssembler assembler, JoinPoint point) {
    }

    static final void retrieveOldAccountBody(AlternativeAssembler assembler, JoinPoint point) {
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
