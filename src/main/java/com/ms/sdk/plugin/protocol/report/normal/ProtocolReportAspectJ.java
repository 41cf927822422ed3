/*
 * Wraps every method annotated with @ProtocolReport so that calling it first sends a DlogReport
 * event and then runs the method body. The event fields come from the annotation itself. When
 * eventId is "other" they come instead from a ProtocolInfo first argument, and for the protocol
 * update result events they come from the method's arguments. The aspect is one shared instance
 * built when the class loads.
 */
package com.ms.sdk.plugin.protocol.report.normal;

import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.protocol.data.AgreementBean;
import com.ms.sdk.plugin.protocol.report.DlogReport;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

/**
 * @Description: 注解区切面
 */
@Aspect
public class ProtocolReportAspectJ {
    private static final String TAG = "d5g-protocol-ProtocolReportAspectJ";

    public static ProtocolReportAspectJ ajc$perSingletonInstance;
    /**
     * Holds whatever the static initializer caught if building the instance failed, so aspectOf
     * can attach it as the cause.
     */
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new ProtocolReportAspectJ();
    }

    public static ProtocolReportAspectJ aspectOf() {
        if (com.ms.sdk.plugin.protocol.report.normal.ProtocolReportAspectJ.ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.ms.sdk.plugin.protocol.report.normal.ProtocolReportAspectJ", ajc$initFailureCause);
        } else {
            return com.ms.sdk.plugin.protocol.report.normal.ProtocolReportAspectJ.ajc$perSingletonInstance;
        }
    }

    public static boolean hasAspect() {
        return com.ms.sdk.plugin.protocol.report.normal.ProtocolReportAspectJ.ajc$perSingletonInstance != null;
    }

    @Pointcut("execution(@ProtocolReport * *(..))")
    public void executionProtocolReport() {
    }

    @Around("executionProtocolReport()")
    public Object report(ProceedingJoinPoint joinPoint) throws Throwable {
        MSLog.i(TAG, "report: ");
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        //获得方法
        Method method = methodSignature.getMethod();
        //获得这个方法 设置在方法上的自定义注解
        ProtocolReport protocolReport = method.getAnnotation(ProtocolReport.class);
        // Without the annotation the method still runs, but no report is sent.
        if (protocolReport == null) {
            MSLog.w(TAG, "report: protocolReport为空");
            return joinPoint.proceed();
        }
        //获得方法参数
        Object[] args = joinPoint.getArgs();
        // Set just before proceed so that an exception from the woven method itself is rethrown by
        // the catch. Without it, that exception would be logged and followed by a second report
        // and a second call.
        boolean proceeded = false;
        try {
            //判断是不是OtherProtocol上报
            if (protocolReport.eventId().equalsIgnoreCase("other")) {
                ProtocolInfo protocolInfo = (ProtocolInfo) args[0];
                DlogReport.report(protocolInfo.eventId, protocolInfo.eventParam, protocolInfo.eventParamValue, protocolInfo.eventExtValue);
                proceeded = true;
                return joinPoint.proceed();
            }
            //对应 show&get_protocol_update_result 上报
            if (protocolReport.eventParam().equalsIgnoreCase("show_protocol_update_result")
                    || protocolReport.eventParam().equalsIgnoreCase("get_protocol_update_result") ) {
                // msg becomes extStr1. A failure expects (Integer code, String message, extra), so
                // 404, "timeout", null gives "404,timeout,null". A success whose AgreementBean has
                // non-empty content, or any other eventParamValue, leaves msg null, so DlogReport
                // drops extStr1.
                String  msg = null;
                if (protocolReport.eventParamValue().equalsIgnoreCase("success")) { //回调成功
                    AgreementBean agreementBean = (AgreementBean) args[2];
                    if (TextUtils.isEmpty(agreementBean.getContent())) { //当前已是最新协议版本
                        msg = "This is the latest version";
                    }
                } else if (protocolReport.eventParamValue().equalsIgnoreCase("fail")) { //回调失败
                    msg = ((Integer) args[0]).intValue() + "," + (String) args[1] + "," + args[2];
                    MSLog.d(TAG, "report result : " + msg);
                }
                //处理字符串 然后上报
                DlogReport.report(protocolReport.eventId(), protocolReport.eventParam(), protocolReport.eventParamValue(), msg);
                proceeded = true;
                return joinPoint.proceed();
            }

        } catch (Exception e) {
            // A bad cast or a missing argument before proceed lands here and falls through to the
            // plain annotation report below. Errors are not caught.
            if (proceeded) {
                throw e;
            }
            MSLog.w(TAG, " fail : " + e);
        }
        DlogReport.report(protocolReport.eventId(), protocolReport.eventParam(), protocolReport.eventParamValue(), protocolReport.extraStr());
        return joinPoint.proceed();
    }
}
