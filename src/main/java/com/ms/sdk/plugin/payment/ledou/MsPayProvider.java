/*
 * Passes router-invoked payment calls straight through to DskyPayImpl and triggers its
 * initialization from SDK notifications. load subscribes this instance to MsldNotifyListener, and
 * notify then reacts to incoming messages. Each public method hands its context, query-carrying
 * Uri and callback to DskyPayImpl unchanged. It keeps no state of its own, so results reach the
 * caller only through the SDKRouterCallBack passed in.
 */
package com.ms.sdk.plugin.payment.ledou;

import android.content.Context;
import android.net.Uri;

import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

public class MsPayProvider implements IProvider, IMsldNotify {
    private static final String TAG = "d5g-MsPayProvider";
    @Override
    public void load(Context context) {
        MsldNotifyListener.get().register(this);
    }

    @Override
    public void notify(MsldMessage message) {
        // Codes 4097 and 4098 both run the same DskyPayImpl.init call. Any other code falls
        // through the switch and is ignored.
        int what = message.code;
        switch (what) {
            case 4097:
            case 4098:
                DskyPayImpl.init();
                break;
        }
    }

    public void showChargePage(Context context, Uri uri, SDKRouterCallBack routerCallback) {
        DskyPayImpl.showChargePage(context,uri,routerCallback);
    }

    //获取支付渠道参数的插件交互接口
    public void getPaymentParam(Context context, Uri uri, SDKRouterCallBack routerCallback){
        DskyPayImpl.getPaymentParam(context,uri,routerCallback);
    }

    // 使用特定支付渠道支付的插件交互接口
    public void startPayByMethodId(Context context, Uri uri, SDKRouterCallBack routerCallback){
        DskyPayImpl.startPayByMethodId(context,uri,routerCallback);
    }

    // 查询支付成功状态的插件交互接口
    public void isProductPaid(Context context, Uri uri, SDKRouterCallBack routerCallback){
        DskyPayImpl.isProductPaid(context,uri,routerCallback);
    }

    // 查询支付成功状态的插件交互接口
    public void isProductPaidOLD(Context context, Uri uri, SDKRouterCallBack routerCallback){
        DskyPayImpl.isProductPaidOLD(context,uri,routerCallback);
    }

    // 获取商品信息的插件交互接口
    public void getProductList(Context context, Uri uri, SDKRouterCallBack routerCallback){
        DskyPayImpl.getProductList(context,uri,routerCallback);
    }
}
