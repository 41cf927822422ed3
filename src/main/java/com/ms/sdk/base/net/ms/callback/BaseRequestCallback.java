/*
 * Turns a raw response string into either a typed success callback or a failure callback.
 * onResponse reads the envelope's code, desc and result object. A zero code sends the result into
 * successParseJson, which decrypts the result's data field through the overridable decrypt hook
 * and then either passes the text through or converts it with Gson to the subclass's type
 * argument. Any other code, a malformed envelope, a decryption error or a conversion error ends in
 * failureBuffer and so in onFailure, while transport errors arrive through onError. requestUrl is
 * set by the parent's parseNetworkResponse and is read here only for logging.
 */
package com.ms.sdk.base.net.ms.callback;

import com.idsky.zenvidex.utilities.basic.net.okhttp.exception.BasicException;
import com.ms.sdk.base.gson.custom.MSGson;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.base.utils.ResourceToolsUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

public abstract class BaseRequestCallback<T> extends MsStringCallBack {

    public final static String TAG = BaseRequestCallback.class.getSimpleName();
    private final static String REQUEST_FAILURE_MSG;
    private static final String NET_TAG = "MS-SDK:NET";

    /**
     * T comes from the subclass's generic declaration, so the subclass must name a concrete type
     * argument for JSON conversion to happen.
     */
    public abstract void onSuccess(int code, String desc, T result);

    /**
     * result is the envelope's result object, an exception message or null, depending on which
     * path failed.
     */
    public abstract void onFailure(int code, String desc, Object result);

    /**
     * The default hook ignores the encrypt marker and returns data unchanged, leaving subclasses
     * to handle specific markers.
     */
    protected String decrypt(String encrypt, String data) {
        return data;
    }

    /**
     * Runs only for a zero envelope code. If the response had no result object, data is null, the
     * optString calls throw, and the decryption-failure branch reports -11007.
     */
    protected void successParseJson(int code, String desc, JSONObject data) {

        String serializedParams;
        Object obj = null;
        Type type = null;

        try {
            serializedParams = decrypt(data.optString(ENCRYPT), data.optString(DATA));
        } catch (Exception e) {
            MSLog.d(NET_TAG, " \n请求url:" + requestUrl + " \n请求状态:成功\n业务状态:失败\n失败原因:数据解密异常\n原始数据:" + desc + "\n异常信息:" + e.toString());
            failureParseJson(-11007, ResourceToolsUtils.getString("ms_sdk_data_parse_fail"), data);
            return;
        }

        try {
            // T is read only from the direct superclass, so class X extends
            // MsRequestCallback<User> yields User. If the direct superclass carries no type
            // arguments, type stays null and the decrypted text is delivered as is.
            Type genericSuperclass = this.getClass().getGenericSuperclass();
            if (genericSuperclass instanceof ParameterizedType) {
                type = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
            }

            if (type == null) {
                obj = serializedParams;
            } else {
                // For a plain class, toString gives "class java.lang.Integer", and the part after
                // the space is the name compared below. Parameterized types such as
                // java.util.List<java.lang.String> contain no space and stay whole.
                String typeStr = type.toString();
                if (!TextUtils.isEmpty(typeStr)) {

                    String[] split = typeStr.split(" ");
                    if (split.length > 1) {
                        typeStr = split[1];
                    }

                }

                // Boxed primitives and String skip Gson and receive the decrypted text itself
                // rather than a converted value.
                if (Byte.class.getName().equals(typeStr) ||
                        Short.class.getName().equals(typeStr) ||
                        Integer.class.getName().equals(typeStr) ||
                        Long.class.getName().equals(typeStr) ||
                        Float.class.getName().equals(typeStr) ||
                        Double.class.getName().equals(typeStr) ||
                        Character.class.getName().equals(typeStr) ||
                        Boolean.class.getName().equals(typeStr) ||
                        String.class.getName().equals(typeStr)) {
                    obj = serializedParams;
                } else {
                    // Every other type, including generic collections, is built from the decrypted
                    // JSON by Gson, and a parse error lands in the catch below.
                    obj = MSGson.newGson().fromJson(serializedParams, type);
                }
            }
            MSLog.d(NET_TAG, " \n请求url:" + requestUrl + " \n请求状态:成功\n业务状态:成功\n最终数据:" + serializedParams);

        } catch (Exception e) {
            MSLog.d(NET_TAG, " \n请求url:" + requestUrl + " \n请求状态:成功\n业务状态:失败\n失败原因:类型转换异常\n原始数据:" + obj + "\n转换类型" + (
                    obj == null ? "null" : obj.getClass().getSimpleName()
            ) + "\n异常信息:" + e.toString());
            // Conversion failures go straight to failureBuffer with the exception message as
            // result, whereas decryption failures pass the original data object through
            // failureParseJson.
            failureBuffer(-11007, ResourceToolsUtils.getString("ms_sdk_data_parse_fail"), e.getMessage());
            return;
        }

        successBuffer(code, desc, (T) obj);
    }

    /**
     * Handles both business failures and decryption failures, passing on the envelope's result
     * object, which may be null.
     */
    protected void failureParseJson(int code, String desc, JSONObject data) {
        failureBuffer(code, desc, data);
    }

    /**
     * successBuffer and failureBuffer are override points between parsing and delivery, and by
     * default they forward straight to the abstract callbacks.
     */
    protected void successBuffer(int code, String desc, T result) {
        onSuccess(code, desc, result);
    }

    public void failureBuffer(int code, String desc, Object result) {
        onFailure(code, desc, result);
    }

    /**
     * The parent has already mapped the transport failure to a BasicException, but the failure is
     * reported as -11002 with the exception's description, not its own code.
     */
    @Override
    public void onError(BasicException exception, int requestId) {
        String requestLog = " \n请求url:" + requestUrl;
        String responseLog = " \n请求状态:失败\n失败原因:" + exception.getDesc();
        MSLog.d(NET_TAG, requestLog + responseLog);
        onFailure(-11002, exception.getDesc(), null);
    }

    /**
     * Envelope example: {"code":0,"desc":"ok","result":{"encrypt":"RSA","data":"..."}} goes to
     * successParseJson. A missing code reads as 0 through optInt and therefore also counts as
     * success.
     */
    @Override
    public void onResponse(String response, int requestId) {
        int code;
        String desc = "";
        JSONObject data = null;
        String throwMsg = "";
        try {
            JSONObject resultObj = new JSONObject(response);
            code = resultObj.optInt(CODE);
            desc = resultObj.optString(DESC);
            data = resultObj.optJSONObject(RESULT);
        } catch (Exception e) {
            // An unparseable body gets -11002 with data left null, and the log below uses that
            // code to report a JSON error instead of the server's desc.
            code = -11002;
            throwMsg = e.toString();
        }

        if (code == SUCCESS_CODE) {
            successParseJson(code, desc, data);
        } else {
            String requestLog = " \n请求url:" + requestUrl;
            String statusLog = " \n请求状态:成功\n业务状态:失败\n失败原因:";
            String msgLog = msgLog = code == -11002 ? "解析JSON异常" : desc;
            MSLog.d(NET_TAG, requestLog + statusLog + msgLog + "\n原始数据:" + response + (code == -11002 ? "\n异常信息:" + throwMsg : ""));

            failureParseJson(code, desc, data);
        }
    }

    /**
     * These are the envelope keys and the success code read by onResponse and successParseJson.
     */
    private static final int SUCCESS_CODE = 0;
    private static final String CODE = "code";
    private static final String DESC = "desc";
    private static final String RESULT = "result";
    private static final String DATA = "data";
    private static final String ENCRYPT = "encrypt";

    static {
        // Resolved once, at class load, from a string resource.
        REQUEST_FAILURE_MSG = ResourceToolsUtils.getString("ms_sdk_network_error");
    }

}
