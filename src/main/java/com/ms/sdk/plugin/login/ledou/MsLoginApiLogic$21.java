/*
 * Receives the outcome of the authorization step of the one-click login. On success the returned
 * msg is treated as the token and passed to MsLoginApiLogic.jgLogin, together with a new
 * MsLoginApiLogic$21$1 that handles the login result and its reporting. On failure, onFail goes
 * through the same @LoginReport advice pattern: the pending request entry is popped and reported
 * as login_failed. The body then closes the loading bar and raises the global login failure
 * through CallBackUtil. onSuccess carries no annotation, so the request entry stays on the
 * aspect's stack until the $21$1 callback pops it.
 */
package com.ms.sdk.plugin.login.ledou;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.login.ledou.custom.report.DlogReport;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginInfo;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReport;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReportAspectJ;
import com.ms.sdk.plugin.login.ledou.util.CallBackUtil;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/* 这里是极光认证的登录 监听 */
class MsLoginApiLogic$21 implements SDKRouterCallBack {
   /**
    * Static join-point descriptor for onFail, set by ajc$preClinit in the static initializer
    * before any instance can call onFail.
    */
   private static JoinPoint.StaticPart ajc$tjp_0;

   final MsLoginApiLogic this$0;

   static {
      // Runs at class initialization so that ajc$tjp_0 is non-null when onFail builds its join
      // point.
      ajc$preClinit();
   }

   MsLoginApiLogic$21(MsLoginApiLogic logic) {
      this.this$0 = logic;
   }

   /**
    * Not wrapped by the report advice: it logs the token and chains to jgLogin with true and a
    * fresh result callback, so the request timing continues until that callback reports.
    */
   @Override
   public void onSuccess(String msg, Object object) {
      MSLog.i("login-ledou-MsLoginApiLogic", "jiguang授权 token: " + msg);
      MsLoginApiLogic.getInstance().jgLogin(true, msg, new MsLoginApiLogic$21$1(this));
   }

   @Override
   @LoginReport(eventId = "mssdk_login", eventParam = "login_failed", eventParamValue = "OneClick")
   public void onFail(int code, String msg, Object errorData) {
      // Boxes code so the arguments form an Object array; msg sits at index 1, which the advice
      // reads as errorMsg.
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{Conversions.intObject(code), msg, errorData});
      MsLoginApiLogic$21.onFailAdvice(this, code, msg, errorData, joinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint)joinPoint);
   }

   /**
    * Runs after reporting. Besides closing the loading bar, it forwards code and msg to
    * CallBackUtil.onGlobalLoginFail, the only step here that passes the failure onward.
    */
   private static final void onFailBody(MsLoginApiLogic$21 callback, int code, String msg, Object errorData, JoinPoint joinPoint) {
      LoadingDialogUtil.getInstance().closeLoadingBar();
      MSLog.i("login-ledou-MsLoginApiLogic", "jiguang授权  code: " + code + "  msg:" + msg);
      CallBackUtil.onGlobalLoginFail(code, msg);
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("MsLoginApiLogic.java", MsLoginApiLogic$21.class);
      // The signature text must match onFail's parameters so that the advice's reflection finds
      // the @LoginReport annotation.
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFail", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic$21", "int:java.lang.String:java.lang.Object", "code:msg:errorData", "", "void"), 1172);
   }

   /**
    * With eventParam "login_failed" this pops the pending request and reports errorMsg and
    * elapsedTime. If the annotation is missing or the stack is empty it skips reporting. Every
    * path calls onFailBody once and returns null.
    */
   private static final Object onFailAdvice(MsLoginApiLogic$21 callback, int code, String msg, Object errorData, JoinPoint joinPoint, LoginReportAspectJ aspectj, ProceedingJoinPoint proceedingJoinPoint) {
      Object[] args;
      MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
      MethodSignature signature = (MethodSignature)proceedingJoinPoint.getSignature();
      Method method = signature.getMethod();
      LoginReport loginReport = method.getAnnotation(LoginReport.class);
      if (loginReport == null) {
         MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
         MsLoginApiLogic$21.onFailBody(callback, code, msg, errorData, proceedingJoinPoint);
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
            MsLoginApiLogic$21.onFailBody(callback, code, msg, errorData, proceedingJoinPoint);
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
            String errorMsg = "";
            // Example: onFail(5, "timeout", null) gives args of length 3 and errorMsg "timeout"; a
            // null msg leaves errorMsg empty.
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
      MsLoginApiLogic$21.onFailBody(callback, code, msg, errorData, proceedingJoinPoint);
      return null;
   }
}
