/*
 * Intercepts each execution of a method annotated with PolicyReport, sends one DlogReport event
 * built from the annotation's values, and then runs the method itself. A single aspect instance is
 * created in the static initializer and returned by aspectOf. If creating it failed, aspectOf
 * throws NoAspectBoundException with the saved cause. For the sdk_AntiAddictionNotice /
 * AntiAddictionNotice_request pair, the event value comes from the method's first argument instead
 * of the annotation.
 */
package com.ms.sdk.plugin.policy.report.normal;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.policy.report.DlogReport;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class PolicyReportAspectJ {

    private static final String TAG = "d5g-policy-PolicyReportAspectJ";

    public static PolicyReportAspectJ ajc$perSingletonInstance;
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable throwable) {
            // The failure is stored rather than failing class initialization, so aspectOf can
            // report it as the cause later.
            ajc$initFailureCause = throwable;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new PolicyReportAspectJ();
    }

    public static PolicyReportAspectJ aspectOf() {
        PolicyReportAspectJ instance = ajc$perSingletonInstance;
        if (instance == null) {
            throw new NoAspectBoundException("com.ms.sdk.plugin.policy.report.normal.PolicyReportAspectJ",
                    ajc$initFailureCause);
        }
        return instance;
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    @Pointcut("execution(@PolicyReport * *(..))")//方法切入点
    public void executionPolicyReport() {
    }

    @Around("executionPolicyReport()")
    public Object report(ProceedingJoinPoint joinPoint) throws Throwable {
        MSLog.i(TAG, "report: ");
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        PolicyReport policyReport = methodSignature.getMethod().getAnnotation(PolicyReport.class);
        if (policyReport == null) {
            MSLog.w(TAG, "report: policyReport为空");
            return joinPoint.proceed();
        }

        Object[] args = joinPoint.getArgs();
        // Set only when the special case below has reported, so the generic report is skipped and
        // each call reports exactly once.
        boolean reported = false;
        try {
            if (policyReport.eventId().equalsIgnoreCase("sdk_AntiAddictionNotice")){
                if (policyReport.eventParam().equalsIgnoreCase("AntiAddictionNotice_request")){
                    // The first argument must be a String. A missing argument or another type
                    // throws; the catch logs it and the annotation's own eventParamValue is sent
                    // instead.
                    String value = ((String) args[0]);
                    MSLog.d(TAG, "AntiAddictionNotice : "+value);
                    DlogReport.report(policyReport.eventId(), policyReport.eventParam(), value, policyReport.extraStr());
                    reported = true;
                }
            }
        } catch (Exception e) {
            MSLog.w(TAG, " fail : "+e);
        }

        if (!reported) {
            DlogReport.report(policyReport.eventId(), policyReport.eventParam(), policyReport.eventParamValue(), policyReport.extraStr());
        }
        // The wrapped method runs only after reporting, so the event is sent even if the method
        // then throws.
        return joinPoint.proceed();
    }

}
