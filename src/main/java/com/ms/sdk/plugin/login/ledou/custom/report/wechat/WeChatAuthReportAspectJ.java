/*
 * Sends a dlog event built from the WeChatAuthReport annotation before each annotated method runs.
 * For the WeChat authorization callback under either allowed event id, a "fail" value swaps the
 * extra string for the method's second argument. Every other case reports the annotation's four
 * values unchanged. The values are then logged and the method proceeds; nothing here catches an
 * exception from the report, so one would propagate before the method runs.
 */
package com.ms.sdk.plugin.login.ledou.custom.report.wechat;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.ledou.custom.report.DlogReport;

import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class WeChatAuthReportAspectJ {

    private static final WeChatAuthReportAspectJ ajc$perSingletonInstance = new WeChatAuthReportAspectJ();

    public static WeChatAuthReportAspectJ aspectOf() {
        return ajc$perSingletonInstance;
    }
    private static final String TAG = "d5g-" + WeChatAuthReportAspectJ.class.getSimpleName();

    private static final String EVENT_WECHAT_AUTH = "mssdk_WeChatAuthorization";
    private static final String EVENT_LOGIN = "mssdk_login";
    private static final String EVENT_PARAM_AUTH_CALLBACK = "WeChatAuthorization_WeChatCallback";

    @Pointcut("execution(@WeChatAuthReport * *(..))")
    public void executionWeChatAuthReport() {
    }


    @Around("executionWeChatAuthReport()")
    public Object report(ProceedingJoinPoint joinPoint) throws Throwable {
        MSLog.i(TAG, "reportLoginRequest: ");
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method m = signature.getMethod();

        WeChatAuthReport reportAnno = m.getAnnotation(WeChatAuthReport.class);
        if (reportAnno == null) {
            MSLog.w(TAG, "WeChatAuthReport: m为空???");
            return joinPoint.proceed();
        }

        String eventId = reportAnno.eventId();
        String eventParam = reportAnno.eventParam();
        String eventParamValue = reportAnno.eventParamValue();
        String extraStr = reportAnno.extraStr();

        // Callback handling applies only to these two event ids; other ids carrying the callback
        // param take the generic branch.
        boolean allowed = EVENT_WECHAT_AUTH.equals(eventId) || EVENT_LOGIN.equals(eventId);

        if (allowed && EVENT_PARAM_AUTH_CALLBACK.equals(eventParam)) {
            //授权回调环节
            Object[] args = joinPoint.getArgs();
            // In the fail case the annotated method needs at least two arguments; the second
            // replaces extraStr, and a null argument becomes the text "null".
            if ("fail".equals(eventParamValue)) {
                extraStr = String.valueOf(args[1]);
            }
            // 以下是差异化上报
            DlogReport.report(eventId, eventParam, eventParamValue, extraStr);
        } else {
            MSLog.i(TAG, "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
            DlogReport.report(reportAnno.eventId(),
                    reportAnno.eventParam(), reportAnno.eventParamValue(), reportAnno.extraStr());
        }
        // Logs the local values, so in the fail case it shows the substituted extra string rather
        // than the annotation's.
        MSLog.d(TAG, "report eventId: " + eventId
                + ", eventParam: " + eventParam + ", eventParamValue: " + eventParamValue + ", extra: " + extraStr);

        return joinPoint.proceed();
    }
}
