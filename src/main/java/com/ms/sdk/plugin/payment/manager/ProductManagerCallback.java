/*
 * Handles the server's product-list reply and routes each callback through the SdkLogReportAspectJ
 * report advice. onSuccess and onFailure each build a JoinPoint from a static signature, pack
 * themselves and their arguments into a closure, and hand it to the aspect. The closure then calls
 * the matching static body method. The success body keeps the list only when the reply's status is
 * 1.
 */
package com.ms.sdk.plugin.payment.manager;

import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReportAspectJ;
import com.ms.sdk.base.gson.custom.MSGson;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.MsFileUtil;
import com.ms.sdk.plugin.payment.bean.AllProduct;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

final class ProductManagerCallback extends MsRequestCallback<AllProduct> {
    private static JoinPoint.StaticPart successPart;
    private static JoinPoint.StaticPart failurePart;

    static {
        initJoinPoints();
    }

    // 上报切面所需的方法签名
    private static void initJoinPoints() {
        // The join-point signatures are built once in the static initializer and shared by every
        // callback instance.
        Factory factory = new Factory("ProductManager.java", ProductManagerCallback.class);
        successPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.payment.manager.ProductManagerCallback",
                "int:java.lang.String:com.ms.sdk.plugin.payment.bean.AllProduct", "i:s:allProduct", "", "void"), 56);
        failurePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.payment.manager.ProductManagerCallback",
                "int:java.lang.String:java.lang.Object", "i:s:o", "", "void"), 68);
    }

    static final void onSuccessBody(ProductManagerCallback callback, int code, String msg, AllProduct allProduct, JoinPoint point) {
        // A null reply or any other status leaves both the map and the cached file unchanged.
        if (allProduct != null && allProduct.getStatus() == 1) {
            ProductManager.savaToMap(allProduct.getProductList());
            // The whole reply is written to the same path ProductManager reads, so its MD5 field
            // is what the next request sends.
            MsFileUtil.saveFileFromString(ApplicationCache.get(), "file/products", MSGson.newGson().toJson(allProduct));
        }
    }

    @Override
    @SdkLogReport(eventId = "mssdk_pay", eventParam = "products_success")
    public void onSuccess(int code, String msg, AllProduct allProduct) {
        try {
            JoinPoint point = Factory.makeJP(successPart, this, this, new Object[]{Conversions.intObject(code), msg, allProduct});
            SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            // OnSuccessClosure reads this array back by index, so this order must stay the same.
            Object[] state = {this, Conversions.intObject(code), msg, allProduct, point};
            aspect.report(new OnSuccessClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    @SdkLogReport(eventId = "mssdk_pay", eventParam = "products_fail", eventParamValue = "onFailure")
    public void onFailure(int code, String msg, Object data) {
        try {
            JoinPoint point = Factory.makeJP(failurePart, this, this, new Object[]{Conversions.intObject(code), msg, data});
            SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            Object[] state = {this, Conversions.intObject(code), msg, data, point};
            aspect.report(new OnFailureClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void onFailureBody(ProductManagerCallback callback, int code, String msg, Object data, JoinPoint point) {
        //失败了不影响流程继续，后续任然可以继续从map中取
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
