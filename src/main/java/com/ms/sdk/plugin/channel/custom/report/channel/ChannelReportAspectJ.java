/*
 * Intercepts every method carrying ChannelReport, reads the annotation from the reflected method,
 * and sends a fixed dlog event for the logout and switch-account cases before running the method.
 * Whatever the case, the intercepted method runs once and its return value or exception passes
 * through unchanged. Reporting happens before proceed, so the event is sent even when the method
 * then throws.
 */
package com.ms.sdk.plugin.channel.custom.report.channel;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.channel.custom.report.DlogReport;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class ChannelReportAspectJ {
    private final static String TAG = "MS-SDK:" + ChannelReportAspectJ.class.getSimpleName();

    /**
     * Matches execution of any method, in any type, with any arguments, that is annotated with
     * ChannelReport.
     */
    @Pointcut("execution(@ChannelReport * *(..))")
    public void executionLoginReport() {
    }

    @Around("executionLoginReport()")
    public Object report(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        MSLog.i(TAG, "reportLoginRequest: ");
        MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
        Method method = methodSignature.getMethod();
        ChannelReport channelReport = method.getAnnotation(ChannelReport.class);
        // Falls back to running the method unreported when the reflected method has no annotation.
        if (channelReport == null) {
            MSLog.w(TAG, "reportLoginRequest: loginReport为空???");
            return proceedingJoinPoint.proceed();
        }

        String eventId = channelReport.eventId();

        if ("logout".equals(eventId)) {
            MSLog.d(TAG, "调用了渠道登出接口，进行数据上报");
            // Only the event id and parameter are sent; the empty value and extra strings are
            // dropped by DlogReport.
            DlogReport.report("mssdk_channel_login", "channel_logout_call", "", "");
            return proceedingJoinPoint.proceed();
        }

        if ("switchAccount".equals(eventId)) {
            // the first argument of the annotated switch callback is the switch result
            boolean loginResult = (Boolean) proceedingJoinPoint.getArgs()[0];
            MSLog.d(TAG, "调用了渠道用户切换功能，用户切换" + (loginResult ? "成功" : "失败") + "，进行数据上报");
            DlogReport.report("mssdk_channel_login", "channel_switch_cb", loginResult ? "success" : "failed", "");
            return proceedingJoinPoint.proceed();
        }


        // Any other eventId, including the empty default, runs the method without reporting.
        return proceedingJoinPoint.proceed();
    }
}
