/*
 * Builds upload payloads. One pair of overloads flattens up to four objects into one JSON object
 * string. The other turns the cached heartbeat JSON strings into a JSONArray.
 */
package com.ms.sdk.plugin.dlog.utils;

import android.content.Context;
import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ms.sdk.plugin.dlog.modle.CommonParamBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 组织上报数据: 业务基础字段、公共参数与事件字段合并为同一层的 JSON 对象, 后者覆盖前者
 */
public class ParamsUtil {

    private static final String TAG = "DLOG:ParamsUtil";

    /**
     * WebView 的默认 UA
     */
    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }

    /**
     * Passes a null logMap. Gson turns null into JsonNull, which putAll skips, so the result holds
     * only the other three sources.
     */
    public static String mergeToJson(Map<String, Object> businessBaseFields, CommonParamBean commonParamBean, Object bean) {
        return mergeToJson(businessBaseFields, null, commonParamBean, bean);
    }

    public static String mergeToJson(Map<String, Object> businessBaseFields, Map logMap, CommonParamBean commonParamBean, Object bean) {
        Gson gson = DlogGson.get();
        JsonObject result = new JsonObject();
        // The order of the four putAll calls decides which value wins a shared key. For example,
        // if businessBaseFields has "uid":"1" and bean has "uid":"2", the output holds "uid":"2".
        putAll(result, gson.toJsonTree(businessBaseFields));
        putAll(result, gson.toJsonTree(logMap));
        putAll(result, gson.toJsonTree(commonParamBean));
        putAll(result, gson.toJsonTree(bean));
        // The same DlogGson instance serializes the merged tree, so its settings apply to the
        // final string as well as to each source.
        return gson.toJson(result);
    }

    /**
     * 心跳缓存(id -> json)组合为 JSON 数组, 无法解析的条目跳过
     */
    public static JSONArray mergeToJson(Map<String, String> heartBeats) {
        JSONArray array = new JSONArray();
        // Output order follows the map's values() iteration. Entries that fail to parse are logged
        // and dropped, so the array can hold fewer items than the map.
        for (String content : heartBeats.values()) {
            try {
                array.put(new JSONObject(content));
            } catch (JSONException e) {
                DlogLog.e(TAG, "mergeToJson: " + e);
            }
        }
        return array;
    }

    private static void putAll(JsonObject result, JsonElement element) {
        // Sources that do not serialize to a JSON object, such as null, a list or a primitive, add
        // nothing. Only top-level keys are copied, and nested objects are not merged.
        if (!element.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            // JsonObject.add replaces any value already stored under the key. This is what lets
            // later sources overwrite earlier ones.
            result.add(entry.getKey(), entry.getValue());
        }
    }
}
