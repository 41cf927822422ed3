/*
 * Stand-in for the maker's okhttputils Callback (a changed copy of hongyang's okhttputils, which
 * cannot be had here). RequestCall parses the body on OkHttp's thread with parseNetworkResponse,
 * then calls onResponse or onErrorOld on the main thread.
 */
package com.idsky.zenvidex.utilities.basic.net.okhttp.zhy.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /**
     * Runs on OkHttp's thread for a 2xx response.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /**
     * Every failure comes here. errorCode is the HTTP status for a non-2xx answer, or -200 when
     * the request or the reading of its body failed. By default it goes on to onError.
     */
    public void onErrorOld(Call call, Exception e, int id, int errorCode) {
        onError(call, e, id);
    }
}
