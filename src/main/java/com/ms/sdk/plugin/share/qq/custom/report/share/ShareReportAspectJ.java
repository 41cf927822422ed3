/*
 * Wraps the execution of every method annotated with ShareReport. It reads the annotation from the
 * method signature, sends its four values through DlogReport, then runs the method and returns its
 * result unchanged.
 */
package com.ms.sdk.plugin.share.qq.custom.report.share;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.share.qq.custom.report.DlogReport;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class ShareReportAspectJ {
    private static final String TAG = "d5g-BindReportAspectJ";

    @Pointcut("execution(@com.ms.sdk.plugin.share.qq.custom.report.share.ShareReport * *(..))")
    public void executionNormalReport() {
    }

    @Around("executionNormalReport()")
    public Object report(ProceedingJoinPoint point) throws Throwable {
        MSLog.i(TAG, "report: ");
        ShareReport normalReport = ((MethodSignature) point.getSignature()).getMethod().getAnnotation(ShareReport.class);
        // Without a readable annotation the method still runs, just without a report.
        if (normalReport == null) {
            MSLog.w(TAG, "report: normalReport为空???");
            return point.proceed();
        }
        MSLog.i(TAG, "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
        //发送函数上报部署
        DlogReport.report(normalReport.eventId(),
                normalReport.eventParam(), normalReport.eventParamValue(),
                normalReport.extraStr());

        // The report is sent before this call, so it goes out even if the method then throws;
        // proceed rethrows that exception.
        return point.proceed();
    }
}
