/*
 * Intercepts every method that carries NormalReport, sends one tracking event through DlogReport,
 * then runs the method and returns its result. The annotation's eventParam picks the path. The pay
 * failure, pay cancel and login failure events build a JSON extra, with extraStr as method and a
 * String argument as reason. Other events report a NormalInfo passed as the first argument, or
 * else the annotation's own values. Reporting errors in the special paths are logged and
 * swallowed, so the intercepted method still runs.
 */
package com.ms.sdk.plugin.channel.custom.report.normal;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.channel.custom.report.DlogReport;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

import java.lang.reflect.Method;

/**
 * 划重点 ： 此类使用aspectj (即 方法注解实现aop的框架) , 前提需完成aspectj库的引用
 * 1、引用aspectj
 * 2、在sdk内自定义 - 编写自定义注解
 * 3、在sdk内自定义 - 使用该注解, 进行接口处埋点
 * 4、插件内新建类（此类）编写aop逻辑 （监听 ： execution(@NormalReport * *(..))）
 */
@Aspect
public class NormalReportAspectJ {
    /**
     * 打印日志专用的TAG，统一一下
     */
    private static final String TAG = "MS-SDK:BindReportAspectJ";

    /**
     * aspectj定义的用于监听所有NormalReport注解的方法
     * PS： 当一个方法使用了NormalReport注解时, 
     * 相关联的方法(打了@Before @Around @After )都会被执行
     */
    @Pointcut("execution(@NormalReport * *(..))")//方法切入点
    public void executionNormalReport() {
    }

    /**
     * 以建议的方式 切入到  方法被调用的地方
     */
    @Around("executionNormalReport()")
    public Object report(ProceedingJoinPoint joinPoint) throws Throwable {

        MSLog.i(TAG, "report: ");

        //获取签名方法
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();

        //得到被切入的方法的注解
        Method method = signature.getMethod();
        NormalReport report = method.getAnnotation(NormalReport.class);
        if (report == null) {
            MSLog.w(TAG, "report: normalReport为空???");
            // Without the annotation nothing is reported and the method simply runs.
            return joinPoint.proceed();
        }

        //被切入方法中的参数(即 data数据)
        Object[] args = joinPoint.getArgs();

        // Only eventParam decides the branch; eventId and eventParamValue are passed through
        // unchanged.
        String eventParam = report.eventParam();

        //特殊处理 - 支付失败和取消
        if ("pay_result_failed".equals(eventParam) || "pay_result_cancel".equals(eventParam)) {
            try {
                MSLog.i(TAG, "report: 支出失败和取消的 数据上报");
                /**
                 * 这步根据data进行预解析  - 添加参数
                 */
                JsonObject msextrajson = new JsonObject();
                // Example: extraStr "wx" with first argument "timeout" yields
                // {"method":"wx","reason":"timeout"}. If the first argument is absent or not a
                // String, only method is sent.
                msextrajson.addProperty("method", report.extraStr());

                if (args != null && args.length > 0) {
                    if (args[0] instanceof String) {
                        msextrajson.addProperty("reason", (String) args[0]);
                    }
                }

                DlogReport.report(report.eventId(), report.eventParam(), report.eventParamValue(), msextrajson.toString());

            } catch (Exception e) {
                MSLog.e(TAG, "report: ",e);
            }
            //特殊处理 - 登陆失败
        } else if ("login_failed".equals(eventParam)) {
            try {
                MSLog.i(TAG, "report: 登陆失败 数据上报");
                /**
                 * 这步根据data进行预解析  - 添加参数
                 */
                JsonObject msextrajson = new JsonObject();
                msextrajson.addProperty("method", report.extraStr());

                // Login failure takes its reason from the second argument, not the first, so a
                // method with one argument reports only method.
                if (args != null && args.length > 1) {
                    if (args[1] instanceof String) {
                        msextrajson.addProperty("reason", (String) args[1]);
                    }
                }
                MSLog.i(TAG, msextrajson.toString());
                DlogReport.report(report.eventId(), report.eventParam(), report.eventParamValue(), msextrajson.toString());

            } catch (Exception e) {
                MSLog.e(TAG, "report: ",e);
            }
        } else {
            /**
             * 所有方法数据埋点,走NormalInfo上报
             */
            if (args.length == 0) {
                MSLog.i(TAG, "通用数据埋点,参数数量为0");
            } else {
                // Records that proceed has been reached. The catch below can then tell a failure
                // of the intercepted method, which must propagate, from a reporting failure, which
                // only falls through to the generic report.
                boolean proceeding = false;
                try {
                    Object obj = args[0];

                    if (obj instanceof NormalInfo) {
                        NormalInfo info = (NormalInfo) obj;

                        // An empty eventId skips reporting completely, but the method still runs.
                        // The annotation's values are not sent as a substitute.
                        if (TextUtils.isEmpty(info.eventId)) {
                            MSLog.i(TAG, "通用数据埋点: eventId为空");
                            proceeding = true;
                            return joinPoint.proceed();
                        }

                        DlogReport.report(info.eventId, info.eventParam, info.eventParamValue, info.eventExtValue);

                        MSLog.i(TAG, "通用数据埋点 - 数据上报");

                        proceeding = true;
                        // Returning here skips the proceed at the end, so the method runs exactly
                        // once. It also keeps the annotation's values from being reported on top
                        // of the NormalInfo.
                        return joinPoint.proceed();
                    }

                } catch (Exception e) {
                    if (proceeding) {
                        throw e;
                    }
                    MSLog.w(TAG, "通用数据埋点, e：", e);
                }
            }

            /**
             * 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)
             */
            MSLog.i(TAG, "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
            // Reached when the first argument is not a NormalInfo, or when reading it threw before
            // proceed. The annotation's values are then sent as they are.
            DlogReport.report(report.eventId(), report.eventParam(), report.eventParamValue(), report.extraStr());

        }
        // The special paths and the generic path all end here. The method runs after reporting,
        // and its return value or exception reaches the caller.
        return joinPoint.proceed();
    }

}
