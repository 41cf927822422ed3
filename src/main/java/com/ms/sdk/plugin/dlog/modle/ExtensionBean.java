/*
 * Log record whose payload is an arbitrary JSON object, parsed into a Map with DlogGson, alongside
 * the inherited log type and client time. A null string clears the map. A non-empty parse result
 * replaces it. An empty result or a parse error leaves the previous map in place.
 */
package com.ms.sdk.plugin.dlog.modle;

import com.google.gson.reflect.TypeToken;
import com.ms.sdk.plugin.dlog.utils.DlogGson;

import java.util.Map;

public class ExtensionBean extends DlogBean {


    public ExtensionBean(String log_type) {
        super(log_type);
    }

    private Map log_map = null;

    public Map getLog_map() {
        return log_map;
    }

    /**
     * The local log_map shadows the field. The field changes only when logStr is null, which sets
     * it to null, or when the parsed map has at least one entry. For example, "{}" parses to an
     * empty map and is ignored. Exceptions are caught and dropped with no logging.
     */
    public void setLog_map(String logStr) {
        try {
            if (logStr == null) {
                log_map = null;
            } else {
                Map log_map = DlogGson.get().fromJson(logStr, new TypeToken<Map<String, Object>>() {
                }.getType());
                if (log_map != null && log_map.size() > 0) {
                    this.log_map = log_map;
                }
            }
        } catch (Exception e) {

        }

    }
}
