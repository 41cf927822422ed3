/*
 * Times SMS verification steps around any method annotated with VerificationReport and sends them
 * as dlog events. A request pushes a VerificationInfo with the code type and request time onto a
 * stack held by the single aspect instance. Resend, success and error events then peek at the
 * latest entry and report the milliseconds since that request. Each report runs before the
 * annotated method, and report failures are caught and logged so the method still runs.
 */
package com.ms.sdk.plugin.login.ledou.custom.report.verification;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.custom.report.DlogReport;

import java.lang.reflect.Method;
import java.util.Stack;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class verificationReportAspectJ {

    /**
     * Single instance returned by aspectOf, so the stack below is shared by every advised call.
     */
    private static final verificationReportAspectJ ajc$perSingletonInstance = new verificationReportAspectJ();

    public static verificationReportAspectJ aspectOf() {
        return ajc$perSingletonInstance;
    }

    private static final String TAG = "d5g-" + verificationReportAspectJ.class.getSimpleName();

    /**
     * The top entry is the latest verification request; entries are only ever peeked, never
     * popped.
     */
    private Stack<VerificationInfo> verificationInfoStack = new Stack<>();

    @Pointcut("execution(@VerificationReport * *(..))")
    public void executionVerificationReport(){}

    /**
     * Picks one branch by the annotation's eventParam; an unknown non-empty value just runs the
     * method without reporting.
     */
    @Around("executionVerificationReport()")
    public Object report(ProceedingJoinPoint joinPoint) throws Throwable {
        MSLog.i(TAG, "report: ");
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        Method method = signature.getMethod();

        VerificationReport verificationReport = method.getAnnotation(VerificationReport.class);
        if (verificationReport == null) {
            MSLog.w(TAG, "report: verificationReport为空???");
            return joinPoint.proceed();
        }

        Object[] args = joinPoint.getArgs();

        //重新发送验证码点击
        if ("resentSMS_tap".equals(verificationReport.eventParam())) {
            try {
                MSLog.i(TAG, "report: 重新发送验证码点击 数据上报");
                // On an empty stack peek throws, the catch logs it, and the method still proceeds.
                VerificationInfo info = verificationInfoStack.peek();
                long currTime = System.currentTimeMillis();
                JsonObject jsonObject = new JsonObject();
                // Example: a request at 1000 ms and a resend at 61000 ms reports elapsedTime
                // "60000".
                jsonObject.addProperty("elapsedTime", String.valueOf(currTime - info.requestTime));
                DlogReport.report(verificationReport.eventId(),
                        verificationReport.eventParam(), info.verificationType, jsonObject.toString());
                // Restarting the clock here means a later success or error is timed from this
                // resend, not the first request; the same object is pushed again as the top entry.
                info.requestTime = currTime;
                verificationInfoStack.push(info);
            } catch (Exception e) {
                MSLog.e(TAG, "report: ", e);
            }
            return joinPoint.proceed();

        }

        //获取验证码请求发送
        if ("verSMS_request".equals(verificationReport.eventParam())) {
            try {
                MSLog.i(TAG, "report: 获取验证码 数据上报");
                // The first argument must be a NormalTask; any other type throws here, the catch
                // logs it, and no entry is pushed.
                NormalTask task = (NormalTask) args[0];
                VerificationInfo info = new VerificationInfo();
                info.requestTime = System.currentTimeMillis();
                // Checks run in order and a later match overwrites an earlier one, e.g. code 10
                // with phone type "replace" ends as "3"; if none match, verificationType stays
                // null.
                if (10 == task.getCode()) {
                    info.verificationType = "2"; //绑定手机号
                }
                if ("check_bind".equals(task.getPhoneType()) || "replace".equals(task.getPhoneType())) {
                    info.verificationType = "3"; //换绑
                }
                if ("bind".equals(task.getPhoneType())) {
                    info.verificationType = "2"; //绑定手机号
                }
                if ("resetpasswd".equals(task.getPhoneType())) {
                    info.verificationType = "1"; //忘记密码验证码
                }
                if ("login".endsWith(task.getPhoneType())) {
                    info.verificationType = "0"; //登录验证码
                }
                // Pushed before reporting, so a failed report still leaves the request time for
                // later events.
                verificationInfoStack.push(info);
                DlogReport.report(verificationReport.eventId(),
                        verificationReport.eventParam(), info.verificationType, null);
            } catch (Exception e) {
                MSLog.e(TAG, "report: ", e);
            }
            return joinPoint.proceed();
        }

        //验证成功
        if ("verSMS_successed".equals(verificationReport.eventParam())) {
            try {
                MSLog.i(TAG, "report: 验证成功 数据上报");
                VerificationInfo info = verificationInfoStack.peek();
                JsonObject jsonObject = new JsonObject();
                // Elapsed time runs from the latest request or resend; the entry stays on the
                // stack after success.
                jsonObject.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - info.requestTime));

                DlogReport.report(verificationReport.eventId(),
                        verificationReport.eventParam(), info.verificationType, jsonObject.toString());
            } catch (Exception e) {
                MSLog.e(TAG, "report: ", e);
            }
            return joinPoint.proceed();
        }

        //验证码错误
        if (TextUtils.isEmpty(verificationReport.eventParam())) {
            // An empty eventParam marks the error path, where the first argument must be an int
            // error code.
            try {
                MSLog.i(TAG, "report: 验证码错误/失效 数据上报");
                VerificationInfo info = verificationInfoStack.peek();
                int errorCode = (int) args[0];
                MSLog.i(TAG, "report: 此次errorCode为" + errorCode);

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - info.requestTime));
                //验证码错误
                if (errorCode == 2013) {
                    // 2013 is reported as verSMS_error and 2012 as verSMS_invalid; any other code
                    // sends nothing.
                    DlogReport.report(verificationReport.eventId(),
                            "verSMS_error", info.verificationType, jsonObject.toString());
                }
                //验证码无效
                if (errorCode == 2012) {
                    DlogReport.report(verificationReport.eventId(),
                            "verSMS_invalid", info.verificationType, jsonObject.toString());
                }
            } catch (Exception e) {
                MSLog.e(TAG, "report: ", e);
            }
            return joinPoint.proceed();
        }

        // Reached only for a non-empty eventParam that none of the branches match.
        return joinPoint.proceed();

    }
}
