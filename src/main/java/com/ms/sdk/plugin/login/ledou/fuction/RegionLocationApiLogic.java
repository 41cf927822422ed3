/*
 * Fetches a user's region location from the server and relays it to an SDK router callback.
 * getRegionLocation chooses the registered-location endpoint for "register" or an empty type, and
 * the login-location endpoint for "current". It sends a GET with no parameters through MsRequest
 * and forwards either the result map or the failure. The single instance is created on the first
 * getInstance call.
 */
package com.ms.sdk.plugin.login.ledou.fuction;

import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.MsRequest;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.ledou.data.remote.Consts;

import java.util.HashMap;

public class RegionLocationApiLogic {

    private final static String TAG = "login-RegionLocationApiLogic";
    private static  RegionLocationApiLogic instance = null;
    private String REGESTER="register";
    private String CURRENT="current";

    public static RegionLocationApiLogic getInstance(){
        if(instance==null){
            synchronized (RegionLocationApiLogic.class){
                if(instance==null){
                    instance=new RegionLocationApiLogic();
                }
            }
        }
        return instance;
    }

    public void getRegionLocation(String type, SDKRouterCallBack callBack) {
        // A null or empty type is treated as register.
        if(TextUtils.isEmpty(type)){
            type=REGESTER;
        }
        String url;
        if(REGESTER.equals(type)){
            url = Consts.KAPI_GET_USER_REGISTERED_LOCATION;
        }else if(CURRENT.equals(type)){
            url = Consts.KAPI_GET_USER_LOGIN_LOCATION;
        }else {
            // Any other type fails at once with -11001 and a localised parameter-error message,
            // and no request is sent.
            MSLog.d(TAG,"参数错误");
            callBack.onFail(-11001, ResourceToolsUtils.getString("ms_sdk_login_ledou_params_error"),null);
            return;
        }
        MsRequest.get(ApplicationCache.get(), url, null, new MsRequestCallback<HashMap<String,Object>>() {
            @Override
            public void onSuccess(int i, String s, HashMap<String,Object> bean) {
                MSLog.i(TAG, "onSuccess: "+i+" s:"+s+" bean:"+bean);
                // Success always reports "suc" as the message rather than the server's, and passes
                // the map as received.
                callBack.onSuccess("suc",bean);
            }

            @Override
            public void onFailure(int i, String s, Object o) {
                MSLog.i(TAG, "onFailure: "+i+" s:"+s);
                // Failures keep the server's message and object but replace its code with -11001,
                // the same code used for a bad type.
                callBack.onFail(-11001,s,o);
            }
        });
    }

}
