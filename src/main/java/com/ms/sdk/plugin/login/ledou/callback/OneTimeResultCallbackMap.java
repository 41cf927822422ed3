/*
 * Keeps result handlers in a static map keyed by string, and each can be fetched only once: get
 * removes it and, when nothing is stored, returns a placeholder that only logs, so get never
 * returns null. put and get lock on the class, while contain reads the map without that lock.
 */
package com.ms.sdk.plugin.login.ledou.callback;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 一次性回调存储：存储是静态的，用一次就删
 */
public class OneTimeResultCallbackMap {
    private final static String TAG = "d5g-OneTimeResultCall";
    /**
     * ConcurrentHashMap rejects null keys and values with NullPointerException, which put and get
     * catch and log.
     */
    private volatile static ConcurrentHashMap<String, IResultHandler> callbackMap = new ConcurrentHashMap<>();
    /**
     * Fallback returned by get; a null result bean makes toString throw, and the catch turns that
     * into an error log.
     */
    private static IResultHandler tempCallback = new IResultHandler() {
        @Override
        public void onFinish(PluginResultBean pluginResultBean) {
            try {
                MSLog.w(TAG, "假的回调onFinish: pluginResult = " + pluginResultBean.toString());
            } catch (Exception e) {
                // 处理异常情况，记录异常信息
                MSLog.e(TAG, "onSuccess: ", e);
            }
        }
    };

    public static void put(String key, IResultHandler callback) {
        MSLog.i(TAG, "put: ");
        synchronized (OneTimeResultCallbackMap.class) {
            try {
                MSLog.i(TAG, "put: " + "进入synchronized");
                // A second put with the same key replaces the earlier handler, so only the latest
                // one is handed out.
                callbackMap.put(key, callback);
            } catch (NullPointerException e) {
                // 处理NullPointerException，记录异常信息
                MSLog.e(TAG, "put: ", e);
            }
        }
    }

    /**
     * 用一次就删掉
     *
     * @param key
     * @return
     */
    public static IResultHandler get(String key) {
        MSLog.i(TAG, "get: ");
        synchronized (OneTimeResultCallbackMap.class) {
            MSLog.i(TAG, "get: " + "进入synchronized");
            IResultHandler iResultHandler = null;
            try {
                // remove reads and deletes in one step, so a second get with the same key receives
                // the placeholder.
                iResultHandler = callbackMap.remove(key);
            } catch (NullPointerException e) {
                // 处理NullPointerException，记录异常信息
                MSLog.e(TAG, "put: ", e);
            }

            if (iResultHandler != null)
                return iResultHandler;
            MSLog.w(TAG, "get: " + "无法获取到真实回调，可能是没有传入回调");
            return tempCallback;
        }
    }

    /**
     * 后面用于判断回调是否有值
     */
    public static boolean contain(String key) {
        MSLog.i(TAG, "contain: ");
        // After a get for this key, this returns false until the key is put again.
        return callbackMap.containsKey(key);
    }
}
