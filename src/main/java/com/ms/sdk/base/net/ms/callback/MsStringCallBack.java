/*
 * Bridges the HTTP layer's callback to this SDK's error model. parseNetworkResponse reads the body
 * as one string and records the request URL on the instance. onErrorOld maps the exception and
 * error code to a BasicException with a localized message before calling the abstract onError.
 * Subclasses parse the string themselves and read requestUrl for logging.
 */
package com.ms.sdk.base.net.ms.callback;

import com.idsky.zenvidex.utilities.basic.net.okhttp.exception.BasicException;
import com.idsky.zenvidex.utilities.basic.net.okhttp.zhy.callback.Callback;
import com.google.gson.Gson;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ResourceToolsUtils;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public abstract class MsStringCallBack extends Callback<String> {


    public final static String TAG = MsStringCallBack.class.getSimpleName();

    protected Gson mGson;

    public String requestUrl;
    private long mExpireTime;
    public Type mType;


    @Override
    public String parseNetworkResponse(Response response, int requestId) throws Exception {
        String resultValue;
        // Reads the whole body into memory, and an OkHttp response body can be consumed only once.
        resultValue = response.body().string();
        HttpUrl url = response.request().url();
        if (url != null) {
            requestUrl = String.valueOf(url);
        }
        return resultValue;
    }

    public abstract void onError(BasicException exception, int requestId);

    /**
     * Mapping order matters. An existing BasicException is kept unchanged. Code -200 is split by
     * exception type into timeout, refused connection, unknown host or other. Codes 400–499 and
     * 500–599 get request and server messages. Any other code, for example 302, gets the generic
     * message with the code appended.
     */
    @Override
    public void onErrorOld(Call call, Exception e, int requestId, int errorCode) {

        MSLog.d(TAG, "request error: " + e.getMessage() + ", type: " + e.getClass().getSimpleName());
        BasicException exception;
        if (e instanceof BasicException) {

            exception = (BasicException) e;

        } else if (errorCode == -200) {

            if (e instanceof SocketTimeoutException) {

                exception = new BasicException(errorCode, getString("ms_net_err_socket_time_out_exception"), null);

            } else if (e instanceof ConnectException) {

                exception = new BasicException(errorCode, getString("ms_net_err_connectex_ception"), null);

            } else if (e instanceof UnknownHostException) {

                exception = new BasicException(errorCode, getString("ms_net_err_unknown_host_exception"), null);

            } else {

                exception = new BasicException(errorCode, getString("ms_net_err_request_exception"), null);

            }

        } else if (400 <= errorCode && errorCode < 500) {

            exception = new BasicException(errorCode, getString("ms_net_err_request_params_exception"), null);

        } else if (500 <= errorCode && errorCode < 600) {

            exception = new BasicException(errorCode, getString("ms_net_err_request_server_exception"), null);

        } else {

            exception = new BasicException(errorCode, getString("ms_net_err_request_exception_code") + errorCode, null);

        }

        onError(exception, requestId);
    }

    @Override
    public void onError(Call call, Exception e, int requestId) {

    }

    /**
     * Resolves the key to a resource id first and then to its text, whereas the base callback
     * passes key names straight to ResourceToolsUtils.getString.
     */
    private String getString(String key) {

        return ResourceToolsUtils.getString(ResourceToolsUtils.getStringId(key));
    }
}
