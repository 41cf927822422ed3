/*
 * Intercepts every method carrying the PayReport annotation, sends a payment analytics event
 * through DlogReport, then runs the intercepted method. A "mssdk_pay" annotation with an
 * eventParam but no eventParamValue marks a start point: a PayReportBean timestamped now is stored
 * in the shared map under its PayLogTypeEnum scene. A later annotation with both values for the
 * same scene reads that bean back and reports the elapsed time, plus failure text or a result
 * count. The start for a scene must run before its result is reported. Anything else, including an
 * eventParam that maps to no enum value, is reported with the annotation's own fields.
 */
package com.ms.sdk.plugin.payment.report.pay;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.base.router.facade.Postcard;
import com.ms.sdk.base.utils.MsRsaUtil;
import com.ms.sdk.plugin.payment.model.OrderQueryResult;
import com.ms.sdk.plugin.payment.report.DlogReport;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class PayReportAspectJ {
    private static final String TAG = "PAY:ReportAspectJ";

    /**
     * Holds one bean per scene, so a new start replaces the older one and a result measures from
     * the latest start; it is read by the result branch and exposed through the static accessor
     * below.
     */
    private ConcurrentHashMap<PayLogTypeEnum, PayReportBean> payReportBeanMap = new ConcurrentHashMap<>();

    /**
     * Matches the execution of any method annotated with PayReport, whatever its return type or
     * arguments.
     */
    @Pointcut("execution(@PayReport * *(..))")
    public void executionPayReport() {
    }

    /**
     * 拦截PayReport注解的方法
     */
    @Around("executionPayReport()")
    public Object report(ProceedingJoinPoint joinPoint) throws Throwable {
        // 获取方法注解信息
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();
        PayReport payReport = method.getAnnotation(PayReport.class);
        // Without the annotation nothing is reported and the method simply runs.
        if (payReport == null) {
            MSLog.e(TAG, "report: payReport为空???");
            return joinPoint.proceed();
        }

        // 获取参数
        Object[] args = joinPoint.getArgs();

        //处理上报起点
        if ("mssdk_pay".equals(payReport.eventId())
                && !TextUtils.isEmpty(payReport.eventParam()) && TextUtils.isEmpty(payReport.eventParamValue())) {

            //打印端内支付专用标识符的说明
            if ("pay_order_create".equals(payReport.eventParam())) {
                MSLog.i(TAG, "上报操作起点:创建订单");
            }
            if ("pay_result".equals(payReport.eventParam())) {
                MSLog.i(TAG, "上报操作起点:支付结果");
            }
            if ("pay_order_query".equals(payReport.eventParam())) {
                MSLog.i(TAG, "上报操作起点:订单轮询");
            }

            //起点处理
            boolean startProceeding = false;
            // The flag separates an IllegalArgumentException thrown before proceed, which is
            // logged before falling through to the plain report, from one thrown by the
            // intercepted method, which is rethrown unchanged.
            try {
                // 获取bean对象，将起点上报的事件信息存储
                PayReportBean bean = new PayReportBean(payReport);
                PayLogTypeEnum payLogTypeEnum = PayLogTypeEnum.fromString(payReport.eventParam());
                if (payLogTypeEnum == null) {
                    throw new IllegalArgumentException("无法转换成enum");
                } else if (payLogTypeEnum == PayLogTypeEnum.PAY_ORDER_CREATE || payLogTypeEnum == PayLogTypeEnum.PAY_RESULT) {
                    // The first argument must be a Postcard for these two scenes; any other type
                    // throws a ClassCastException that is not caught here, so the method never
                    // runs. An empty payIdentify leaves the bean's value as copied from the
                    // annotation.
                    Postcard postcard = (Postcard) args[0];
                    String payIdentify = (String) postcard.getParameter("payIdentify");
                    if (!TextUtils.isEmpty(payIdentify)) {
                        bean.setEventParamValue(payIdentify);
                    }
                }
                payReportBeanMap.put(payLogTypeEnum, bean);
                startProceeding = true;
                // Returning here keeps a start call from also sending the plain report at the end.
                return joinPoint.proceed();
            } catch (IllegalArgumentException e) {
                if (startProceeding) {
                    throw e;
                }
                MSLog.i(TAG, "report: 不是枚举中定义的，不需要算操作起点");
            }
        }

        //处理上报结果
        if ("mssdk_pay".equals(payReport.eventId())
                && (!TextUtils.isEmpty(payReport.eventParam()) && !TextUtils.isEmpty(payReport.eventParamValue()))) {

            //处理上报结果
            boolean resultProceeding = false;
            try {
                JsonObject jsonObject = new JsonObject();

                // 获取bean对象，将存在map中的起点获取出来
                PayLogTypeEnum sceneEnum = PayLogTypeEnum.fromString(payReport.eventParam());
                if (sceneEnum == null) {
                    throw new IllegalArgumentException("无法转换成enum");
                }

                //打印端内支付专用标识符的说明
                if ("pay_order_create".equals(payReport.eventParam())) {
                    MSLog.i(TAG, "上报操作场景:创建订单");
                }
                if ("pay_result".equals(payReport.eventParam())) {
                    MSLog.i(TAG, "上报操作场景:支付结果");
                }
                if ("pay_order_query".equals(payReport.eventParam())) {
                    MSLog.i(TAG, "上报操作场景:订单轮询");
                }

                // A result with no recorded start is not reported; the method just runs.
                PayReportBean bean = payReportBeanMap.get(sceneEnum);
                if (bean == null) {
                    MSLog.e(TAG, "report: 此次向map中查操作起点的时间为空");
                    resultProceeding = true;
                    return joinPoint.proceed();
                }

                //携带耗时
                jsonObject.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - bean.getStartTime()));
                if ("order_query_success".equals(payReport.eventParamValue())){
                    MSLog.i(TAG, "上报操作结果:成功");
                    // The first argument is taken as the encrypted query response; the size of its
                    // parsed response list overwrites the stored bean's value, so 3 entries give
                    // "3".
                    String response = MsRsaUtil.decrypt((String) args[0]);
                    Gson gson = new Gson();
                    bean.setEventParamValue(Integer.toString(gson.fromJson(response, OrderQueryResult.class).response.size()));
                } else if ("order_create_failed".equals(payReport.eventParamValue())
                        || "pay_result_failed".equals(payReport.eventParamValue())
                        || "order_query_failed".equals(payReport.eventParamValue())) {
                    MSLog.i(TAG, "上报操作结果:失败");
                    try {
                        //携带失败信息
                        jsonObject.addProperty("errorMsg", (String) args[1]);
                    } catch (Exception e) {
                        MSLog.e(TAG, "report: 解析创建订单失败原因时出错", e);
                    }
                } else {
                    MSLog.i(TAG, "上报操作结果:成功");
                }
                //开始上报数据
                DlogReport.report(
                        payReport.eventId(),
                        payReport.eventParamValue(),
                        bean.getEventParamValue(),
                        jsonObject.toString()
                );
                // The report above sends eventParamValue as the parameter and the bean's value as
                // the value; the flag is set only after reporting, so only exceptions from the
                // method itself are rethrown.
                resultProceeding = true;
                return joinPoint.proceed();
            } catch (IllegalArgumentException e) {
                if (resultProceeding) {
                    throw e;
                }
                MSLog.i(TAG, "report: 不是枚举中定义的，不需要按起点进行结果上报");
            } catch (NullPointerException e) {
                // A NullPointerException raised before proceed, such as a parsed response with no
                // list, is logged and the call falls through to the plain report.
                if (resultProceeding) {
                    throw e;
                }
                MSLog.e(TAG, "report: ", e);
            }
        }

        // Reached for events other than "mssdk_pay", for an empty eventParam, or after either
        // branch fell through on an exception.
        MSLog.i(TAG, "report: 无需做特殊处理的数据上报");
        DlogReport.report(
                payReport.eventId(),
                payReport.eventParam(),
                payReport.eventParamValue(),
                payReport.extraStr()
        );
        return joinPoint.proceed();
    }

    /**
     * The single instance makes the map shared by every intercepted call.
     */
    private static PayReportAspectJ ajc$perSingletonInstance = new PayReportAspectJ();

    public static PayReportAspectJ aspectOf() {
        return ajc$perSingletonInstance;
    }

    /**
     * 织入代码(PayProvider)内联读取 payReportBeanMap
     */
    public static ConcurrentHashMap<PayLogTypeEnum, PayReportBean> ajc$inlineAccessFieldGet$com_ms_sdk_plugin_payment_report_pay_PayReportAspectJ$com_ms_sdk_plugin_payment_report_pay_PayReportAspectJ$payReportBeanMap(PayReportAspectJ aspect) {
        // Hands back the live map itself, so changes made through it affect later reports.
        return aspect.payReportBeanMap;
    }

    /**
     * 织入代码(PayProvider)内联的 switch 表，按 ordinal: 创建订单为 1，支付结果为 2，其他为 0
     */
    public static int[] ajc$inlineAccessFieldGet$com_ms_sdk_plugin_payment_report_pay_PayReportAspectJ$com_ms_sdk_plugin_payment_report_pay_PayReportAspectJ$1$$SwitchMap$com$ms$sdk$plugin$payment$report$pay$PayLogTypeEnum() {
        // A new array is built on each call; its size follows the enum's value count and unset
        // entries keep Java's default of 0.
        int[] switchMap = new int[PayLogTypeEnum.values().length];
        switchMap[PayLogTypeEnum.PAY_ORDER_CREATE.ordinal()] = 1;
        switchMap[PayLogTypeEnum.PAY_RESULT.ordinal()] = 2;
        return switchMap;
    }
}
