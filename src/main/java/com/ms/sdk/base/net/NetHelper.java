/*
 * Sends HTTP GET and POST calls through the OkHttpUtils wrapper and logs each outgoing request. A
 * NetHelper is filled in only through its nested Builder, whose setters write straight into one
 * instance. The Builder's post() or get() then wraps those settings in a request and executes it
 * through a RequestCall with the stored callback. It then logs the request that call holds. A
 * static block calls OkHttpUtils.initClient once at class load, and initOkHttp can call it again
 * for a single host.
 */
package com.ms.sdk.base.net;

import android.content.Context;
import android.net.Uri;

import com.idsky.zenvidex.utilities.basic.net.okhttp.zhy.OkHttpUtils;
import com.idsky.zenvidex.utilities.basic.net.okhttp.zhy.callback.Callback;
import com.idsky.zenvidex.utilities.basic.net.okhttp.zhy.request.GetRequest;
import com.idsky.zenvidex.utilities.basic.net.okhttp.zhy.request.PostStringRequest;
import com.idsky.zenvidex.utilities.basic.net.okhttp.zhy.request.RequestCall;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Map;
import java.util.Set;

/**
 * ============================================================<br>
 * <b>描述</b> : 用于http get post 请求
 * ============================================================<br>
 */
public class NetHelper {

    private static final String TAG = "d5g-NetHelper";

    private String mUrl;
    private Map<String, String> headers;
    private Map<String, String> params;
    /**
     * Used only by post(). The empty default means a POST built without content() passes an empty
     * string rather than null.
     */
    private String mRequestContent = "";
    private Callback mCallback;
    /**
     * Given to setRequestMax on each call. It stays 0 unless retryTimes() was called.
     */
    private int mRetryTimes;

    static {
        // Runs once when the class loads. With no cached context nothing is set up. Any exception
        // is only logged, including a non-String router result failing the cast, so loading the
        // class still succeeds.
        try {
            // 初始化
            MSLog.i(TAG, "initOkHttp -> context: " + ApplicationCache.get());
            if (ApplicationCache.get() != null) {
                Object host = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getMsHost", null);

                MSLog.i(TAG, "initOkHttp -> getHost: " + host);
                // initClient runs here only for a non-null host, and with a null host list, unlike
                // initOkHttp.
                if (host != null) {
                    // 主机地址须为字符串，否则进入异常分支
                    String msHost = (String) host;
                    OkHttpUtils.initClient(ApplicationCache.get(), null);
                    MSLog.i(TAG, "initOkHttp success");
                }
            }
        } catch (Exception e) {
            MSLog.i(TAG, "initOkHttp e: " + e.getMessage());
        }
    }

    public static void initOkHttp(Context context, String url) {
        try {
            MSLog.i(TAG, "initOkHttp -> " + url);
            // Only the URL's host name is passed, as a one-element array. A malformed URL prints
            // its stack trace and initClient is not called.
            OkHttpUtils.initClient(context, new String[]{new URL(url).getHost()});
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void post() {
        PostStringRequest request = new PostStringRequest(mUrl, null, params, headers, mRequestContent, MediaType.parse("application/json"), 0);
        RequestCall call = new RequestCall(request);
        call.setRequestMax(mRetryTimes);
        // Logging runs after execute and reads the request the call holds, so it shows the URL,
        // headers and body as built.
        call.execute(mCallback);
        logForRequest(call.getRequest());
    }

    private void get() {
        GetRequest request = new GetRequest(mUrl, null, params, headers, 0);
        RequestCall call = new RequestCall(request);
        call.setRequestMax(mRetryTimes);
        call.execute(mCallback);
        logForRequest(call.getRequest());
    }

    /**
     * Any exception inside ends logging with one line holding its message, such as
     * URLDecoder.decode rejecting a lone '%' in the body.
     */
    private void logForRequest(Request request) {
        try {
            String url = request.url().toString();
            Headers headers = request.headers();
            MSLog.d(TAG, "========================request'log start =======================");
            MSLog.d(TAG, "method : " + request.method());
            MSLog.d(TAG, "url : " + url);
            if (headers != null && headers.size() > 0) {
                MSLog.d(TAG, "headers : " + headers.toString());
            }
            RequestBody requestBody = request.body();
            if (requestBody != null) {

                MediaType mediaType = requestBody.contentType();

                if (mediaType != null) {
                    MSLog.d(TAG, "requestBody's contentType : " + mediaType.toString());
                    if (isText(mediaType)) {
                        // Decoding is for display only: a '+' in the body shows as a space here,
                        // while the body that is sent is untouched.
                        MSLog.d(TAG, "requestBody's content : " + URLDecoder.decode(bodyToString(request), "UTF-8"));
                    } else {
                        MSLog.d(TAG, "requestBody's content :  maybe [file part] , too large too print , ignored!");
                    }
                }
            }
            MSLog.d(TAG, "========================request'log end=======================");
        } catch (Exception e) {
            MSLog.d(TAG, e.getMessage());
        }
    }

    /**
     * A text or application top-level type is enough on its own, e.g. application/json. The
     * subtype list decides all other types, so image/xml passes and image/png does not.
     */
    private boolean isText(MediaType mediaType) {
        if (mediaType.type() != null && (mediaType.type().equals("text") || mediaType.type().equals("application"))) {
            return true;
        }
        if (mediaType.subtype() != null && (mediaType.subtype().equals("json") || mediaType.subtype().equals("xml") || mediaType.subtype().equals("html")
                || mediaType.subtype().equals("webviewhtml"))) {
            return true;
        }
        return false;
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8. Any failure returns a fixed
     * message instead of throwing.
     */
    private String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final Exception e) {
            return "something error when show requestBody.";
        }
    }

    public static class Builder {
        private NetHelper request;

        public Builder() {
            request = new NetHelper();
        }

        /**
         * If params were set first, they are appended here. Each call starts from the given URL,
         * so repeating url() does not double the query.
         */
        public Builder url(String url) {
            this.request.mUrl = url;
            if (this.request.mUrl != null && this.request.params != null && this.request.params.size() > 0) {
                this.request.mUrl = appendParams(this.request.mUrl, this.request.params);
            }
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            request.headers = headers;
            return this;
        }

        public Builder content(String content) {
            request.mRequestContent = content;
            return this;
        }

        public Builder retryTimes(int retryTimes) {
            this.request.mRetryTimes = retryTimes;
            return this;
        }

        /**
         * If url was set first, the params are appended now. A second mapParams call appends again
         * on top of that, so keys can repeat in the query.
         */
        public Builder mapParams(Map<String, String> params) {
            this.request.params = params;
            if (this.request.mUrl != null && this.request.params != null && this.request.params.size() > 0) {
                this.request.mUrl = appendParams(this.request.mUrl, this.request.params);
            }
            return this;
        }

        public Builder callback(Callback callback) {
            this.request.mCallback = callback;
            return this;
        }

        /**
         * Sends at once. Calling post() or get() again on the same Builder sends another request
         * with the same settings.
         */
        public Builder post() {
            this.request.post();
            return this;
        }

        public Builder get() {
            this.request.get();
            return this;
        }

        /**
         * Keeps any query already present and adds each entry in the map's key order,
         * percent-encoded by Uri.Builder. For example, "/api?a=1" with {b="x y"} gives
         * "/api?a=1&b=x%20y". A null URL, or a null or empty map, returns the URL unchanged.
         */
        protected String appendParams(String url, Map<String, String> params) {
            String res = url;
            if (res != null && params != null && !params.isEmpty()) {
                Uri uri = Uri.parse(res);
                Uri.Builder builder = uri.buildUpon();
                Set<String> paramsName = params.keySet();
                String nameForValue;
                for (String name : paramsName) {
                    nameForValue = params.get(name);
                    builder.appendQueryParameter(name, nameForValue);
                }
                uri = builder.build();
                res = uri.toString();
            }
            return res;
        }
    }

}
