/*
 * Handles the result of the getPaymentParam router action. On success it merges the returned
 * payment parameters into the postcard and starts the payment through MsPayHelper.msPay. On
 * failure it reports to the postcard's own callback and interrupts routing. The public onSuccess
 * and onFail do not run this logic themselves: they pack their arguments into a closure and hand
 * it to SdkLogReportAspectJ.report, so the static aroundBody methods run only when that closure's
 * run is called.
 */
package com.ms.sdk.plugin.payment.logic.pay;

import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReportAspectJ;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.facade.Postcard;
import com.ms.sdk.base.router.facade.callback.InterceptorCallback;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

final class MsPayHelper$2 implements SDKRouterCallBack {
  private static JoinPoint.StaticPart ajc$tjp_0;
  private static JoinPoint.StaticPart ajc$tjp_1;
  final Postcard postcard;
  final InterceptorCallback callback;

  static {
    // The static parts must exist before any callback builds a JoinPoint from them.
    ajc$preClinit();
  }

  private static void ajc$preClinit() {
    Factory factory = new Factory("MsPayHelper.java", MsPayHelper$2.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.payment.logic.pay.MsPayHelper$2",
        "java.lang.String:java.lang.Object", "msg:data", "", "void"), 99);
    ajc$tjp_1 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onFail", "com.ms.sdk.plugin.payment.logic.pay.MsPayHelper$2",
        "int:java.lang.String:java.lang.Object", "code:msg:errorData", "", "void"), 122);
  }

  MsPayHelper$2(Postcard postcard, InterceptorCallback callback) {
    this.postcard = postcard;
    this.callback = callback;
  }

  static final void onSuccess_aroundBody0(MsPayHelper$2 self, String msg, Object data, JoinPoint joinPoint) {
    // This is read before payIdentify is overwritten with msg below, so payMethodId keeps the id
    // the caller asked for while payIdentify takes the value the service returned.
    Object payIdentify = self.postcard.getParameter().get("payIdentify");
    if (payIdentify != null) {
      self.postcard.addParam("payMethodId", (String) payIdentify);
    }
    if (data != null) {
      // Non-null data must be a JSONObject; any other type makes this cast throw.
      JSONObject jo = (JSONObject) data;
      if (jo.has("isPreOrder")) { //预下单
        self.postcard.addParam("isPreOrder", Boolean.valueOf(jo.optBoolean("isPreOrder")));
        // isPreOrder is lifted into its own boolean param and removed from the object, so
        // clientInfo carries only the other fields; e.g. {"isPreOrder":true,"a":1} gives
        // isPreOrder=true and clientInfo {"a":1}.
        jo.remove("isPreOrder");
      }
      self.postcard.addParam("clientInfo", jo);
      MSLog.d("PAY:MsPayHelper", "postcard:" + self.postcard.toString());
    }
    self.postcard.addParam("payIdentify", msg);
    // msPay applies the one-payment-at-a-time guard and may itself reject the request and
    // interrupt routing.
    MsPayHelper.msPay(self.postcard, self.callback);
  }

  @Override
  @SdkLogReport(eventId = "mssdk_pay", eventParam = "payment_param_success", eventParamValue = "onSuccess")
  public void onSuccess(String msg, Object data) {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, msg, data);
      SdkLogReportAspectJ aspectJ = SdkLogReportAspectJ.aspectOf();
      // The slot order must match the indices AjcClosure1.run reads: this, msg, data, joinPoint.
      Object[] closureState = new Object[4];
      closureState[0] = this;
      closureState[1] = msg;
      closureState[2] = data;
      closureState[3] = joinPoint;
      aspectJ.report((new MsPayHelper$2$AjcClosure1(closureState)).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      // Written as throw rethrow$(...) so the compiler sees the branch end; rethrow$ always
      // throws, passing any throwable from the advice through unchanged.
      throw rethrow$(thrown);
    }
  }

  /**
   * The failure goes to the callback held by the postcard, not to the InterceptorCallback, which
   * only receives the interrupt.
   */
  static final void onFail_aroundBody2(MsPayHelper$2 self, int code, String msg, Object errorData, JoinPoint joinPoint) {
    self.postcard.getSdkRouterCallBack().onFail(code, msg, errorData);
    // The caller has its answer: routing ends here.
    self.callback.onInterrupt(null);
  }

  @Override
  @SdkLogReport(eventId = "mssdk_pay", eventParam = "payment_param_fail", eventParamValue = "onFailure")
  public void onFail(int code, String msg, Object errorData) {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[] { Conversions.intObject(code), msg, errorData });
      SdkLogReportAspectJ aspectJ = SdkLogReportAspectJ.aspectOf();
      // Five slots here against four for success, because the int code is boxed with
      // Conversions.intObject and unboxed again in AjcClosure3.run.
      Object[] closureState = new Object[5];
      closureState[0] = this;
      closureState[1] = Conversions.intObject(code);
      closureState[2] = msg;
      closureState[3] = errorData;
      closureState[4] = joinPoint;
      aspectJ.report((new MsPayHelper$2$AjcClosure3(closureState)).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
