/*
 * Intercepts every method that carries JHPayReport, sends one analytics event built from the
 * annotation, then runs the method and returns its result. The event is sent before the method
 * body runs, so it is recorded even when the method then throws. A single shared instance is
 * created during class initialization and is exposed through aspectOf.
 */
package com.ms.sdk.plugin.payment.ledou.custom.report.pay;

import android.net.Uri;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.payment.ledou.custom.report.DlogReport;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class JHPayReportAspectJ {
    private static final String TAG = "d5g-JHPayReportAspectJ";
    private ConcurrentHashMap<JHPayLogTypeEnum, JHPayAction> actionMap = new ConcurrentHashMap<>();

    @Pointcut("execution(@JHPayReport * *(..))")//方法切入点
    public void executionJHPayReport() {
    }

    @Around("executionJHPayReport()")//在连接点进行方法替换
    public Object report(ProceedingJoinPoint joinPoint) throws Throwable {
        MSLog.i(TAG, "report: ");
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();//获取被注解的方法
        JHPayReport jhPayReport;
        jhPayReport = method.getAnnotation(JHPayReport.class);//获取该方法上的注解实例
        // Without the annotation, the call proceeds with no event sent.
        if (jhPayReport == null) {
            MSLog.w(TAG, "report: jhPayReport为空???");
            return joinPoint.proceed();
        }
        // 获取方法的参数
        Object[] args = joinPoint.getArgs();
        String eventParamValue = jhPayReport.eventParamValue();
        try {
            // For pay_api_call events, the second argument is taken as a Uri and its payIdentify
            // value replaces eventParamValue. For example, payIdentify=abc sends abc. A missing,
            // null or non-Uri argument throws, is caught, and leaves the annotation value in
            // place. An absent parameter gives null, which DlogReport then omits.
            if (jhPayReport.eventParam().equalsIgnoreCase(JHPayLogTypeEnum.JH_PAY_API_CALL.toString())) {
                Uri uri = (Uri) args[1];
                eventParamValue = uri.getQueryParameter("payIdentify");
            }
        } catch (Exception e) {
            MSLog.w(TAG, "report: jhPayReport为空???");
        }

        // 打点汇报
        DlogReport.report(jhPayReport.eventId(), jhPayReport.eventParam(), eventParamValue, jhPayReport.extraStr());
        return joinPoint.proceed();
    }

    /**
     * Throws NoAspectBoundException, carrying the recorded initialization error, when the
     * singleton was never created.
     */
    public static JHPayReportAspectJ aspectOf() {
        if (JHPayReportAspectJ.perSingletonInstance == null) {
            throw new NoAspectBoundException("com.ms.sdk.plugin.payment.ledou.custom.report.pay.JHPayReportAspectJ", initFailureCause);
        }
        return JHPayReportAspectJ.perSingletonInstance;
    }

    public static boolean hasAspect() {
        return JHPayReportAspectJ.perSingletonInstance != null;
    }

    private static Throwable initFailureCause;

    static {
        // A failure while creating the instance is stored instead of thrown. Class loading
        // therefore still succeeds, and the error only surfaces later through aspectOf.
        try {
            JHPayReportAspectJ.postClinit();
        } catch (Throwable e) {
            initFailureCause = e;
        }
    }

    private static void postClinit() {
        JHPayReportAspectJ.perSingletonInstance = new JHPayReportAspectJ();
    }

    public static JHPayReportAspectJ perSingletonInstance;
}
