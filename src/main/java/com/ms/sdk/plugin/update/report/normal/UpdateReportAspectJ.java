/*
 * Around advice for every method annotated with UpdateReport. It reads the annotation from the
 * called method, sends one DlogReport event, then runs the method exactly once. For "update" or
 * "download" events whose value is "fail", the extra string is built from the method's first two
 * arguments, read as an int code and a String message. Other events send extraStr.
 */
package com.ms.sdk.plugin.update.report.normal;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.update.report.DlogReport;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

@Aspect
public class UpdateReportAspectJ {
    private static final String TAG = "d5g-policy-UpdateReportAspectJ";

    @Pointcut("execution(@UpdateReport * *(..))") //方法切入点
    public void executionPolicyReport() {
    }

    @Around("executionPolicyReport()")
    public Object report(ProceedingJoinPoint joinPoint) throws Throwable {
        MSLog.i(TAG, "report: ");
        //获取方法签名 -> 获取方法
        Method method = ((MethodSignature) joinPoint.getSignature()).getMethod();
        UpdateReport updateReport = method.getAnnotation(UpdateReport.class);
        //获取上报参数
        if (updateReport == null) {
            MSLog.w(TAG, "report: policyReport为空");
            // Without an annotation the method simply runs, and nothing is reported.
            return joinPoint.proceed();
        }
        Object[] args = joinPoint.getArgs();
        boolean proceeded = false;
        try {
            String callbackStr = "";
            if (updateReport.eventParam().equalsIgnoreCase("update") || updateReport.eventParam().equalsIgnoreCase("download")) {
                if (updateReport.eventParamValue().equalsIgnoreCase("fail")) {
                    // For example onFail(-22004, "下载出错", null) gives "code=-22004;msg=下载出错".
                    callbackStr = "code=" + (int) args[0] + ";msg=" + (String) args[1];
                    MSLog.d(TAG, "callback : " + callbackStr);
                }
                DlogReport.report(updateReport.eventId(), updateReport.eventParam(), updateReport.eventParamValue(), callbackStr);
                // Set before proceed, so an exception thrown by the advised method is rethrown.
                // Otherwise it would be caught as a report failure and the method would run a
                // second time.
                proceeded = true;
                return joinPoint.proceed();
            }
        } catch (Exception e) {
            if (proceeded) {
                throw e;
            }
            // An error while building the report falls through to the generic report below, which
            // uses extraStr, and the method still runs once.
            MSLog.w(TAG, " fail : " + e);
        }
        //上报自定义内容
        DlogReport.report(updateReport.eventId(), updateReport.eventParam(), updateReport.eventParamValue(), updateReport.extraStr());
        return joinPoint.proceed();
    }
}
