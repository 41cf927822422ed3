/*
 * Delivers the verified login result, or the failure, to the caller's callback and to the global
 * login hooks, and reports login timing. It is handed to credential verification after
 * MsLoginApiLogic$6 succeeds. Each public callback builds an AspectJ join point from its arguments
 * and passes it, with the LoginReportAspectJ singleton, to a matching advice method. The advice
 * reads the method's LoginReport annotation and pairs this result with the pending request at the
 * top of the aspect's shared stack to report elapsed time. It then runs the plain body. The static
 * join-point parts must be set by the static initializer before either callback runs.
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

class MsLoginApiLogic$6$1 extends MsAccountCallback<MsLoginResultBean> {
   /**
    * Static join-point parts for onSuccess and onFailure, each set once by ajc$preClinit;
    * Factory.makeJP pairs them with per-call arguments.
    */
   private static JoinPoint.StaticPart ajc$tjp_0;
   private static JoinPoint.StaticPart ajc$tjp_1;
   /**
    * Enclosing callback, which supplies the caller's callback and the needGlobalCallback flag that
    * the plain bodies read.
    */
   final MsLoginApiLogic$6 outer;

   MsLoginApiLogic$6$1(MsLoginApiLogic$6 outer) {
      this.outer = outer;
   }

   /**
    * These annotation values are read back at run time through the join point's method signature.
    * Changing eventParam here changes which branch the advice takes.
    */
   @LoginReport(
      eventId = "mssdk_login",
      eventParam = "login_success",
      eventParamValue = "username"
   )
   public void onSuccess(int code, String msg, MsLoginResultBean object) {
      // code is boxed so that the join point's getArgs() returns [code, msg, object]. The failure
      // branch of the advice reads args[1] as the error message.
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{Conversions.intObject(code), msg, object});
      // The same join point is passed twice; the advice uses the ProceedingJoinPoint copy for
      // getSignature and getArgs.
      onSuccess_aroundBody1$advice(this, code, msg, object, joinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   @LoginReport(
      eventId = "mssdk_login",
      eventParam = "login_failed",
      eventParamValue = "username"
   )
   public void onFailure(int code, String msg, Object object) {
      // The arguments are boxed in the same order as in onSuccess, so args[1] is msg when the
      // advice builds errorMsg.
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{Conversions.intObject(code), msg, object});
      onFailure_aroundBody3$advice(this, code, msg, object, joinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   /**
    * Runs once from the static block. The signatures are built from name, parameter-type and
    * parameter-name strings, which must match the real declarations for getMethod() to find the
    * LoginReport annotation.
    */
   private static void ajc$preClinit() {
      Factory factory = new Factory("MsLoginApiLogic.java", MsLoginApiLogic$6$1.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$6$1", "int:java.lang.String:com.ms.sdk.plugin.login.bean.MsLoginResultBean", "code:msg:object", "", "void"), 360);
      ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$6$1", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 367);
   }

   /**
    * Plain onSuccess body. The caller's callback gets the result before CallBackUtil's global
    * success hook, and the global hook is called without checking needGlobalCallback.
    */
   private static final void onSuccess_aroundBody0(MsLoginApiLogic$6$1 target, int code, String msg, MsLoginResultBean msLoginResultBean, JoinPoint joinPoint) {
      target.outer.callback.onSuccess(code, msg, msLoginResultBean);
      CallBackUtil.onGlobalLoginSuccess(msLoginResultBean);
   }

   // Login report advice woven around onSuccess; reports the event, then runs the original body.
   private static final Object onSuccess_aroundBody1$advice(MsLoginApiLogic$6$1 target, int code, String msg, MsLoginResultBean msLoginResultBean, JoinPoint thisJoinPoint, LoginReportAspectJ aspect, ProceedingJoinPoint joinPoint) {
      MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
      // The annotation is looked up by reflection on every call. On this method eventParam is
      // login_success, so the success branch below is the one that runs.
      LoginReport loginReport = ((MethodSignature)joinPoint.getSignature()).getMethod().getAnnotation(LoginReport.class);
      // A missing annotation only logs a warning; control falls through and the body still runs.
      if(loginReport == null) {
         MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
      } else if("login_request".equals(loginReport.eventParam())) {
         // A login_request event pushes a timestamped LoginInfo onto the aspect's shared stack.
         // Later success or failure events pop it to measure elapsed time.
         LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).push(new LoginInfo(loginReport.eventParamValue(), System.currentTimeMillis()));
         DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), "");
         MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = " + loginReport.eventParamValue());
         MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
      } else if(!TextUtils.isEmpty(loginReport.eventParam())) {
         Object[] args = joinPoint.getArgs();
         // With no pending request, nothing is reported. The body runs and the method returns
         // early, leaving the stack untouched.
         if(LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).empty()) {
            MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
            onSuccess_aroundBody0(target, code, msg, msLoginResultBean, joinPoint);
            return null;
         }

         if("login_success".equals(loginReport.eventParam())) {
            // Pops the most recent request, so overlapping logins pair last-in-first-out. Example:
            // a request pushed at 1000 ms and a success at 1450 ms give elapsedTime "450".
            LoginInfo info = (LoginInfo)LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).pop();
            JsonObject extra = new JsonObject();
            // elapsedTime is stored as a string property, so extra serialises as
            // {"elapsedTime":"450"}.
            extra.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - info.loginTime));
            DlogReport.report("mssdk_login", "login_success", loginReport.eventParamValue(), extra.toString());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_success; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + extra.toString());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录成功数据上报");
         } else if("login_failed".equals(loginReport.eventParam())) {
            String errorMsg = "";
            // errorMsg stays empty unless a second argument exists and is a String. A null msg
            // fails instanceof and also leaves it empty.
            if(args.length > 1 && args[1] instanceof String) {
               errorMsg = (String)args[1];
            }

            LoginInfo info = (LoginInfo)LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).pop();
            JsonObject extra = new JsonObject();
            extra.addProperty("errorMsg", errorMsg);
            extra.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - info.loginTime));
            DlogReport.report("mssdk_login", "login_failed", loginReport.eventParamValue(), extra.toString());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_failed; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + extra.toString());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录失败数据上报");
         }
      }

      // Reached after every branch except the early return, so reporting runs before the callback
      // and does not replace it.
      onSuccess_aroundBody0(target, code, msg, msLoginResultBean, joinPoint);
      return null;
   }

   /**
    * Plain onFailure body. The caller's callback is always notified; the global failure hook is
    * notified only when the outer needGlobalCallback flag is true.
    */
   private static final void onFailure_aroundBody2(MsLoginApiLogic$6$1 target, int code, String msg, Object object, JoinPoint joinPoint) {
      target.outer.callback.onFailure(code, msg, object);
      if(target.outer.needGlobalCallback) {
         CallBackUtil.onGlobalLoginFail(code, msg);
      }

   }

   // Login report advice woven around onFailure; reports the event, then runs the original body.
   private static final Object onFailure_aroundBody3$advice(MsLoginApiLogic$6$1 target, int code, String msg, Object msObject, JoinPoint thisJoinPoint, LoginReportAspectJ aspect, ProceedingJoinPoint joinPoint) {
      MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
      // Same reflective lookup as the success advice. On this method eventParam is login_failed,
      // so the failure branch is the one that runs.
      LoginReport loginReport = ((MethodSignature)joinPoint.getSignature()).getMethod().getAnnotation(LoginReport.class);
      if(loginReport == null) {
         MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
      } else if("login_request".equals(loginReport.eventParam())) {
         LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).push(new LoginInfo(loginReport.eventParamValue(), System.currentTimeMillis()));
         DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), "");
         MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = " + loginReport.eventParamValue());
         MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
      } else if(!TextUtils.isEmpty(loginReport.eventParam())) {
         Object[] args = joinPoint.getArgs();
         // An empty stack skips the report, but the failure is still delivered to the callbacks.
         if(LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).empty()) {
            MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
            onFailure_aroundBody2(target, code, msg, msObject, joinPoint);
            return null;
         }

         if("login_success".equals(loginReport.eventParam())) {
            LoginInfo info = (LoginInfo)LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).pop();
            JsonObject extra = new JsonObject();
            extra.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - info.loginTime));
            DlogReport.report("mssdk_login", "login_success", loginReport.eventParamValue(), extra.toString());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_success; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + extra.toString());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录成功数据上报");
         } else if("login_failed".equals(loginReport.eventParam())) {
            String errorMsg = "";
            // args[1] is msg from onFailure. Example: msg "timeout" gives extra
            // {"errorMsg":"timeout","elapsedTime":"450"} after the pop below.
            if(args.length > 1 && args[1] instanceof String) {
               errorMsg = (String)args[1];
            }

            // Consumes the pending request, so a later event cannot pair with it again.
            LoginInfo info = (LoginInfo)LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).pop();
            JsonObject extra = new JsonObject();
            extra.addProperty("errorMsg", errorMsg);
            extra.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - info.loginTime));
            DlogReport.report("mssdk_login", "login_failed", loginReport.eventParamValue(), extra.toString());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_failed; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + extra.toString());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录失败数据上报");
         }
      }

      // Runs the plain failure body after any report, keeping the same order as the success path.
      onFailure_aroundBody2(target, code, msg, msObject, joinPoint);
      return null;
   }

   static {
      // Fills the static join-point parts when the class loads, before any callback can build a
      // join point.
      ajc$preClinit();
   }
}
