/*
 * Builds the list of payment methods the payment screen offers. supportChargeMethod appends four
 * fixed entries (WeChat H5, Alipay H5, and WeChat and Alipay applet), each switched on or off by
 * an online-config flag read through SDKRouter. filterRules then drops the closed entries and,
 * where an applet entry survives, removes the matching H5 entry. The list lives in the supportList
 * field: it is filled, filtered in place, logged, and that same field object is returned.
 */
package com.ms.sdk.plugin.payment.ledou.frame.manager;

import com.ms.sdk.base.custom.report.sdklog.SdkLogInfo;
import com.ms.sdk.base.custom.report.sdklog.SdkLogUtils;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.payment.ledou.frame.bean.ChargeMethod;
import com.ms.sdk.plugin.payment.ledou.utilities.utils.ResourseId;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Description 支付方式工厂
 *
 */
public class ChargeMethodFactory {
    private final String TAG = "ChargeMethodFactory";
    /**
     * Filled and filtered only inside supportChargeMethod; the caller receives this object itself.
     */
    private ArrayList<ChargeMethod> supportList = new ArrayList<>();

    /**
     * Description 返回当前支持的支付方式列表
     */
    public ArrayList<ChargeMethod> supportChargeMethod() {
        supportList.add(buidWxpayMethod());
        supportList.add(buidAlipayMethod());
        supportList.add(buidUnionpayWxMethod());
        supportList.add(buidUnionpayAliMethod());
        // Must run after all four entries are added, since it edits the list in place.
        filterRules();
        SdkLogUtils.info(new SdkLogInfo("mssdk_pay", "support_pay_method", supportList.toString(), ""));
        return supportList;
    }

    /**
     * Description 调整支付方式
     *
     */
    private void filterRules() {
        //////////////////////////过滤未开启的支付方式////////////////////////////
        ChargeMethod method = null;
        // An Iterator is used so entries can be removed during the loop without
        // ConcurrentModificationException.
        Iterator<ChargeMethod> it = supportList.iterator();
        while (it.hasNext()) {
            method = it.next();
            MSLog.d(TAG, "乐逗支付方式初始化: " + method.name
                    + "=" + (method.isClose ? "关闭" : "打开"));
            if (method.isClose) {
                it.remove();
            }
        }

        //////////////////////////小程序支付开启时，移除对应的H5支付方式////////////////////////////
        method = new ChargeMethod();
        // A probe that only sets payIdentify; contains and remove go through ChargeMethod.equals,
        // which decides how the probe matches list entries.
        ChargeMethod checkChannelMethod = new ChargeMethod();
        checkChannelMethod.payIdentify = "un_wxPay_applet";
        // Example: with isUnionPay and isWechatPayH5 both true, un_wxPay_applet survives the first
        // loop, so wxPay_H5 is removed here.
        if (supportList.contains(checkChannelMethod)) {
            method.payIdentify = "wxPay_H5";
            supportList.remove(method);
        }
        checkChannelMethod.payIdentify = "un_aliPay_applet";
        if (supportList.contains(checkChannelMethod)) {
            method.payIdentify = "aliPay_H5";
            supportList.remove(method);
        }
    }

    /**
     * Description 微信h5支付方式
     */
    private ChargeMethod buidWxpayMethod() {
        ChargeMethod method = new ChargeMethod();
        method.payIdentify = "wxPay_H5";
        method.name = ResourseId.getString("ms_sdk_payment_ledou_wxpay");
        method.sequence = 0;
        method.recommend = "0";
        method.discount = "100";
        // The router result is unboxed to boolean and negated, so a config value of true leaves
        // the method open.
        method.isClose = !(boolean) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "onlineconfig/isWechatPayH5", null);
        return method;
    }

    /**
     * Description 支付宝h5支付方式
     */
    private ChargeMethod buidAlipayMethod() {
        ChargeMethod method = new ChargeMethod();
        method.payIdentify = "aliPay_H5";
        method.name = ResourseId.getString("ms_sdk_payment_ledou_alipay");
        method.sequence = 1;
        method.recommend = "0";
        method.discount = "100";
        method.isClose = !(boolean) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "onlineconfig/isAliPayH5", null);
        return method;
    }

    /**
     * Description 微信小程序支付方式
     */
    private ChargeMethod buidUnionpayWxMethod() {
        ChargeMethod method = new ChargeMethod();
        method.payIdentify = "un_wxPay_applet";
        method.name = ResourseId.getString("ms_sdk_payment_ledou_wxpay");
        method.sequence = 0;
        method.recommend = "0";
        method.discount = "100";
        // Uses the same isUnionPay flag as buidUnionpayAliMethod, so both applet methods open or
        // close together. When both are open, filterRules removes both H5 entries.
        method.isClose = !(boolean) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "onlineconfig/isUnionPay", null);
        return method;
    }

    /**
     * Description 支付宝小程序支付方式
     */
    private ChargeMethod buidUnionpayAliMethod() {
        ChargeMethod method = new ChargeMethod();
        method.payIdentify = "un_aliPay_applet";
        method.name = ResourseId.getString("ms_sdk_payment_ledou_alipay");
        method.sequence = 1;
        method.recommend = "0";
        method.discount = "100";
        method.isClose = !(boolean) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "onlineconfig/isUnionPay", null);
        return method;
    }

    /**
     * Members of an annotation type are implicitly public static final, so these are plain int
     * constants.
     */
    public @interface ChargeMethodType {
        int wxpay = 1;
        int alipay = 2;
        int unionpay = 3;
    }
}
