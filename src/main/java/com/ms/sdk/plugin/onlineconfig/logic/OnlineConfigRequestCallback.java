/*
 * Receives the config GET response. Each public callback builds an AspectJ join point and passes a
 * closure to SdkLogReportAspectJ.report, and the static body runs through that closure. The
 * success body saves the raw payload, parses it and tells the caller success. The failure body
 * shows a toast on code 1064008 and forwards the code to the caller. The join-point static parts
 * are created once, when the class loads.
 */
package com.ms.sdk.plugin.onlineconfig.logic;

import android.content.Context;

import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReportAspectJ;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.MsThreadUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

final class OnlineConfigRequestCallback extends MsRequestCallback {
    private static final String TAG = "OnlineConfig:Request";
    private static JoinPoint.StaticPart successJoinPoint;
    private static JoinPoint.StaticPart failureJoinPoint;
    final Context context;
    final SDKRouterCallBack callBack;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("OnlineConfigRequest.java", OnlineConfigRequestCallback.class);
        successJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.onlineconfig.logic.OnlineConfigRequestCallback", "int:java.lang.String:java.lang.Object", "code:msg:data", "", "void"), 90);
        failureJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.onlineconfig.logic.OnlineConfigRequestCallback", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 106);
    }

    OnlineConfigRequestCallback(Context context, SDKRouterCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    static final void onSuccessBody(OnlineConfigRequestCallback callback, int code, String msg, Object object, JoinPoint joinPoint) {
        MSLog.d(TAG,"在线参数请求成功:" + object.toString());
        // The payload is saved before parsing, so the file is written even when parsing fails. The
        // parse result is not checked, and the caller is told success either way.
        OnlineConfigRequest.saveConfig(callback.context, object.toString());
        OnlineConfigRequest.parseOnlineConfig(object.toString());
        if (callback.callBack != null){
            callback.callBack.onSuccess("get onlineConfig success", null);
        }
    }

    // 经由日志上报切面执行实际的回调逻辑
    @Override
    @SdkLogReport(eventId = "mssdk_online_config", eventParam = "success")
    public void onSuccess(int code, String msg, Object object) {
        try {
            // Arguments are boxed into an Object[] so the aspect can read them from the join
            // point.
            JoinPoint joinPoint = Factory.makeJP(successJoinPoint, this, this, new Object[]{Conversions.intObject(code), msg, object});
            SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            Object[] state = {this, Conversions.intObject(code), msg, object, joinPoint};
            // The body is not called directly; it runs only through the closure handed to report.
            aspect.report(new OnSuccessClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any Throwable from the aspect, checked ones included, out unchanged.
            throw rethrow(throwable);
        }
    }

    static final void onFailureBody(OnlineConfigRequestCallback callback, int code, String msg, Object object, JoinPoint joinPoint) {
        MSLog.d(TAG,"在线参数请求失败:" + msg);
        if (code == 1064008) {
            // A Toast needs the main thread, so the runnable is posted there.
            MsThreadUtil.postMainThread(new ShowToastRunnable(callback));
        }
        if (callback.callBack != null){
            // The caller gets the original code, with the message prefixed.
            callback.callBack.onFail(code, "get onlineConfig fail:" + msg, null);
        }
    }

    @Override
    @SdkLogReport(eventId = "mssdk_online_config", eventParam = "fail", eventParamValue = "onFailure")
    public void onFailure(int code, String msg, Object object) {
        try {
            JoinPoint joinPoint = Factory.makeJP(failureJoinPoint, this, this, new Object[]{Conversions.intObject(code), msg, object});
            SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            Object[] state = {this, Conversions.intObject(code), msg, object, joinPoint};
            aspect.report(new OnFailureClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 原样抛出受检异常而无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is rethrown as is.
        // The RuntimeException return type lets callers write "throw rethrow(...)" to end the
        // method.
        throw (T) thrown;
    }
}
