/*
 * Queries the server about items a player has bought and relays the answer to an
 * SDKRouterCallBack. Each method reads its inputs from query parameters of the given Uri, gets the
 * host from the router's coreData/getMsHost action, appends a fixed path and sends a GET through
 * MsRequest. The HTTP callback logs and then forwards success as onSuccess(msg, data) and failure
 * as onFail(code, msg, errorData), both unchanged, so the caller sees the server's own codes. The
 * two purchase checks fail locally with -11005 when productId is missing, while the list query has
 * no such check.
 */
package com.ms.sdk.plugin.payment.logic;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.MsRequest;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * @类描述 道具是否已经支付接口
 */
public class ProductHelper {
    public static final String TAG = "PAYMENT:ProductHelper";

    /**
     * 查询玩家是否已购买过该道具
     */
    public static void isProductPaid(Context context, Uri param, final SDKRouterCallBack callBack) {
        // getQueryParameter returns null for an absent key, and only productId is checked, so
        // playerId may be null when it goes into the request map.
        final String productId = param.getQueryParameter("productId");
        final String playerId = param.getQueryParameter("playerId");
        // TextUtils.isEmpty treats null and "" alike, so either one goes straight to the -11005
        // failure without any network call.
        if (!TextUtils.isEmpty(productId)) {
            String msHost = (String) SDKRouter.getInstance().syncAction(context, "coreData/getMsHost", null);
            String url = msHost + "/ms-order/sdk_/products/has/bought/product";
            MSLog.i(TAG, "isProductPaid -- url: " + url);
            Map<String, String> param2 = new HashMap<>();
            param2.put("productId", productId);
            param2.put("playerId", playerId);
            MsRequest.get(context, url, param2, new MsRequestCallback<String>() {
                @Override
                public void onSuccess(int status, String msg, String data) {
                    MSLog.i(TAG, "isProductPaid -- onSuccess: " + msg + " , data : " + data);
                    // The server's msg and data string go to the caller as they are; nothing here
                    // decides whether the item was bought.
                    callBack.onSuccess(msg, data);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, Object errorData) {
                    MSLog.i(TAG, "isProductPaid -- onFailure: " + errorMsg + " , data : " + errorData);
                    callBack.onFail(errorCode, errorMsg, errorData);
                }
            });
        } else {
            callBack.onFail(-11005, "道具标识为空", null);
        }
    }

    /**
     * 旧版接口：查询玩家是否已购买过该道具
     *
     * @param context      context
     * @param param        参数集合
     * @param callBack SDKRouterCallBack callback
     */
    public static void isProductPaidOLD(Context context, Uri param, final SDKRouterCallBack callBack) {
        // Same flow as isProductPaid but against the older feed endpoint, with keyName passed
        // through as a third query field; keyName is not checked and may be null.
        final String productId = param.getQueryParameter("productId");
        final String playerId = param.getQueryParameter("playerId");
        final String keyName = param.getQueryParameter("keyName");
        if (!TextUtils.isEmpty(productId)) {
            String msHost = (String) SDKRouter.getInstance().syncAction(context, "coreData/getMsHost", null);
            String url = msHost + "/ms-feed/sdk_/feed/thirdParty/productHadPaid";
            MSLog.i(TAG, "isProductPaidOLD -- url: " + url);
            Map<String, String> param2 = new HashMap<>();
            param2.put("productId", productId);
            param2.put("playerId", playerId);
            param2.put("keyName", keyName);
            MsRequest.get(context, url, param2, new MsRequestCallback<String>() {
                @Override
                public void onSuccess(int status, String msg, String data) {
                    MSLog.i(TAG, "isProductPaidOLD -- onSuccess: " + msg + " , data : " + data);
                    callBack.onSuccess(msg, data);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, Object errorData) {
                    MSLog.i(TAG, "isProductPaidOLD -- onFailure: " + errorMsg + " , data : " + errorData);
                    callBack.onFail(errorCode, errorMsg, errorData);
                }
            });
        } else {
            callBack.onFail(-11005, "道具标识为空", null);
        }
    }

    /**
     * 查询玩家已购买的道具列表(list)
     *
     * @param context  context
     * @param callBack SDKRouterCallBack callback
     */
    public static void getProductList(Context context, Uri param, final SDKRouterCallBack callBack) {
        // No precondition here: a missing playerId is sent as a null map value, and the server
        // decides the answer.
        final String playerId = param.getQueryParameter("playerId");
        String msHost = (String) SDKRouter.getInstance().syncAction(context, "coreData/getMsHost", null);
        String url = msHost + "/ms-order/sdk_/products/bought/unique/product/list";
        MSLog.i(TAG, "getProductList -- url: " + url);
        Map<String, String> param2 = new HashMap<>();
        param2.put("playerId", playerId);
        // Uses the raw MsRequestCallback, so data arrives as Object and is passed on in whatever
        // form the request layer delivers it.
        MsRequest.get(context, url, param2, new MsRequestCallback() {
            @Override
            public void onSuccess(int status, String msg, Object data) {
                MSLog.i(TAG, "getProductList -- onSuccess: " + msg + " , data : " + data);
                callBack.onSuccess(msg, data);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, Object errorData) {
                MSLog.i(TAG, "getProductList -- onFailure: " + errorMsg + " , data : " + errorData);
                callBack.onFail(errorCode, errorMsg, errorData);
            }
        });
    }

}
