/*
 * Handles the result of the one-click login request. onSuccess and onFailure each wrap their
 * arguments in an AspectJ join point and hand it, with the LoginReportAspectJ instance, to a
 * matching static advice method. The advice reads the @LoginReport annotation off the running
 * method, pops the pending LoginInfo that an earlier login_request pushed onto the aspect's stack,
 * and reports success or failure with the elapsed time through DlogReport. On every return path
 * the advice then runs the body, which closes the loading bar and logs the result. The static
 * initializer must build the join-point descriptors before either callback fires.
 */
package com.ms.sdk.plugin.login.ledou;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.custom.report.DlogReport;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginInfo;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReport;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReportAspectJ;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/* 这里是极光登录结果的监听 */
class MsLoginApiLogic$21$1 extends MsAccountCallback {
   /**
    * Static join-point descriptor for onSuccess. It stays null until ajc$preClinit runs from the
    * static initializer, and makeJP embeds it so the advice can read the method signature.
    */
   private static JoinPoint.StaticPart ajc$tjp_0;
   /**
    * Counterpart descriptor for onFailure, set by the same ajc$preClinit call.
    */
   private static JoinPoint.StaticPart ajc$tjp_1;

   final MsLoginApiLogic$21 this$1;

   /**
    * Keeps the enclosing MsLoginApiLogic$21 instance, which creates this callback once
    * authorization succeeds.
    */
   MsLoginApiLogic$21$1(MsLoginApiLogic$21 outer) {
      this.this$1 = outer;
   }

   @Override
   @LoginReport(eventId = "mssdk_login", eventParam = "login_success", eventParamValue = "OneClick")
   public void onSuccess(int code, String msg, Object object) {
      // The int code is boxed with Conversions.intObject so the join point's argument array holds
      // only objects; the advice later reads msg back from index 1 of this array.
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{Conversions.intObject(code), msg, object});
      // Control goes through the advice rather than straight to the body, so the login report is
      // sent before the loading bar is closed; the advice's return value is ignored.
      MsLoginApiLogic$21$1.onSuccessAdvice(this, code, msg, object, joinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   /**
    * Runs after reporting: closes the shared loading bar and logs the code and message, and does
    * nothing else with the result.
    */
   private static final void onSuccessBody(MsLoginApiLogic$21$1 callback, int code, String msg, Object object, JoinPoint joinPoint) {
      LoadingDialogUtil.getInstance().closeLoadingBar();
      MSLog.i(TAG, "jiguang登录 onSuccess: " + code + "  msg：" + msg + "  关闭授权页");
   }

   @Override
   @LoginReport(eventId = "mssdk_login", eventParam = "login_failed", eventParamValue = "OneClick")
   public void onFailure(int code, String msg, Object object) {
      // Mirrors onSuccess: the boxed code, msg and object become the join-point arguments, so the
      // failure message reaches the report as args[1].
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{Conversions.intObject(code), msg, object});
      MsLoginApiLogic$21$1.onFailureAdvice(this, code, msg, object, joinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   /**
    * Runs after the failure has been reported; it only closes the loading bar and logs the code
    * and message.
    */
   private static final void onFailureBody(MsLoginApiLogic$21$1 callback, int code, String msg, Object object, JoinPoint joinPoint) {
      LoadingDialogUtil.getInstance().closeLoadingBar();
      MSLog.i(TAG, "jiguang登录 onFail: " + code + "  msg："+msg);
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("MsLoginApiLogic.java", MsLoginApiLogic$21$1.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$21$1", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 1156);
      ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$21$1", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 1163);
   }

   /**
    * Chooses what to report from the annotation, not from the call. onSuccess carries eventParam
    * "login_success", so the login_request branch is skipped and the success branch pops the
    * request entry. Every path ends in exactly one onSuccessBody call and returns null.
    */
   private static final Object onSuccessAdvice(MsLoginApiLogic$21$1 callback, int code, String msg, Object object, JoinPoint joinPoint, LoginReportAspectJ aspectj, ProceedingJoinPoint proceedingJoinPoint) {
      Object[] args;
      MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
      // Reflection on the executing method is how the annotation values reach the advice; if the
      // method lacks @LoginReport, reporting is skipped but the body still runs.
      MethodSignature signature = (MethodSignature)proceedingJoinPoint.getSignature();
      Method method = signature.getMethod();
      LoginReport loginReport = method.getAnnotation(LoginReport.class);
      if (loginReport == null) {
         MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
         MsLoginApiLogic$21$1.onSuccessBody(callback, code, msg, object, proceedingJoinPoint);
         return null;
      }
      // A login_request entry records the login type and the start time on the aspect's stack; the
      // result handlers later pop it to measure the duration.
      if ("login_request".equals(loginReport.eventParam())) {
         LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectj).push(new LoginInfo(loginReport.eventParamValue(), System.currentTimeMillis()));
         DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), "");
         MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = " + loginReport.eventParamValue());
         MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
      } else if (!TextUtils.isEmpty(loginReport.eventParam())) {
         args = proceedingJoinPoint.getArgs();
         // Without a pending request entry there is no start time to measure from, so the report
         // is skipped and only the body runs.
         if (LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectj).empty()) {
            MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
            MsLoginApiLogic$21$1.onSuccessBody(callback, code, msg, object, proceedingJoinPoint);
            return null;
         }
         if ("login_success".equals(loginReport.eventParam())) {
            // Entries are popped last-in-first-out, so with two pending requests the most recent
            // one is matched to this result.
            LoginInfo loginInfo = (LoginInfo)LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectj).pop();
            JsonObject jsonObject = new JsonObject();
            // elapsedTime is sent as a string of milliseconds: for a request pushed at 1000 and a
            // result at 3500 it is "2500".
            jsonObject.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo.loginTime));
            DlogReport.report("mssdk_login", "login_success", loginReport.eventParamValue(), jsonObject.toString());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_success; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + jsonObject.toString());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录成功数据上报");
         } else if ("login_failed".equals(loginReport.eventParam())) {
            String errorMsg = "";
            // args[1] is the msg parameter; a null msg fails the instanceof check and errorMsg
            // stays empty.
            if (args.length > 1) {
               Object arg1 = args[1];
               if (arg1 instanceof String) {
                  errorMsg = (String)arg1;
               }
            }
            LoginInfo loginInfo2 = (LoginInfo)LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectj).pop();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("errorMsg", errorMsg);
            jsonObject.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo2.loginTime));
            DlogReport.report("mssdk_login", "login_failed", loginReport.eventParamValue(), jsonObject.toString());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_failed; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + jsonObject.toString());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录失败数据上报");
         }
      }
      // Reached after any report branch, and also when eventParam is empty or unrecognised, so the
      // body runs once per callback.
      MsLoginApiLogic$21$1.onSuccessBody(callback, code, msg, object, proceedingJoinPoint);
      return null;
   }

   static {
      // Runs during class initialization, before any instance exists, because both callbacks pass
      // ajc$tjp_0 or ajc$tjp_1 to makeJP.
      ajc$preClinit();
   }

   /**
    * Same dispatch as onSuccessAdvice but ending in onFailureBody. onFailure carries eventParam
    * "login_failed", so it takes the failure branch and reports msg as errorMsg together with the
    * elapsed time.
    */
   private static final Object onFailureAdvice(MsLoginApiLogic$21$1 callback, int code, String msg, Object object, JoinPoint joinPoint, LoginReportAspectJ aspectj, ProceedingJoinPoint proceedingJoinPoint) {
      Object[] args;
      MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
      MethodSignature signature = (MethodSignature)proceedingJoinPoint.getSignature();
      Method method = signature.getMethod();
      LoginReport loginReport = method.getAnnotation(LoginReport.class);
      if (loginReport == null) {
         MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
         MsLoginApiLogic$21$1.onFailureBody(callback, code, msg, object, proceedingJoinPoint);
         return null;
      }
      if ("login_request".equals(loginReport.eventParam())) {
         LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectj).push(new LoginInfo(loginReport.eventParamValue(), System.currentTimeMillis()));
         DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), "");
         MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = " + loginReport.eventParamValue());
         MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
      } else if (!TextUtils.isEmpty(loginReport.eventParam())) {
         args = proceedingJoinPoint.getArgs();
         if (LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectj).empty()) {
            MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
            MsLoginApiLogic$21$1.onFailureBody(callback, code, msg, object, proceedingJoinPoint);
            return null;
         }
         if ("login_success".equals(loginReport.eventParam())) {
            LoginInfo loginInfo = (LoginInfo)LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectj).pop();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo.loginTime));
            DlogReport.report("mssdk_login", "login_success", loginReport.eventParamValue(), jsonObject.toString());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_success; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + jsonObject.toString());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录成功数据上报");
         } else if ("login_failed".equals(loginReport.eventParam())) {
            // For onFailure the args array has three entries, so msg at index 1 becomes errorMsg
            // unless it is null.
            String errorMsg = "";
            if (args.length > 1) {
               Object arg1 = args[1];
               if (arg1 instanceof String) {
                  errorMsg = (String)arg1;
               }
            }
            // Removing the entry ends this request's timing; the JSON extra then carries both
            // errorMsg and elapsedTime.
            LoginInfo loginInfo2 = (LoginInfo)LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspectj).pop();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("errorMsg", errorMsg);
            jsonObject.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo2.loginTime));
            DlogReport.report("mssdk_login", "login_failed", loginReport.eventParamValue(), jsonObject.toString());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_failed; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + jsonObject.toString());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录失败数据上报");
         }
      }
      MsLoginApiLogic$21$1.onFailureBody(callback, code, msg, object, proceedingJoinPoint);
      return null;
   }
}
