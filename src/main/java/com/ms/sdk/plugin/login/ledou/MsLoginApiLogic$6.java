/*
 * First-stage login callback. On success it starts credential verification with a
 * MsLoginApiLogic$6$1, which delivers the final result; on failure it reports and forwards the
 * error. It holds the caller's callback and the needGlobalCallback flag, which the inner callback
 * reads through its outer reference. Only onFailure goes through the LoginReportAspectJ advice.
 * onSuccess does not touch the aspect's stack, so the pending request stays there for the inner
 * callback to pop.
 */
package com.ms.sdk.plugin.login.ledou;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.ms.sdk.base.log.MSLog;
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

class MsLoginApiLogic$6 extends MsAccountCallback {
   private static JoinPoint.StaticPart ajc$tjp_0;
   final MsLoginApiLogic outer;
   /**
    * Caller's callback. It receives first-stage failures directly and the final result through
    * MsLoginApiLogic$6$1.
    */
   final MsAccountCallback callback;
   /**
    * When true, failures also go to CallBackUtil.onGlobalLoginFail, both here and in the inner
    * callback.
    */
   final boolean needGlobalCallback;

   MsLoginApiLogic$6(MsLoginApiLogic outer, MsAccountCallback callback, boolean needGlobalCallback) {
      this.outer = outer;
      this.callback = callback;
      this.needGlobalCallback = needGlobalCallback;
   }

   /**
    * Ignores its code, msg and msObject. The verification result delivered to MsLoginApiLogic$6$1
    * decides the final outcome.
    */
   public void onSuccess(int code, String msg, Object msObject) {
      this.outer.iDataLogic.verifyCredentials(new MsLoginApiLogic$6$1(this));
   }

   /**
    * login_failed makes the advice pop the pending request and report its elapsed time with msg as
    * errorMsg.
    */
   @LoginReport(
      eventId = "mssdk_login",
      eventParam = "login_failed",
      eventParamValue = "username"
   )
   public void onFailure(int code, String msg, Object msObject) {
      // code is boxed so that getArgs() yields [code, msg, msObject] and args[1] is the failure
      // message.
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{Conversions.intObject(code), msg, msObject});
      onFailure_aroundBody1$advice(this, code, msg, msObject, joinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   /**
    * Runs once from the static block. The signature strings must match onFailure's declaration for
    * the annotation lookup to succeed.
    */
   private static void ajc$preClinit() {
      Factory factory = new Factory("MsLoginApiLogic.java", MsLoginApiLogic$6.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$6", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 378);
   }

   /**
    * Caller's callback first, then the global failure hook only when needGlobalCallback is set.
    */
   private static final void onFailure_aroundBody0(MsLoginApiLogic$6 target, int code, String msg, Object msObject, JoinPoint joinPoint) {
      target.callback.onFailure(code, msg, msObject);
      if(target.needGlobalCallback) {
         CallBackUtil.onGlobalLoginFail(code, msg);
      }

   }

   // Login report advice woven around onFailure; reports the event, then runs the original body.
   private static final Object onFailure_aroundBody1$advice(MsLoginApiLogic$6 target, int code, String msg, Object msObject, JoinPoint thisJoinPoint, LoginReportAspectJ aspect, ProceedingJoinPoint joinPoint) {
      MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
      LoginReport loginReport = ((MethodSignature)joinPoint.getSignature()).getMethod().getAnnotation(LoginReport.class);
      // Without the annotation nothing is reported, but the body below still runs.
      if(loginReport == null) {
         MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
      } else if("login_request".equals(loginReport.eventParam())) {
         LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).push(new LoginInfo(loginReport.eventParamValue(), System.currentTimeMillis()));
         DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), "");
         MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = " + loginReport.eventParamValue());
         MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
      } else if(!TextUtils.isEmpty(loginReport.eventParam())) {
         Object[] args = joinPoint.getArgs();
         // An empty stack means no matching request: the report is skipped and the failure is
         // still forwarded.
         if(LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).empty()) {
            MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
            onFailure_aroundBody0(target, code, msg, msObject, joinPoint);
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
            if(args.length > 1 && args[1] instanceof String) {
               errorMsg = (String)args[1];
            }

            // The pop pairs this failure with the newest request. Example: a request at 2000 ms
            // and a failure at 2300 ms give elapsedTime "300".
            LoginInfo info = (LoginInfo)LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(aspect).pop();
            JsonObject extra = new JsonObject();
            extra.addProperty("errorMsg", errorMsg);
            extra.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - info.loginTime));
            DlogReport.report("mssdk_login", "login_failed", loginReport.eventParamValue(), extra.toString());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_failed; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + extra.toString());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录失败数据上报");
         }
      }

      // Every path ends by running the plain failure body, so the caller is always told of the
      // failure.
      onFailure_aroundBody0(target, code, msg, msObject, joinPoint);
      return null;
   }

   static {
      // Sets ajc$tjp_0 at class load, before onFailure can build its join point.
      ajc$preClinit();
   }
}
