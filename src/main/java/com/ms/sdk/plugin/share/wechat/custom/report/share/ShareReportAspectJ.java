/*
 * Around advice for every method annotated with ShareReport. It reads the annotation from the
 * reflected method and reports its four values through DlogReport. It then runs the original
 * method and returns its result unchanged.
 */
package com.ms.sdk.plugin.share.wechat.custom.report.share;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.share.wechat.custom.report.DlogReport;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 切面对象
 */

@Aspect
public class ShareReportAspectJ {

    private static final String TAG = "d5g-BindReportAspectJ";

    @Pointcut("execution(@ShareReport * *(..))")
    public void executionNormalReport() {
    }

    @Around("executionNormalReport()")
    public Object report(ProceedingJoinPoint joinPoint) throws Throwable {
        MSLog.i(TAG, "report: ");

        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        ShareReport shareReport = methodSignature.getMethod().getAnnotation(ShareReport.class);
        // If no annotation is found on the reflected method, the call still goes ahead, just
        // without a report.
        if (shareReport == null) {
            MSLog.w(TAG, "report: normalReport为空???");
            return joinPoint.proceed();
        }

        MSLog.i(TAG, "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
        // The report is sent before proceed, so it goes out even if the annotated method then
        // throws.
        DlogReport.report(shareReport.eventId(), shareReport.eventParam(), shareReport.eventParamValue(), shareReport.extraStr());
        //还是继续执行被切面的函数
        return joinPoint.proceed();
    }
}
