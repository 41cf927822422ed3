/*
 * Static helpers for the payment plugin. They hash to MD5 hex, map the device locale to a region
 * code, convert between JSON text and maps, parse a brace-and-equals map string, and read the
 * cached device id. The methods share no state and can be called in any order.
 */
package com.ms.sdk.plugin.payment.ledou.utilities.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ms.sdk.utils.CacheMemoryUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * 进行MD5加密
     */
    public static String md5(String s) {

        MessageDigest instance;
        try {
            instance = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the digest depends on that charset.
            byte[] digest = instance.digest(s.getBytes());// 返回的是16个字节的数据
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xff turns the signed byte into 0..255, and single digits are
                // padded so each byte gives two characters. For example, -1 becomes "ff" and 10
                // becomes "0a", so the 16-byte digest becomes 32 hex characters.
                int i2 = digest[i] & 0xff;
                String hexString = Integer.toHexString(i2);
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                sb.append(hexString);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Md5.
     */
    public static String md5(byte[] bs) {

        MessageDigest instance;
        try {
            instance = MessageDigest.getInstance("MD5");
            byte[] digest = instance.digest(bs);// 返回的是16个字节的数据
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                int i2 = digest[i] & 0xff;
                String hexString = Integer.toHexString(i2);
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                sb.append(hexString);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * 根据手机的国际化选项，获取当前语言，若是中文，因繁简而异
     */
    public static String getLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();// 国家
        String language = locale.getLanguage();// 语言
        // This is the default for any language other than Chinese or English. Chinese with country
        // CN gives zh_CN, Chinese with any other country or none (for example zh_HK) gives zh_TW,
        // and English gives en_US.
        String region = "zh_CN";

        if (Locale.CHINESE.getLanguage().equals(language)) {
            //若存在中文选项 将会出现地域信息
            if (!Locale.CHINA.getCountry().equals(country)) {
                region = "zh_TW";
            }
        } else if (Locale.ENGLISH.getLanguage().equals(language)) {
            region = "en_US";
        }


        return region;
    }

    public static Map<String, Object> jsonStr2Map(String jsonStr) {
        try {
            if (jsonStr != null && !TextUtils.isEmpty(jsonStr)) {
                JSONObject jsobj = new JSONObject(jsonStr);
                Map<String, Object> map = new HashMap<>();
                Iterator<String> it = jsobj.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    // getString turns every value into text, so {"n":1} maps n to "1" and nested
                    // objects become their JSON text. Null or empty input and malformed JSON all
                    // return null.
                    String value = jsobj.getString(key);
                    map.put(String.valueOf(key), value);
                }
                return map;
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取设备号
     */
    public static String getUdid(Context context) {
        CacheMemoryUtils instance = CacheMemoryUtils.getInstance();
        String deviceId = (String) instance.get("device_id");

        return deviceId;

    }

    /**
     * Parses a map written as {k=v, k2=v2}. Text before the first '=' of an entry becomes the key
     * and spaces are dropped everywhere. A ',' stores the pending pair, and a '}' stores the last
     * pair and stops. For "{a=1, b=2}" the result is a->"1", b->"2", while "a=1" with no closing
     * '}' gives an empty map.
     */
    public static Map<String, Object> str2map(String s) {
        Map<String, Object> map = new HashMap<>();
        String T = "", key = T, value = T;
        Object pre = T;
        char[] chars = s.toCharArray();
        boolean entrykey = false;
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            // A '{' after a key recurses on the rest of the string and then jumps past the first
            // '}' that follows it. The outer map's opening '{' is passed over.
            if (c == '{') {
                if (entrykey) {
                    pre = str2map(s.substring(i, s.length()));
                    int end = s.indexOf('}', i);
                    i = end + 1;
                    map.put(key, pre);
                    entrykey = false;
                    value = "";
                }
                continue;
            } else if (c == '}') {
                // value != T compares references, so it is false only while value is still the
                // shared "" literal. In that case the previous value or the nested map in pre is
                // stored instead.
                if (value != T)
                    map.put(key, value);
                else
                    map.put(key, pre);
                break;
            } else if (c == ',') {
                map.put(key, value);
                entrykey = false;
                pre = value;
                value = "";
            } else if (c == '=') {
                if (!entrykey) {
                    entrykey = true;
                    key = value;
                    value = "";
                } else {
                    value += c;
                }
            } else {
                if (c != ' ')
                    value += c;
            }
        }
        return map;
    }

    /**
     * Nested maps are turned into JSON text and stored as a string value, so {a={b=1}} becomes
     * {"a":"{\"b\":1}"}. A null or empty map gives "{}".
     */
    public static String mapToJsonStr(Map<String, Object> map) {

        if (map == null || map.isEmpty()) {
            return "{}";
        }
        JSONObject jsonObj = new JSONObject();
        try {
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                Object value = map.get(key);
                if (value instanceof Map) {
                    jsonObj.put(key, mapToJsonStr((Map<String, Object>) value));
                } else {
                    jsonObj.put(key, map.get(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }
}
