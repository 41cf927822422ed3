/*
 * Static registry pairing a string key with a result handler that can be taken out only once. get
 * removes the entry and returns it. A missing key yields a shared fallback that only logs, so
 * callers can call onFinish without a null check. put and get both lock on the class object.
 */
package com.ms.sdk.plugin.protocol.dialog.helper;

import com.ms.sdk.base.log.MSLog;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 回调接口管理类（只能用一次）
 */
public class OneTimeResultCallbackMap {

    private static final String TAG = "d5g-OneTimeResultCall";
    /**
     * ConcurrentHashMap throws NullPointerException on null keys or values; put and get catch and
     * log it, so a null key or handler is simply not stored.
     */
    private static volatile ConcurrentHashMap<String, IResultHandler> callbackMap = new ConcurrentHashMap<>();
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
     * 放入键值对
     *
     * @param type key
     * @param handler value
     */
    public static void put(String type, IResultHandler handler) {
        MSLog.i(TAG, "put: ");
        synchronized (OneTimeResultCallbackMap.class) {
            MSLog.i(TAG, "put: 进入synchronized");
            try {
                callbackMap.put(type, handler);
            } catch (NullPointerException e) {
                MSLog.e(TAG, "put: ", e);
            }
        }
    }

    /**
     * 获取回调接口
     *
     * @param type 键值
     * @return 回调接口对象
     */
    public static IResultHandler get(String type) {
        MSLog.i(TAG, "get: ");
        synchronized (OneTimeResultCallbackMap.class) {
            MSLog.i(TAG, "get: 进入synchronized");
            IResultHandler iResultHandler = null;
            try {
                // remove, not get, makes each handler single-use: a second get for the same key
                // gets the fallback.
                iResultHandler = callbackMap.remove(type);
            } catch (NullPointerException e) {
                MSLog.e(TAG, "put: ", e);
            }
            if (iResultHandler == null) {

                MSLog.w(TAG, "get: 无法获取到真实回调，可能是没有传入回调");
                return tempCallback;
            }
            return iResultHandler;
        }
    }

    /**
     * 判断回调接口是否存在
     *
     * @param type 键值
     * @return 是否存在
     */
    public static boolean contain(String type) {
        MSLog.i(TAG, "contain: ");
        // Runs without the class lock and leaves the entry in place.
        return callbackMap.containsKey(type);
    }
}
