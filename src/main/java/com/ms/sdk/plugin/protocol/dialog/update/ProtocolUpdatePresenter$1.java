/*
 * Handles the result of the update-agreement request that ProtocolUpdatePresenter.start issues,
 * passing each outcome through the ProtocolReport aspect before acting on it. onSuccess and
 * onFailure each pack code, msg and the payload into an AspectJ join point and hand it to a static
 * advice method. That method reads the ProtocolReport annotation on the called method, sends a
 * DlogReport event and then runs the matching body method. The bodies close the presenter's
 * loading bar and then show the new agreement text, finish as up to date, or pass a failure to the
 * presenter's router callback. All state shared with the presenter is read through this$0, whose
 * iView and mCallback the presenter's constructor sets.
 */
package com.ms.sdk.plugin.protocol.dialog.update;

import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.protocol.data.AgreementBean;
import com.ms.sdk.plugin.protocol.data.AgreementUtil;
import com.ms.sdk.plugin.protocol.report.DlogReport;
import com.ms.sdk.plugin.protocol.report.normal.ProtocolInfo;
import com.ms.sdk.plugin.protocol.report.normal.ProtocolReport;
import com.ms.sdk.plugin.protocol.report.normal.ProtocolReportAspectJ;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ProtocolUpdatePresenter$1 extends MsRequestCallback<AgreementBean> {
    /**
     * Static join point descriptors, built once in the static initializer; the advice finds the
     * ProtocolReport annotation through the method signature they carry.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * The enclosing presenter, the only route both bodies have to the view and the router
     * callback.
     */
    final /* synthetic */ ProtocolUpdatePresenter this$0;

    static {
        // Must run before any callback fires, because onSuccess and onFailure pass these
        // descriptors to Factory.makeJP.
        ajc$preClinit();
    }

    // Join point metadata used by the woven report advice
    private static void ajc$preClinit() {
        Factory factory = new Factory("ProtocolUpdatePresenter.java", ProtocolUpdatePresenter$1.class);
        // The signature strings give the declaring type, parameter types and parameter names, so
        // they must match onSuccess and onFailure as declared for the annotation lookup to find
        // the method.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.protocol.dialog.update.ProtocolUpdatePresenter$1", "int:java.lang.String:com.ms.sdk.plugin.protocol.data.AgreementBean", "code:msg:agreement", "", "void"), 52);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.protocol.dialog.update.ProtocolUpdatePresenter$1", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 68);
    }

    ProtocolUpdatePresenter$1(ProtocolUpdatePresenter presenter) {
        this.this$0 = presenter;
    }

    @Override
    @ProtocolReport(
            eventId = "mssdk_protocol",
            eventParam = "show_protocol_update_result",
            eventParamValue = "success"
    )
    public void onSuccess(int code, String msg, AgreementBean agreement) {
        // The code is boxed so that the args array reads [code, msg, agreement]; the advice
        // indexes it by position.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{Conversions.intObject(code), msg, agreement});
        onSuccess_aroundBody1$advice(this, code, msg, agreement, joinPoint, ProtocolReportAspectJ.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    @Override
    @ProtocolReport(
            eventId = "mssdk_protocol",
            eventParam = "show_protocol_update_result",
            eventParamValue = "fail"
    )
    public void onFailure(int code, String msg, Object object) {
        // Same positional layout as onSuccess, with the raw failure object in the third slot.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{Conversions.intObject(code), msg, object});
        onFailure_aroundBody3$advice(this, code, msg, object, joinPoint, ProtocolReportAspectJ.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    // Reports the annotated event, then runs the original onFailure body
    private static final Object onFailure_aroundBody3$advice(ProtocolUpdatePresenter$1 callback, int code, String msg, Object object, JoinPoint point, ProtocolReportAspectJ aspect, ProceedingJoinPoint proceedingPoint) {
        MSLog.i("d5g-protocol-ProtocolReportAspectJ", "report: ");
        ProtocolReport protocolReport = (ProtocolReport)((MethodSignature)proceedingPoint.getSignature()).getMethod().getAnnotation(ProtocolReport.class);
        String extraStr = null;
        if (protocolReport == null) {
            MSLog.w("d5g-protocol-ProtocolReportAspectJ", "report: protocolReport为空");
            onFailure_aroundBody2(callback, code, msg, object, proceedingPoint);
            return null;
        } else {
            Object[] args = proceedingPoint.getArgs();

            try {
                // The annotation on onFailure has eventId mssdk_protocol, so this branch is not
                // taken here; it expects a ProtocolInfo as the first argument.
                if (protocolReport.eventId().equalsIgnoreCase("other")) {
                    ProtocolInfo protocolInfo = (ProtocolInfo)args[0];
                    DlogReport.report(protocolInfo.eventId, protocolInfo.eventParam, protocolInfo.eventParamValue, protocolInfo.eventExtValue);
                    onFailure_aroundBody2(callback, code, msg, object, proceedingPoint);
                    return null;
                }

                // onFailure is annotated show_protocol_update_result with value fail, so it takes
                // this branch and builds its extra string from the arguments.
                if (protocolReport.eventParam().equalsIgnoreCase("show_protocol_update_result") || protocolReport.eventParam().equalsIgnoreCase("get_protocol_update_result")) {
                    if (protocolReport.eventParamValue().equalsIgnoreCase("success")) {
                        AgreementBean bean = (AgreementBean)args[2];
                        if (TextUtils.isEmpty(bean.getContent())) {
                            extraStr = "This is the latest version";
                        }
                    } else if (protocolReport.eventParamValue().equalsIgnoreCase("fail")) {
                        // Joins code, message and payload with commas. For example, code 500, msg
                        // timeout and a null object give 500,timeout,null.
                        extraStr = (Integer)args[0] + "," + (String)args[1] + "," + args[2];
                        MSLog.d("d5g-protocol-ProtocolReportAspectJ", "report result : " + extraStr);
                    }

                    DlogReport.report(protocolReport.eventId(), protocolReport.eventParam(), protocolReport.eventParamValue(), extraStr);
                    onFailure_aroundBody2(callback, code, msg, object, proceedingPoint);
                    return null;
                }
            } catch (Exception e) {
                // Any exception in the branches above, such as a failed cast or a null bean, is
                // logged here and falls through to the generic report below.
                MSLog.w("d5g-protocol-ProtocolReportAspectJ", " fail : " + e);
            }

            // Generic path: reports the annotation's own eventParamValue and extraStr instead of a
            // computed string, then runs the body.
            DlogReport.report(protocolReport.eventId(), protocolReport.eventParam(), protocolReport.eventParamValue(), protocolReport.extraStr());
            onFailure_aroundBody2(callback, code, msg, object, proceedingPoint);
            return null;
        }
    }

    // Reports the annotated event, then runs the original onSuccess body
    private static final Object onSuccess_aroundBody1$advice(ProtocolUpdatePresenter$1 callback, int code, String msg, AgreementBean agreement, JoinPoint point, ProtocolReportAspectJ aspect, ProceedingJoinPoint proceedingPoint) {
        MSLog.i("d5g-protocol-ProtocolReportAspectJ", "report: ");
        ProtocolReport protocolReport = (ProtocolReport)((MethodSignature)proceedingPoint.getSignature()).getMethod().getAnnotation(ProtocolReport.class);
        // Stays null unless a result branch assigns it; for a success with non-empty content
        // DlogReport receives null as the extra value.
        String extraStr = null;
        if (protocolReport == null) {
            MSLog.w("d5g-protocol-ProtocolReportAspectJ", "report: protocolReport为空");
            onSuccess_aroundBody0(callback, code, msg, agreement, proceedingPoint);
            return null;
        } else {
            Object[] args = proceedingPoint.getArgs();

            try {
                if (protocolReport.eventId().equalsIgnoreCase("other")) {
                    ProtocolInfo protocolInfo = (ProtocolInfo)args[0];
                    DlogReport.report(protocolInfo.eventId, protocolInfo.eventParam, protocolInfo.eventParamValue, protocolInfo.eventExtValue);
                    onSuccess_aroundBody0(callback, code, msg, agreement, proceedingPoint);
                    return null;
                }

                if (protocolReport.eventParam().equalsIgnoreCase("show_protocol_update_result") || protocolReport.eventParam().equalsIgnoreCase("get_protocol_update_result")) {
                    if (protocolReport.eventParamValue().equalsIgnoreCase("success")) {
                        AgreementBean bean = (AgreementBean)args[2];
                        // An empty content string marks the up-to-date case, the same test
                        // onSuccess_aroundBody0 makes, so the report carries the text the router
                        // callback receives.
                        if (TextUtils.isEmpty(bean.getContent())) {
                            extraStr = "This is the latest version";
                        }
                    } else if (protocolReport.eventParamValue().equalsIgnoreCase("fail")) {
                        extraStr = (Integer)args[0] + "," + (String)args[1] + "," + args[2];
                        MSLog.d("d5g-protocol-ProtocolReportAspectJ", "report result : " + extraStr);
                    }

                    // The report is sent before the body runs, so the event goes out before the
                    // dialog is shown or the router callback fires.
                    DlogReport.report(protocolReport.eventId(), protocolReport.eventParam(), protocolReport.eventParamValue(), extraStr);
                    onSuccess_aroundBody0(callback, code, msg, agreement, proceedingPoint);
                    return null;
                }
            } catch (Exception e) {
                MSLog.w("d5g-protocol-ProtocolReportAspectJ", " fail : " + e);
            }

            DlogReport.report(protocolReport.eventId(), protocolReport.eventParam(), protocolReport.eventParamValue(), protocolReport.extraStr());
            onSuccess_aroundBody0(callback, code, msg, agreement, proceedingPoint);
            return null;
        }
    }

    private static final void onSuccess_aroundBody0(ProtocolUpdatePresenter$1 callback, int code, String msg, AgreementBean agreement, JoinPoint point) {
        // Runs before the branch, so the loading bar that start showed is closed whichever way the
        // content test goes.
        callback.this$0.iView.closeLoadingBar();
        MSLog.d("ProtocolUpdatePresenter", msg);
        // With no newer agreement, the stored version is advanced through saveLatestVersion(4) and
        // control passes to the router callback without showing the dialog.
        if (TextUtils.isEmpty(agreement.getContent())) {          //协议为空，最新版本，自动调用下一步
            AgreementUtil.saveLatestVersion(4);
            // mCallback may be null; in that case the up-to-date outcome ends after the version is
            // saved.
            if (callback.this$0.mCallback != null) {
                callback.this$0.mCallback.onSuccess("This is the latest version", (Object)null);
            }
        } else {
            // The content is handed to the view first, so showDialog displays the new text.
            callback.this$0.iView.setProtocol(agreement.getContent());
            callback.this$0.iView.showDialog();
        }

    }

    private static final void onFailure_aroundBody2(ProtocolUpdatePresenter$1 callback, int code, String msg, Object object, JoinPoint point) {
        callback.this$0.iView.closeLoadingBar();
        MSLog.d("ProtocolUpdatePresenter", msg);
        // Every failure is mapped to the fixed code -11002 and the localized
        // ms_sdk_protocol_net_error message, with the raw failure object passed on; the incoming
        // code and msg are only logged.
        if (callback.this$0.mCallback != null) {
            callback.this$0.mCallback.onFail(-11002, ResourceToolsUtils.getString("ms_sdk_protocol_net_error"), object);
        }

    }
}
