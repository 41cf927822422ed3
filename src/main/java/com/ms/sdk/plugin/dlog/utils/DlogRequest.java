/*
 * Adapts the SDK's NormalRequest GET and POST calls to DlogCallBack. A response string is passed
 * on as onSuccess("success", response), and any error becomes onFail with the fixed code -11001,
 * the exception message and a null object.
 */
package com.ms.sdk.plugin.dlog.utils;

import android.content.Context;

import com.idsky.zenvidex.utilities.basic.net.okhttp.exception.BasicException;
import com.ms.sdk.base.net.ms.NormalRequest;
import com.ms.sdk.base.net.ms.callback.MsStringCallBack;
import com.ms.sdk.plugin.dlog.callback.DlogCallBack;

import java.util.Map;

public class DlogRequest {

    /**
     * params is passed through unchanged, and the callback runs on whatever thread NormalRequest
     * uses to call MsStringCallBack.
     */
    public static void get(Context context,String url,Map<String, String> params,final DlogCallBack callBack){
        NormalRequest.get(context, url, params, new MsStringCallBack() {
            @Override
            public void onResponse(String response, int id) {
                callBack.onSuccess("success",response);
            }
            @Override
            public void onError(BasicException e, int id) {
                callBack.onFail(-11001,e.getMessage(),null);
            }
        });
    }
    /**
     * The body string is sent as given; ReportQueue posts its JSON array text through here and
     * treats any onFail as a failed batch.
     */
    public static void post(Context context,String url,String params,final DlogCallBack callBack){
        NormalRequest.post(context, url, params, new MsStringCallBack() {
            @Override
            public void onResponse(String response, int id) {
                callBack.onSuccess("success",response);
            }

            @Override
            public void onError(BasicException e, int id) {
                callBack.onFail(-11001,e.getMessage(),null);
            }
        });
    }

}
