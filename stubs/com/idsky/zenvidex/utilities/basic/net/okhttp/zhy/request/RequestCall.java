/*
 * Stand-in for the maker's okhttputils RequestCall (a changed copy of hongyang's okhttputils,
 * which cannot be had here). Sends the request on the shared OkHttp client; a failed send is
 * tried again up to setRequestMax times. The body is parsed on OkHttp's thread and the result
 * goes to the main thread.
 */
package com.idsky.zenvidex.utilities.basic.net.okhttp.zhy.request;

import android.os.Handler;
import android.os.Looper;

import com.idsky.zenvidex.utilities.basic.net.okhttp.zhy.OkHttpUtils;
import com.idsky.zenvidex.utilities.basic.net.okhttp.zhy.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    // 传输失败(连接、超时、读取响应)时的错误码
    private static final int TRANSPORT_ERROR = -200;

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final OkHttpRequest okHttpRequest;
    private Request request;
    private int requestMax;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    /**
     * How many more times a failed send is tried.
     */
    public RequestCall setRequestMax(int requestMax) {
        this.requestMax = requestMax;
        return this;
    }

    /**
     * The request as built by execute; null before.
     */
    public Request getRequest() {
        return request;
    }

    public void execute(final Callback callback) {
        request = okHttpRequest.generateRequest();
        final int id = okHttpRequest.getId();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            private int tries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (tries < requestMax) {
                    tries++;
                    call.clone().enqueue(this);
                    return;
                }
                sendFailure(callback, call, e, id, TRANSPORT_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendFailure(callback, call, new IOException("request failed, response code: " + response.code()), id, response.code());
                        return;
                    }
                    sendSuccess(callback, callback.parseNetworkResponse(response, id), id);
                } catch (Exception e) {
                    sendFailure(callback, call, e, id, TRANSPORT_ERROR);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void sendSuccess(final Callback callback, final Object result, final int id) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, id);
            }
        });
    }

    private static void sendFailure(final Callback callback, final Call call, final Exception e, final int id, final int errorCode) {
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onErrorOld(call, e, id, errorCode);
            }
        });
    }
}
