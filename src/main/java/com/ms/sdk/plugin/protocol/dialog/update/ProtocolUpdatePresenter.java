/*
 * Drives the update-agreement dialog: it fetches the latest agreement, shows it if there is one,
 * and forwards the user's choice to the router callback taken from the task. The constructor
 * registers with the view and stores the view and the callback in package-visible fields.
 * ProtocolUpdatePresenter$1 reads those fields when the fetch completes, so start must be called
 * after construction. agree and disagree go through the same ProtocolReport advice as that
 * callback, each sending a DlogReport event built from its annotation before its body runs. Of the
 * two, only agree saves a version and notifies the router.
 */
package com.ms.sdk.plugin.protocol.dialog.update;

import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.protocol.MsProtocolLogic;
import com.ms.sdk.plugin.protocol.data.AgreementBean;
import com.ms.sdk.plugin.protocol.data.AgreementUtil;
import com.ms.sdk.plugin.protocol.data.ProtocolEngine;
import com.ms.sdk.plugin.protocol.dialog.base.NormalTask;
import com.ms.sdk.plugin.protocol.report.DlogReport;
import com.ms.sdk.plugin.protocol.report.normal.ProtocolInfo;
import com.ms.sdk.plugin.protocol.report.normal.ProtocolReport;
import com.ms.sdk.plugin.protocol.report.normal.ProtocolReportAspectJ;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * <p>Description: 版本更新协议弹窗逻辑处理类</p>
 */
public class ProtocolUpdatePresenter implements IProtocolUpdateContract.protocolUpdatePresenter {

    public static final String TAG = "ProtocolUpdatePresenter";
    /**
     * Join point descriptors for agree and disagree, created in the static initializer before
     * either method can run.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    /**
     * Read directly by ProtocolUpdatePresenter$1 to close the loading bar and show the dialog.
     */
    IProtocolUpdateContract.ProtocolUpdateView iView;
    /**
     * May be null; every use in this class and in ProtocolUpdatePresenter$1 checks it before
     * calling.
     */
    SDKRouterCallBack mCallback;

    static {
        ajc$preClinit();
    }

    // Join point metadata used by the woven report advice
    private static void ajc$preClinit() {
        Factory factory = new Factory("ProtocolUpdatePresenter.java", ProtocolUpdatePresenter.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "agree", "com.ms.sdk.plugin.protocol.dialog.update.ProtocolUpdatePresenter", "", "", "", "void"), 90);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "disagree", "com.ms.sdk.plugin.protocol.dialog.update.ProtocolUpdatePresenter", "", "", "", "void"), 100);
    }

    /**
     * 构造方法  从task中获取相应数据
     */
    public ProtocolUpdatePresenter(IProtocolUpdateContract.ProtocolUpdateView view, NormalTask task){
        // Links both ways: the view receives this presenter, and the presenter keeps the view for
        // the calls below.
        view.setPresenter(this);
        this.iView = view;
        this.mCallback = task.getCallBack();
    }

    @Override
    public void start() {
        // ProtocolUpdatePresenter$1 closes this loading bar in both its success and failure
        // bodies.
        iView.showLoadingBar();
        // Requests agreement type 4, the same value that agree and the up-to-date path pass to
        // saveLatestVersion.
        ProtocolEngine.get().getProtocol(4, new ProtocolUpdatePresenter$1(this));
    }

    /**
     * 显示协议方法
     * @param type 协议类型
     */
    @Override
    public void showProtocol(int type) {
        // The view supplies the context; the type is passed through unchanged.
        MsProtocolLogic.get().show(iView.getContext(),type);
    }

    /**
     * 点击同意按钮
     */
    @ProtocolReport(eventId = "mssdk_protocol",eventParam = "protocol_update_agree")
    @Override
    public void agree() {
        // No arguments are captured, so getArgs in the advice returns an empty array, which the
        // branches taken for this annotation never index.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
        agree_aroundBody1$advice(this, joinPoint, ProtocolReportAspectJ.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    /**
     * 点击丌同意按钮
     */
    @ProtocolReport(eventId = "mssdk_protocol",eventParam = "protocol_update_disagree")
    @Override
    public void disagree() {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
        disagree_aroundBody3$advice(this, joinPoint, ProtocolReportAspectJ.aspectOf(), (ProceedingJoinPoint)joinPoint);
    }

    // Reports the annotated event, then runs the original agree body
    private static final Object agree_aroundBody1$advice(ProtocolUpdatePresenter presenter, JoinPoint point, ProtocolReportAspectJ aspect, ProceedingJoinPoint proceedingPoint) {
        MSLog.i("d5g-protocol-ProtocolReportAspectJ", "report: ");
        ProtocolReport protocolReport = (ProtocolReport)((MethodSignature)proceedingPoint.getSignature()).getMethod().getAnnotation(ProtocolReport.class);
        String extraStr = null;
        if (protocolReport == null) {
            MSLog.w("d5g-protocol-ProtocolReportAspectJ", "report: protocolReport为空");
            agree_aroundBody0(presenter, proceedingPoint);
            return null;
        } else {
            Object[] args = proceedingPoint.getArgs();

            try {
                // agree and disagree both carry eventId mssdk_protocol, so neither takes this
                // branch.
                if (protocolReport.eventId().equalsIgnoreCase("other")) {
                    ProtocolInfo protocolInfo = (ProtocolInfo)args[0];
                    DlogReport.report(protocolInfo.eventId, protocolInfo.eventParam, protocolInfo.eventParamValue, protocolInfo.eventExtValue);
                    agree_aroundBody0(presenter, proceedingPoint);
                    return null;
                }

                // protocol_update_agree and protocol_update_disagree match neither result name, so
                // both methods skip this block and report through the generic path below.
                if (protocolReport.eventParam().equalsIgnoreCase("show_protocol_update_result") || protocolReport.eventParam().equalsIgnoreCase("get_protocol_update_result")) {
                    if (protocolReport.eventParamValue().equalsIgnoreCase("success")) {
                        AgreementBean bean = (AgreementBean)args[2];
                        if (TextUtils.isEmpty(bean.getContent())) {
                            extraStr = "This is the latest version";
                        }
                    } else if (protocolReport.eventParamValue().equalsIgnoreCase("fail")) {
                        extraStr = (Integer)args[0] + "," + (String)args[1] + "," + args[2];
                        MSLog.d("d5g-protocol-ProtocolReportAspectJ", "report result : " + extraStr);
                    }

                    DlogReport.report(protocolReport.eventId(), protocolReport.eventParam(), protocolReport.eventParamValue(), extraStr);
                    agree_aroundBody0(presenter, proceedingPoint);
                    return null;
                }
            } catch (Exception e) {
                MSLog.w("d5g-protocol-ProtocolReportAspectJ", " fail : " + e);
            }

            // The generic report sends the eventParamValue and extraStr held by the annotation;
            // agree and disagree do not set either of them.
            DlogReport.report(protocolReport.eventId(), protocolReport.eventParam(), protocolReport.eventParamValue(), protocolReport.extraStr());
            // The body runs only after the report call returns, so the router callback sees agree
            // after the event is sent.
            agree_aroundBody0(presenter, proceedingPoint);
            return null;
        }
    }

    // Reports the annotated event, then runs the original disagree body
    private static final Object disagree_aroundBody3$advice(ProtocolUpdatePresenter presenter, JoinPoint point, ProtocolReportAspectJ aspect, ProceedingJoinPoint proceedingPoint) {
        MSLog.i("d5g-protocol-ProtocolReportAspectJ", "report: ");
        // The annotation is looked up from the signature in ajc$tjp_1, so it is the disagree
        // annotation with eventParam protocol_update_disagree.
        ProtocolReport protocolReport = (ProtocolReport)((MethodSignature)proceedingPoint.getSignature()).getMethod().getAnnotation(ProtocolReport.class);
        String extraStr = null;
        if (protocolReport == null) {
            MSLog.w("d5g-protocol-ProtocolReportAspectJ", "report: protocolReport为空");
            disagree_aroundBody2(presenter, proceedingPoint);
            return null;
        } else {
            Object[] args = proceedingPoint.getArgs();

            try {
                if (protocolReport.eventId().equalsIgnoreCase("other")) {
                    ProtocolInfo protocolInfo = (ProtocolInfo)args[0];
                    DlogReport.report(protocolInfo.eventId, protocolInfo.eventParam, protocolInfo.eventParamValue, protocolInfo.eventExtValue);
                    disagree_aroundBody2(presenter, proceedingPoint);
                    return null;
                }

                if (protocolReport.eventParam().equalsIgnoreCase("show_protocol_update_result") || protocolReport.eventParam().equalsIgnoreCase("get_protocol_update_result")) {
                    if (protocolReport.eventParamValue().equalsIgnoreCase("success")) {
                        AgreementBean bean = (AgreementBean)args[2];
                        if (TextUtils.isEmpty(bean.getContent())) {
                            extraStr = "This is the latest version";
                        }
                    } else if (protocolReport.eventParamValue().equalsIgnoreCase("fail")) {
                        extraStr = (Integer)args[0] + "," + (String)args[1] + "," + args[2];
                        MSLog.d("d5g-protocol-ProtocolReportAspectJ", "report result : " + extraStr);
                    }

                    DlogReport.report(protocolReport.eventId(), protocolReport.eventParam(), protocolReport.eventParamValue(), extraStr);
                    disagree_aroundBody2(presenter, proceedingPoint);
                    return null;
                }
            } catch (Exception e) {
                MSLog.w("d5g-protocol-ProtocolReportAspectJ", " fail : " + e);
            }

            // Same generic report as agree, differing only in eventParam.
            DlogReport.report(protocolReport.eventId(), protocolReport.eventParam(), protocolReport.eventParamValue(), protocolReport.extraStr());
            disagree_aroundBody2(presenter, proceedingPoint);
            return null;
        }
    }

    private static final void agree_aroundBody0(ProtocolUpdatePresenter presenter, JoinPoint point) {
        // Version 4 is saved before the router is notified, so it is already stored when the next
        // step runs.
        AgreementUtil.saveLatestVersion(4);
        if(presenter.mCallback != null){
            // Reports success with the message agree and no payload.
            presenter.mCallback.onSuccess("agree",null);
        }
    }

    /**
     * The disagree event sent by the advice is its only effect; the router callback is not called.
     */
    private static final void disagree_aroundBody2(ProtocolUpdatePresenter presenter, JoinPoint point) {
    }
}
