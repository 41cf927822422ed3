/*
 * Runs the second login step's result through login-event reporting before handing it to the
 * enclosing callback. onSuccess and onFailure each build a join point holding their boxed
 * arguments and pass it, with the LoginReportAspectJ singleton, to an advice method. The advice
 * reads the calling method's @LoginReport and reports to DlogReport. It pops the request entry
 * that a login_request report pushed onto the aspect's shared loginInfoStack, and uses it to
 * compute elapsed time. The advice then calls the matching body method, which forwards the result
 * to parent.callback; a success also reaches CallBackUtil.onGlobalLoginSuccess.
 */
package com.ms.sdk.plugin.login.ledou;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.custom.report.DlogReport;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginInfo;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReport;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReportAspectJ;
import com.ms.sdk.plugin.login.ledou.util.CallBackUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class MsLoginApiLogic$3$1
  extends MsAccountCallback<MsLoginResultBean>
{
  /**
   * Join-point descriptions: ajc$tjp_0 describes onSuccess and ajc$tjp_1 describes onFailure.
   * ajc$preClinit fills both during class initialization, so they are set before any instance can
   * build a join point from them.
   */
  private static JoinPoint.StaticPart ajc$tjp_0;
  private static JoinPoint.StaticPart ajc$tjp_1;
  /**
   * Enclosing first-step callback; its callback field is where every result from this class ends
   * up.
   */
  final MsLoginApiLogic$3 parent;
  
  static
  {
    ajc$preClinit();
  }
  
  MsLoginApiLogic$3$1(MsLoginApiLogic$3 parent)
  {
    this.parent = parent;
  }
  
  /**
   * Body of onFailure without reporting: the three arguments pass to the caller's callback
   * unchanged.
   */
  private static final void onFailureBody(MsLoginApiLogic$3$1 self, int code, String msg, Object object, JoinPoint paramJoinPoint)
  {
    self.parent.callback.onFailure(code, msg, object);
  }
  
  // Reports the login event described by the method's @LoginReport, then runs the original callback body.
  private static final Object onFailureAdvice(MsLoginApiLogic$3$1 ajc$this, int code, String msg, Object object, JoinPoint joinPoint, LoginReportAspectJ ajc$aspectInstance, ProceedingJoinPoint aroundClosure)
  {
    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
    // The annotation is looked up reflectively on the method named by the join point's signature,
    // which is onFailure in this class, so eventParam is "login_failed" on this path.
    LoginReport lr = (LoginReport)((MethodSignature)aroundClosure.getSignature()).getMethod().getAnnotation(LoginReport.class);
    // With no annotation nothing is reported, but the callback is still forwarded exactly once
    // before returning.
    if (lr == null)
    {
      MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
      onFailureBody(ajc$this, code, msg, object, aroundClosure);
      return null;
    }
    // A request entry records its value and the current time on the stack shared through the
    // aspect singleton, so a later success or failure report can measure how long the login took.
    if ("login_request".equals(lr.eventParam()))
    {
      LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).push(new LoginInfo(lr.eventParamValue(), System.currentTimeMillis()));
      DlogReport.report(lr.eventId(), lr.eventParam(), lr.eventParamValue(), "");
      MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = " + lr.eventParamValue());
      MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
    }
    else if (!TextUtils.isEmpty(lr.eventParam()))
    {
      // The arguments are those boxed in onFailure: {Integer code, msg, object}.
      Object[] args = aroundClosure.getArgs();
      // Success and failure reports need a request entry to pop. When none exists, the advice logs
      // an error, forwards the callback and sends no report.
      if (LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).empty())
      {
        MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
        onFailureBody(ajc$this, code, msg, object, aroundClosure);
        return null;
      }
      if ("login_success".equals(lr.eventParam()))
      {
        // Popping pairs this result with the most recent request, last in first out. Example: a
        // request pushed at 1000 ms and a success at 1350 ms give elapsedTime "350", stored as a
        // string.
        LoginInfo loginInfo = (LoginInfo)LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).pop();
        JsonObject extra = new JsonObject();
        extra.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo.loginTime));
        DlogReport.report("mssdk_login", "login_success", lr.eventParamValue(), extra.toString());
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_success; eventParamValue = " + lr.eventParamValue() + "; extra = " + extra.toString());
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录成功数据上报");
      }
      else if ("login_failed".equals(lr.eventParam()))
      {
        String errMag = "";
        // args[1] is the msg parameter. If msg is null, instanceof is false and errorMsg is
        // reported as "".
        if ((args.length > 1) && ((args[1] instanceof String))) {
          errMag = (String)args[1];
        }
        // Popping here removes the request entry, so one request produces at most one success or
        // failure report.
        LoginInfo loginInfo = (LoginInfo)LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).pop();
        JsonObject extra = new JsonObject();
        extra.addProperty("errorMsg", errMag);
        extra.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo.loginTime));
        DlogReport.report("mssdk_login", "login_failed", lr.eventParamValue(), extra.toString());
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_failed; eventParamValue = " + lr.eventParamValue() + "; extra = " + extra.toString());
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录失败数据上报");
      }
    }
    // Reporting finishes before the caller's callback runs. An eventParam that is empty or matches
    // no case skips reporting but still reaches this forward.
    onFailureBody(ajc$this, code, msg, object, aroundClosure);
    return null;
  }
  
  private static void ajc$preClinit()
  {
    // The factory records the source file and this class; both join-point descriptions below are
    // built from it.
    Factory localFactory = new org.aspectj.runtime.reflect.Factory("MsLoginApiLogic.java", MsLoginApiLogic$3$1.class);
    ajc$tjp_0 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$3$1", "int:java.lang.String:com.ms.sdk.plugin.login.bean.MsLoginResultBean", "code:msg:object", "", "void"), 223);
    ajc$tjp_1 = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$3$1", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 230);
  }
  
  // Reports the login event described by the method's @LoginReport, then runs the original callback body.
  private static final Object onSuccessAdvice(MsLoginApiLogic$3$1 ajc$this, int code, String msg, MsLoginResultBean results, JoinPoint joinPoint, LoginReportAspectJ ajc$aspectInstance, ProceedingJoinPoint aroundClosure)
  {
    MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
    LoginReport lr = (LoginReport)((MethodSignature)aroundClosure.getSignature()).getMethod().getAnnotation(LoginReport.class);
    if (lr == null)
    {
      MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
      onSuccessBody(ajc$this, code, msg, results, aroundClosure);
      return null;
    }
    if ("login_request".equals(lr.eventParam()))
    {
      LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).push(new LoginInfo(lr.eventParamValue(), System.currentTimeMillis()));
      DlogReport.report(lr.eventId(), lr.eventParam(), lr.eventParamValue(), "");
      MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = " + lr.eventParamValue());
      MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
    }
    else if (!TextUtils.isEmpty(lr.eventParam()))
    {
      Object[] args = aroundClosure.getArgs();
      if (LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).empty())
      {
        MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
        onSuccessBody(ajc$this, code, msg, results, aroundClosure);
        return null;
      }
      if ("login_success".equals(lr.eventParam()))
      {
        LoginInfo loginInfo = (LoginInfo)LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).pop();
        JsonObject extra = new JsonObject();
        extra.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo.loginTime));
        DlogReport.report("mssdk_login", "login_success", lr.eventParamValue(), extra.toString());
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_success; eventParamValue = " + lr.eventParamValue() + "; extra = " + extra.toString());
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录成功数据上报");
      }
      else if ("login_failed".equals(lr.eventParam()))
      {
        String errMag = "";
        // Here args[1] is the msg argument of onSuccess, taken from the join point rather than the
        // msg parameter.
        if ((args.length > 1) && ((args[1] instanceof String))) {
          errMag = (String)args[1];
        }
        LoginInfo loginInfo = (LoginInfo)LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).pop();
        JsonObject extra = new JsonObject();
        extra.addProperty("errorMsg", errMag);
        extra.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo.loginTime));
        DlogReport.report("mssdk_login", "login_failed", lr.eventParamValue(), extra.toString());
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_failed; eventParamValue = " + lr.eventParamValue() + "; extra = " + extra.toString());
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录失败数据上报");
      }
    }
    // The caller's onSuccess, and then the global listeners, run only after any report has been
    // sent.
    onSuccessBody(ajc$this, code, msg, results, aroundClosure);
    return null;
  }
  
  /**
   * The caller's callback is notified first; CallBackUtil.onGlobalLoginSuccess then receives the
   * same result bean.
   */
  private static final void onSuccessBody(MsLoginApiLogic$3$1 self, int code, String msg, MsLoginResultBean results, JoinPoint paramJoinPoint)
  {
    self.parent.callback.onSuccess(code, msg, results);
    CallBackUtil.onGlobalLoginSuccess(results);
  }
  
  @Override
  @LoginReport(eventId="mssdk_login", eventParam="login_failed", eventParamValue="auto")
  public void onFailure(int code, String msg, Object object)
  {
    // Conversions.intObject boxes code so args[0] is an Integer. The same join point is passed
    // both as JoinPoint and as ProceedingJoinPoint. aspectOf supplies the singleton that owns the
    // shared stack.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[] { Conversions.intObject(code), msg, object });onFailureAdvice(this, code, msg, object, localJoinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint)localJoinPoint);
  }
  
  @Override
  @LoginReport(eventId="mssdk_login", eventParam="login_success", eventParamValue="auto")
  public void onSuccess(int code, String msg, MsLoginResultBean results)
  {
    // The login_success annotation makes the advice pop the request entry and report elapsed time.
    // Only after that is the result forwarded and announced globally.
    JoinPoint localJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[] { Conversions.intObject(code), msg, results });onSuccessAdvice(this, code, msg, results, localJoinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint)localJoinPoint);
  }
}
