/*
 * Stand-in for the maker's OkHttpUtils (a changed copy of hongyang's okhttputils, which cannot be
 * had here). Holds one shared OkHttp 3 client; RequestCall sends its requests through it.
 */
package com.idsky.zenvidex.utilities.basic.net.okhttp.zhy;

import android.content.Context;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static volatile OkHttpUtils sInstance;

    private final OkHttpClient mOkHttpClient;

    private OkHttpUtils(OkHttpClient client) {
        mOkHttpClient = client;
    }

    /**
     * Sets up the shared client once; later calls keep it. The host list is not used here: the
     * stand-in sends plain requests to whatever host the url names.
     */
    public static OkHttpUtils initClient(Context context, String[] hosts) {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils(new OkHttpClient());
                }
            }
        }
        return sInstance;
    }

    // 未初始化时使用默认客户端
    public static OkHttpUtils getInstance() {
        return initClient(null, null);
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }
}
