/*
 * Keeps result handlers by operation name and hands each one out at most once. put stores or
 * replaces the handler for a key, and get removes and returns it. A get for a key that was never
 * put, or was already taken, returns a shared placeholder that only logs the result, so callers
 * can call onFinish without a null check.
 */
package com.ms.sdk.plugin.wechat.callback;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.wechat.bean.PluginResultBean;

import java.util.concurrent.ConcurrentHashMap;

public class OneTimeResultCallbackMap {

    private static final String TAG = "d5g-OneTimeResultCall";
    private static volatile ConcurrentHashMap<String, IResultHandler> callbackMap = new ConcurrentHashMap<>();

    // 一个假的回调
    private static IResultHandler tempCallback = new IResultHandler() {
        @Override
        public void onFinish(PluginResultBean pluginResult) {
            try {
                MSLog.w(TAG, "假的回调onFinish: pluginResult = " + pluginResult.toString());
            } catch (Exception e) {
                MSLog.e(TAG, "onSuccess: ", e);
            }
        }
    };

    /**
     * Putting again under the same key replaces the earlier handler, which is then never called.
     */
    public static void put(String key, IResultHandler resultHandler) {
        MSLog.i(TAG, "put: ");
        synchronized (OneTimeResultCallbackMap.class) {
            try{
                MSLog.i(TAG, "put: 进入synchronized");
                // ConcurrentHashMap rejects null keys and values, so a null key or handler is
                // logged here and not stored.
                callbackMap.put(key, resultHandler);
            }catch (NullPointerException e){
                // key或回调为null
                MSLog.e(TAG, "put: ", e);
            }
        }
    }

    public static IResultHandler get(String key) {
        MSLog.i(TAG, "get: ");
        synchronized (OneTimeResultCallbackMap.class) {
            MSLog.i(TAG, "get: 进入synchronized");
            IResultHandler resultHandler = null;
            try{
                // Removing instead of reading is what makes each handler one-time. A null key
                // throws here, and the method falls through to the placeholder.
                resultHandler =  callbackMap.remove(key);
            }catch (NullPointerException e){
                // key为null
                MSLog.e(TAG, "put: ", e);
            }
            if(resultHandler != null){
                return resultHandler;
            }else{
                MSLog.w(TAG, "get: 无法获取到真实回调，可能是没有传入回调");
                return tempCallback;
            }
        }
    }


}
