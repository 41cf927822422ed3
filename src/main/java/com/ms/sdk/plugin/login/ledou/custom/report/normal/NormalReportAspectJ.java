/*
 * Around advice for methods carrying NormalReport: before the method runs, it sends one DlogReport
 * event. A NormalInfo passed as the first argument supplies the event; otherwise the annotation's
 * own values are sent. The wrapped method's result is returned unchanged and its exceptions pass
 * through.
 */
package com.ms.sdk.plugin.login.ledou.custom.report.normal;

import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.ledou.custom.report.DlogReport;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class NormalReportAspectJ {

    /**
     * Single static aspect instance; aspectOf hands it to woven call sites, and the advice keeps
     * no per-call state.
     */
    private static final NormalReportAspectJ ajc$perSingletonInstance = new NormalReportAspectJ();

    public static NormalReportAspectJ aspectOf() {
        return ajc$perSingletonInstance;
    }
    private static final String TAG = "d5g-BindReportAspectJ";

    @Around("executionNormalReport()")
    public Object report(ProceedingJoinPoint joinPoint) throws Throwable {
        MSLog.i(TAG, "report: ");

        // 获取自定定义注解需要, 需要的中间变量
        MethodSignature m = (MethodSignature) joinPoint.getSignature();
        // 获取方法上, 自定义的注解.
        NormalReport normalReport = m.getMethod().getAnnotation(NormalReport.class);
        // Reflection found no annotation on the resolved method: the method still runs, but
        // nothing is reported.
        if (normalReport == null) {
            MSLog.w(TAG, "report: normalReport为空???");
            return joinPoint.proceed();
        }

        // 获取参数
        Object[] args = joinPoint.getArgs();
        if (args.length == 0) {
            MSLog.i(TAG, "通用数据埋点,参数数量为0");
        } else {
            // Set only after a NormalInfo first argument is dealt with; an empty eventId counts as
            // handled, so nothing is sent for it.
            boolean handled = false;
            try {
                if (args[0] instanceof NormalInfo) {
                    NormalInfo info = (NormalInfo) args[0];
                    if (TextUtils.isEmpty(info.eventId)) {
                        MSLog.i(TAG, "通用数据埋点: eventId为空");
                        handled = true;
                    } else {
                        DlogReport.report(info.eventId, info.eventParam, info.eventParamValue, info.eventExtValue);
                        MSLog.i(TAG, "通用数据埋点 - 数据上报");
                        handled = true;
                    }
                }
            } catch (Exception e) {
                // A failure from DlogReport.report leaves handled false, so the annotation's
                // values are reported as a fallback.
                MSLog.w(TAG, "通用数据埋点, e：", e);
            }
            if (handled) {
                return joinPoint.proceed();
            }
        }

        // Reached with no arguments, a first argument that is not a NormalInfo, or a failed
        // NormalInfo report.
        MSLog.i(TAG, "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
        DlogReport.report(normalReport.eventId(), normalReport.eventParam(), normalReport.eventParamValue(), normalReport.extraStr());
        return joinPoint.proceed();
    }

    @Pointcut("execution(@NormalReport * *(..))")
    public void executionNormalReport() { }
}
