/*
 * Base for every log record. It fixes the log type and client time at construction and keeps a
 * Gson JsonObject of extra key/value data. The extra data can be replaced wholesale from a JSON
 * string, but its ext_str1 entry survives that replacement. Subclasses add their own typed fields
 * on top of these.
 */
package com.ms.sdk.plugin.dlog.modle;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.ms.sdk.plugin.dlog.utils.DlogGson;
import com.ms.sdk.utils.TimeUtils;

public class DlogBean {

    /**
     * Protected so that subclasses can reset it, as HeartBeat does. Every read inside this class
     * goes through getExt_map, which recreates the object when it is null.
     */
    protected JsonObject ext_map = new JsonObject();

    private String client_time; //客户端时间
    private String log_type;

    /**
     * Being private, it forces every subclass to call the String constructor, so no subclass can
     * be built without a log type and time.
     */
    private DlogBean() {
    }

    public DlogBean(String log_type) {
        setLog_type(log_type);
        setClient_time(TimeUtils.getNowString());
    }

    public String getLog_type() {
        return log_type;
    }

    public void setLog_type(String log_type) {
        this.log_type = log_type;
    }

    public String getClient_time() {
        return client_time;
    }

    public void setClient_time(String client_time) {
        this.client_time = client_time;
    }


    /**
     * Lazily restores an empty JsonObject when a subclass has nulled the field. The object
     * returned is the live one, so changes made through it alter this bean's data.
     */
    public JsonObject getExt_map() {

        if (ext_map == null) {
            ext_map = new JsonObject();
        }
        return ext_map;
    }

    /**
     * 只是无数组集合层面的参数
     * @param jsonStr
     * <p>
     * 此jsonStr解析后的属性为 key为json对象的属性，value为json对象属性的值
     */
    public void setExt_map(String jsonStr) {
        // Null or empty input leaves the current map untouched instead of clearing it.
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        String ext_str1 = null;

        // ext_str1 is read before the map is replaced because the parse discards every old key.
        // For example, if the map holds ext_str1 "a" and jsonStr is {"k":1}, the result is
        // {"k":1,"ext_str1":"a"}. An empty ext_str1 is not carried over.
        try {
            if (getExt_map().has("ext_str1")) {
                ext_str1 = getExt_map().get("ext_str1").getAsString();
            }

            // If parsing throws, the assignment never happens, so the previous map stays in place
            // and the exception is only printed.
            ext_map = DlogGson.get().fromJson(jsonStr, JsonObject.class);

            if (!TextUtils.isEmpty(ext_str1)) {
                ext_map.addProperty("ext_str1", ext_str1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Empty or null values are ignored. Otherwise this adds ext_str1, or overwrites an existing
     * one, in the current map.
     */
    public void setExt_str1(String ext_str1) {
        if (!TextUtils.isEmpty(ext_str1)) {
            getExt_map().addProperty("ext_str1", ext_str1);
        }
    }


}
