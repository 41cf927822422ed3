/*
 * Around advice for methods carrying QQAuthReport: it logs the annotation's four values, sends
 * them to DlogReport, then runs the method and returns its result. Extra is taken from the call's
 * second argument instead of the annotation only for the mssdk_login and
 * qqAuthorization_qqCallback pair with value fail. Reporting always happens before the wrapped
 * call.
 */
package com.ms.sdk.plugin.login.ledou.custom.report.qq;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.ledou.custom.report.DlogReport;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class QQAuthReportAspectJ {

    /**
     * Single static aspect instance that aspectOf hands to woven call sites.
     */
    private static final QQAuthReportAspectJ ajc$perSingletonInstance = new QQAuthReportAspectJ();

    public static QQAuthReportAspectJ aspectOf() {
        return ajc$perSingletonInstance;
    }

    private static final String TAG = "d5g-QQAuthReportAspectJ ";
    private static final String EVENT_LOGIN = "mssdk_login";
    private static final String EVENT_PARAM_AUTH_CALLBACK = "qqAuthorization_qqCallback";

    @Around("executionQQAuthReport()")
    public Object report(ProceedingJoinPoint joinPoint) throws Throwable {
        // 获取自定定义注解需要, 需要的中间变量
        MethodSignature m = (MethodSignature) joinPoint.getSignature();
        // 获取方法上, 自定义的注解.
        QQAuthReport qqAuthReport = m.getMethod().getAnnotation(QQAuthReport.class);

        // 避免, 通用数据埋点, 注解的方式, 误注解==> 产生不了预期效果
        if (qqAuthReport == null) {
            MSLog.w(TAG, "QQAuthReport: m为空???");
            return joinPoint.proceed();
        }

        String eventId = qqAuthReport.eventId();
        String eventParam = qqAuthReport.eventParam();
        String eventParamValue = qqAuthReport.eventParamValue();
        String extra = qqAuthReport.extraStr();
        // The event id and the parameter must both match; other annotations are reported
        // unchanged.
        if (EVENT_LOGIN.equals(eventId) && EVENT_PARAM_AUTH_CALLBACK.equals(eventParam)) {
            // 取参数
            Object[] args = joinPoint.getArgs();
            if ("fail".equals(eventParamValue)) {
                // 当请求结果是fail, 所需要的描述信息
                // 第一个参数：eventParamValue, 即请求结果
                // 第二个参数：extraStr, QQ返回的结果的描述信息
                extra = String.valueOf(args[1]);
            }
        }
        MSLog.d(TAG, "report eventId: " + eventId + ", eventParam: " + eventParam + ", eventParamValue: " + eventParamValue + ", extra: " + extra);

        // 统一数据上报.
        DlogReport.report(eventId, eventParam, eventParamValue, extra);

        return joinPoint.proceed();

    }

    @Pointcut("execution(@QQAuthReport * *(..))")
    public void executionQQAuthReport() {
    }
}
