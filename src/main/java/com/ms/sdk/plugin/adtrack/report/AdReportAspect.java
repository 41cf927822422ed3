/*
 * Around-advice that reports a tracking event after each execution of a method annotated with
 * AdReport. The annotated method runs first, so its return value is passed back unchanged and an
 * exception it throws skips reporting. The static initializer builds the single aspect instance
 * that aspectOf hands out, keeping any construction failure as the cause of
 * NoAspectBoundException. Purchase events also report the first argument as an amount under a
 * channel name taken from eventParam.
 */
package com.ms.sdk.plugin.adtrack.report;

import com.ms.sdk.base.log.MSLog;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

/**
 * @describe 打点自定义切面
 */
@Aspect
public class AdReportAspect {
    private static final String TAG = "MS-AdReportAspect";

    public static AdReportAspect ajc$perSingletonInstance;
    /**
     * Set only when building the singleton throws; aspectOf reports it as the cause.
     */
    private static Throwable ajc$initFailureCause;

    static {
        try {
            ajc$postClinit();
        } catch (Throwable e) {
            ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new AdReportAspect();
    }

    /**
     * 织入的调用点通过它取得切面单例
     */
    public static AdReportAspect aspectOf() {
        // Null here means the static initializer failed.
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.ms.sdk.plugin.adtrack.report.AdReportAspect", ajc$initFailureCause);
        }
        return ajc$perSingletonInstance;
    }

    // 定义切入点，切入点为 执行被 @AdReport 注解的方法
    @Pointcut("execution(@AdReport * *(..))")
    public void executionAdReport(){
        // to do nothing
    }

    // 定义切面，传入参数为切入点，在该切面中自行定义自己需要处理的逻辑业务
    @Around("executionAdReport()")
    public Object report(ProceedingJoinPoint joinPoint) throws Throwable {
        // The target runs before any reporting, so a thrown exception propagates and nothing is
        // reported.
        Object result = joinPoint.proceed();
        MethodSignature methodSignature = (MethodSignature) joinPoint.getSignature();
        // 方法签名
        Method method = methodSignature.getMethod();
        // 获取方法注解
        AdReport adReport = method.getAnnotation(AdReport.class);
        // Without the annotation the result is returned with no report.
        if(adReport == null){
            MSLog.w(TAG,"adReport is null");
            return result;
        }else{
            String eventParamValue = adReport.eventParamValue();
            // The annotated method must take at least one argument because args[0] is read. For
            // example, eventParam "Toutiao" with args[0] = 6.0 reports ("ad_amount_report",
            // "ad_tt_channel", "6.0", ""). An unlisted eventParam leaves the channel empty, so
            // DLogHelper omits EventParam.
            if(AdEvents.PURCHASE.equals(eventParamValue)){
                // 内购上报时特殊处理，统一上报金额
                Object[] args = joinPoint.getArgs();
                String channel = "";
                if("UC".equals(adReport.eventParam())){
                    channel = "ad_uc_channel";
                }else if("Toutiao".equals(adReport.eventParam())){
                    channel = "ad_tt_channel";
                }else if("Kuaishou".equals(adReport.eventParam())){
                    channel = "ad_ks_channel";
                }else if("GDT".equals(adReport.eventParam())){
                    channel = "ad_gdt_channel";
                }else if("Baidu".equals(adReport.eventParam())){
                    channel = "ad_bd_channel";
                }
                // 金额统计上报
                DLogHelper.report("ad_amount_report",channel,String.valueOf(args[0]),"");
                MSLog.i(TAG, "report ad event: eventId = "
                        + "ad_amount_report" + "; eventParam = " + channel +
                        "; eventParamValue = " + args[0]);
            }
            // The general event is always reported, after the amount report for purchases.
            DLogHelper.report(adReport.eventId(), adReport.eventParam(), eventParamValue, "");
            MSLog.i(TAG, "report ad event: eventId = "
                    + adReport.eventId() + "; eventParam = " + adReport.eventParam() +
                    "; eventParamValue = " + eventParamValue);
            return result;
        }
    }
}
