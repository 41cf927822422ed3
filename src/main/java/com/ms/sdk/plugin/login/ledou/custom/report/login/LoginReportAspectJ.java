/*
 * Wraps every method marked with LoginReport and reports login events before the method runs. A
 * login_request method pushes its login tag and start time onto a shared stack. A later
 * login_success or login_failed method pops the most recent entry and reports the time elapsed
 * since it. A failure report also carries the method's second argument when that argument is a
 * String. A request must come before its result, because a result that finds the stack empty is
 * logged and not reported.
 */
package com.ms.sdk.plugin.login.ledou.custom.report.login;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.ledou.custom.report.DlogReport;

import java.util.Stack;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class LoginReportAspectJ {

  /**
   * Single shared instance, so every advised method reads and writes the same loginInfoStack.
   */
  private static final LoginReportAspectJ ajc$perSingletonInstance = new LoginReportAspectJ();

  public static LoginReportAspectJ aspectOf() {
    return ajc$perSingletonInstance;
  }

  public static Stack<LoginInfo> ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(LoginReportAspectJ aspect) {
    return aspect.loginInfoStack;
  }

  private static final String TAG = "d5g-LoginReportAspectJ";

  private static final String EVENT_ID_LOGIN = "mssdk_login";

  private final static String EVENT_PARAM_LOGIN_REQUEST = "login_request";

  private final static String EVENT_PARAM_LOGIN_SUCCESS = "login_success";

  private final static String EVENT_PARAM_LOGIN_FAILED = "login_failed";

  /**
   * Holds one entry per login request that has not yet been answered. Each result pops the newest
   * entry, so nested requests pair last-in, first-out.
   */
  private Stack<LoginInfo> loginInfoStack = new Stack<>();

  /**
   * Matches the execution of any method carrying LoginReport, with any return type, name or
   * arguments.
   */
  @Pointcut("execution(@LoginReport * *(..))")
  public void executionLoginReport() {
  }

  @Around("executionLoginReport()")
  public Object report(ProceedingJoinPoint joinPoint) throws Throwable {
    MSLog.i(TAG, "reportLoginRequest()");
    MethodSignature signature = (MethodSignature) joinPoint.getSignature();
    // The annotation is read from the concrete method, so its values decide which branch runs
    // below.
    LoginReport loginReport = signature.getMethod().getAnnotation(LoginReport.class);
    if (loginReport == null) {
      MSLog.w(TAG, "reportLoginRequest: loginReport为空???");
      return joinPoint.proceed();
    }
    // Request branch: pushes the start time first, so a matching success or failure can compute
    // elapsed time. The report here uses the annotation's eventId.
    if (EVENT_PARAM_LOGIN_REQUEST.equals(loginReport.eventParam())) {
      //登录请求埋点
      loginInfoStack.push(new LoginInfo(loginReport.eventParamValue(), System.currentTimeMillis()));
      DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), "");
      MSLog.i(TAG, "reportLoginRequest: eventId = " + EVENT_ID_LOGIN
          + "; eventParam = " + EVENT_PARAM_LOGIN_REQUEST
          + "; eventParamValue = " + loginReport.eventParamValue());
      MSLog.i(TAG, "reportLoginRequest: 请求登录数据上报");
    } else if (!TextUtils.isEmpty(loginReport.eventParam())) {
      // Arguments are read here only for the failure branch, which looks at index 1.
      Object[] objects = joinPoint.getArgs();

      // A success or failure with no pending request has no start time, so nothing is reported and
      // the method runs unchanged.
      if (loginInfoStack.empty()) {
        MSLog.e(TAG, "登录数据埋点,找不到登录请求信息??");
        return joinPoint.proceed();
      }

      if (EVENT_PARAM_LOGIN_SUCCESS.equals(loginReport.eventParam())) {
        //登录成功埋点
        LoginInfo loginInfo = loginInfoStack.pop();

        // Example: a request at 1000 ms and a success at 1350 ms give the extra
        // {"elapsedTime":"350"}. The number is stored as a string.
        JsonObject json = new JsonObject();
        json.addProperty("elapsedTime",
            String.valueOf(System.currentTimeMillis() - loginInfo.loginTime));

        DlogReport.report(EVENT_ID_LOGIN, EVENT_PARAM_LOGIN_SUCCESS,
            loginReport.eventParamValue(), json.toString());

        MSLog.i(TAG, "reportLoginRequest: eventId = " + EVENT_ID_LOGIN
            + "; eventParam = " + EVENT_PARAM_LOGIN_SUCCESS
            + "; eventParamValue = " + loginReport.eventParamValue()
            + "; extra = " + json.toString());
        MSLog.i(TAG, "reportLoginRequest: 登录成功数据上报");

      } else if (EVENT_PARAM_LOGIN_FAILED.equals(loginReport.eventParam())) {
        //登录失败埋点
        String errorMsg = "";
        // With arguments (code, "timeout") errorMsg becomes "timeout". A non-String or missing
        // second argument leaves it empty.
        if (objects.length > 1) {
          Object obj = objects[1];
          if (obj instanceof String) {
            errorMsg = (String) obj;
          }
        }
        LoginInfo loginInfo = loginInfoStack.pop();

        JsonObject json = new JsonObject();
        json.addProperty("errorMsg", errorMsg);
        json.addProperty("elapsedTime",
            String.valueOf(System.currentTimeMillis() - loginInfo.loginTime));

        DlogReport.report(EVENT_ID_LOGIN, EVENT_PARAM_LOGIN_FAILED,
            loginReport.eventParamValue(), json.toString());

        MSLog.i(TAG, "reportLoginRequest: eventId = " + EVENT_ID_LOGIN
            + "; eventParam = " + EVENT_PARAM_LOGIN_FAILED
            + "; eventParamValue = " + loginReport.eventParamValue()
            + "; extra = " + json.toString());
        MSLog.i(TAG, "reportLoginRequest: 登录失败数据上报");

      }

    }

    // Every path ends by running the advised method and returning its result, so reporting never
    // replaces the call. Any eventParam other than the three known ones reports nothing and leaves
    // the stack alone.
    return joinPoint.proceed();
  }

}
