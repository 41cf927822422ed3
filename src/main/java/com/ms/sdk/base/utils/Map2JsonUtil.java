/*
 * Converts a string map into a JSON object string, returning {} for a null map.
 */
package com.ms.sdk.base.utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map转json串工具
 */
public class Map2JsonUtil {

    public static String mapToJsonStr(Map<String, String> map){
        if (map == null){
            return "{}";
        }
        // map转json串
        JSONObject jsonObj = new JSONObject();
        try {
            for(String key : map.keySet()){
                // A null value makes JSONObject.put drop the key. If an exception stops the loop,
                // the keys added so far are still returned.
                jsonObj.put(key, map.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

}
