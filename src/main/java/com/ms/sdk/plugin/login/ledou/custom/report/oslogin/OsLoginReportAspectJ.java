/*
 * Around advice for methods carrying OsLoginReport: it sends one DlogReport event before the
 * method runs, then returns the method's result. The annotation's eventParam picks the branch.
 * login_request with an empty eventParamValue, login_success and login_failed take values from the
 * call's arguments. Any other eventParam reports the annotation's four values as they are. Every
 * branch ends by proceeding with the wrapped call.
 */
package com.ms.sdk.plugin.login.ledou.custom.report.oslogin;

import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.ledou.custom.report.DlogReport;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class OsLoginReportAspectJ {

    private static final OsLoginReportAspectJ ajc$perSingletonInstance = new OsLoginReportAspectJ();

    public static OsLoginReportAspectJ aspectOf() {
        return ajc$perSingletonInstance;
    }
    private static final String TAG = "oversea-OsLoginReportAspectJ";

    @Around("executionLoginReport()")
    public Object report(ProceedingJoinPoint joinPoint) throws Throwable {
        MSLog.i(TAG, "reportLoginRequest: ");

        // 获取自定定义注解需要, 需要的中间变量
        MethodSignature m = (MethodSignature) joinPoint.getSignature();
        // 获取方法上, 自定义的注解.
        OsLoginReport loginReport = m.getMethod().getAnnotation(OsLoginReport.class);

        // 避免, 通用数据埋点, 注解的方式, 误注解==> 产生不了预期效果
        if (loginReport == null) {
            MSLog.w(TAG, "reportLoginRequest: loginReport为空???");
            return joinPoint.proceed();
        }

        // The first argument fills the value only when the annotation leaves eventParamValue
        // empty, and it is lower-cased, so an argument "Email" is sent as "email" with an empty
        // extra. A preset eventParamValue falls through to the plain report at the end.
        if ("login_request".equals(loginReport.eventParam()) && TextUtils.isEmpty(loginReport.eventParamValue())) {
            // 取参数
            Object[] args = joinPoint.getArgs();
            // With no arguments nothing is reported, but the method still runs.
            if (args.length == 0) {
                MSLog.e(TAG, "登录数据埋点,解析出来的参数数量为0???");
                return joinPoint.proceed();
            }
            String eventParamValue = (String) args[0];
            MSLog.i(TAG, "reportLoginRequest: 请求登录数据上报");
            DlogReport.report(loginReport.eventId(), loginReport.eventParam(), eventParamValue.toLowerCase(), "");
            return joinPoint.proceed();
        } else if ("login_success".equals(loginReport.eventParam())) {
            // 取参数
            Object[] args = joinPoint.getArgs();
            if (args.length == 0) {
                MSLog.e(TAG, "登录数据埋点,解析出来的参数数量为0???");
                return joinPoint.proceed();
            }
            // The first argument becomes the parameter value, and the annotation's extraStr is
            // kept as extra.
            String ledouEvent = (String) args[0];
            MSLog.i(TAG, "reportLoginResult: 登录结果数据上报");
            DlogReport.report(loginReport.eventId(), loginReport.eventParam(), ledouEvent, loginReport.extraStr());
            return joinPoint.proceed();
        } else if ("login_failed".equals(loginReport.eventParam())) {
            // 取参数
            Object[] args = joinPoint.getArgs();
            if (args.length == 0) {
                MSLog.e(TAG, "登录数据埋点,解析出来的参数数量为0???");
                return joinPoint.proceed();
            }
            String ledouEvent = (String) args[0];
            // A first argument of "none" skips reporting; otherwise the fourth argument, cast to
            // String, is sent as extra in place of extraStr.
            if ("none".equals(ledouEvent)) {
                return joinPoint.proceed();
            } else {
                String useTime = (String) args[3];
                MSLog.i(TAG, "reportLoginResult: 登录结果数据上报");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), ledouEvent, useTime);
            }
            return joinPoint.proceed();
        }


        // Any other eventParam, including login_request with a preset value, is reported from the
        // annotation alone.
        MSLog.i(TAG, "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
        DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), loginReport.extraStr());
        return joinPoint.proceed();
    }


    @Pointcut("execution(@OsLoginReport * *(..))")
    public void executionLoginReport() {

    }


}
