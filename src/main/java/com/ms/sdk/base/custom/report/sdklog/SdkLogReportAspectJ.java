/*
 * Wraps the execution of every method annotated with SdkLogReport. It takes event id, parameter,
 * value and extra strings from the annotation, replaces them from a lone SdkLogInfo argument, and
 * rewrites callback-style values from the arguments. It then sends them through DlogReport.report,
 * runs the original method and returns its result. One shared aspect instance is made in the
 * static initializer; aspectOf hands it out or throws with the recorded failure.
 */
package com.ms.sdk.base.custom.report.sdklog;

import android.text.TextUtils;

import com.ms.sdk.base.custom.report.DlogReport;
import com.ms.sdk.base.log.MSLog;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 自定义打点AspectJ AOP
 */

@Aspect
public class SdkLogReportAspectJ {

    private static final String TAG = "base-BindReportAspectJ";

    /**
     * Set once in the static initializer; stays null when that setup threw, which aspectOf and
     * hasAspect check.
     */
    public static SdkLogReportAspectJ ajc$perSingletonInstance;

    /**
     * Holds what the static setup threw, so aspectOf can attach it as the cause.
     */
    private static Throwable ajc$initFailureCause;

    static {
        try {
            SdkLogReportAspectJ.ajc$postClinit();
        } catch (Throwable e) {
            SdkLogReportAspectJ.ajc$initFailureCause = e;
        }
    }

    private static void ajc$postClinit() {
        ajc$perSingletonInstance = new SdkLogReportAspectJ();
    }

    public static SdkLogReportAspectJ aspectOf() {
        if (ajc$perSingletonInstance == null) {
            throw new NoAspectBoundException("com.ms.sdk.base.custom.report.sdklog.SdkLogReportAspectJ", ajc$initFailureCause);
        } else {
            return ajc$perSingletonInstance;
        }
    }

    public static boolean hasAspect() {
        return ajc$perSingletonInstance != null;
    }

    /**
     * Matches the execution of any method with the annotation, whatever its return type, name or
     * parameters.
     */
    @Pointcut("execution(@SdkLogReport * *(..))")//方法切入点
    public void executionNormalReport() {
    }


    @Around("executionNormalReport()")//在连接点进行方法替换
    public Object report(ProceedingJoinPoint joinPoint) throws Throwable {

        MSLog.i(TAG, "report: ");

        //获取切入点（注解作用位置）的方法签名和注解信息和参数
        MethodSignature methodSignature = ((MethodSignature) joinPoint.getSignature());

        // This reflective lookup works only because the annotation has runtime retention; when it
        // finds nothing, the method just runs unreported.
        SdkLogReport normalReport = (methodSignature).getMethod().getAnnotation(SdkLogReport.class);
        if (null == normalReport) {
            //无注解信息执行原方法
            MSLog.w(TAG, "report: normalReport为空???");
            return joinPoint.proceed();
        }

        Object[] args = joinPoint.getArgs();

        // The annotation values are the defaults; a lone SdkLogInfo argument or a callback prefix
        // below may replace them.
        String  eventId         = normalReport.eventId();
        String  eventParam      = normalReport.eventParam();
        String  eventParamValue = normalReport.eventParamValue();
        String  extraStr        = normalReport.extraStr();

        //有参数的解析
        //  当只存在一个参数时,参数传递一个SdkLogInfo信息
        //  当存在多个参数时，组合的数据可放入eventParamValue,
        if (args.length == 0) {
            MSLog.i(TAG, "通用数据埋点,参数数量为0");
        } else {
            // Marks that the original method already ran inside the try, so its exceptions are
            // rethrown rather than logged and followed by a second run.
            boolean proceeding = false;
            try {

                if (args.length == 1 && args[0] instanceof SdkLogInfo) {

                    //切面信息传递:1.AOP注解值 2.SdkLogInfo
                    SdkLogInfo info = (SdkLogInfo) args[0];

                    // An SdkLogInfo with an empty eventId skips reporting entirely; e.g. new
                    // SdkLogInfo("", "p", "v", null) only runs the original method.
                    if (TextUtils.isEmpty(info.eventId)) {
                        MSLog.i(TAG, "通用数据埋点: eventId为空");
                        //eventId为空时不上报,直接执行原方法
                        proceeding = true;
                        return joinPoint.proceed();
                    }

                    //切面信息传递
                    eventId = info.eventId;
                    eventParam = info.eventParam;
                    eventParamValue = info.eventParamValue;
                    extraStr = info.eventExtValue;
                }

                //此类注解可作用于一些回调中
                if (!TextUtils.isEmpty(eventParamValue)
                        && (eventParamValue.startsWith("onSuccess") || eventParamValue.startsWith("onFailure"))) {

                    // Two arguments ("ok", 42) give "msg:ok&data:42"; three arguments (0, "ok",
                    // null) give "code:0&msg:ok&data:null"; any other count keeps the prefixed
                    // value as it is.
                    if (args.length == 2) {
                        eventParamValue = "msg:" + args[0] + "&data:" + args[1];
                    } else if (args.length == 3) {
                        eventParamValue = "code:" + args[0] + "&msg:" + args[1] + "&data:" + args[2];
                    }
                }

            } catch (Exception e) {
                if (proceeding) {
                    throw e;
                }
                MSLog.w(TAG, "通用数据埋点, e：", e);
            }
        }

        // Reporting happens before the original method runs, so the event is sent even if that
        // method then throws; the method's result is returned unchanged.
        MSLog.i(TAG, "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");

        //做统一上报处理
        DlogReport.report(eventId,
                eventParam,
                eventParamValue,
                extraStr);


        //继续执行原方法(若不执行该方法，表示取消原方法的执行)
        return joinPoint.proceed();
    }
}
