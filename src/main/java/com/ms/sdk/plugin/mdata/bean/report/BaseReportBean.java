/*
 * Holds one event report and serialises it to the JSON string sent to the server.
 */
package com.ms.sdk.plugin.mdata.bean.report;

import com.ms.sdk.plugin.mdata.MDataApi;

import org.json.JSONObject;

public class BaseReportBean {

    private String pid = "";

    public String eventId = "";
    public String param = "";
    public String value = "";
    /**
     * Empty defaults cover fields that a constructor does not set.
     */
    public JSONObject ext = new JSONObject();

    public BaseReportBean() {
    }

    public BaseReportBean(String eventId, String param, String value) {
        this.eventId = eventId;
        this.param = param;
        this.value = value;
    }

    public BaseReportBean(String eventId, String param, String value, JSONObject ext) {
        this.eventId = eventId;
        this.param = param;
        this.value = value;
        this.ext = ext;
    }

    public String getEventId(){
        return eventId;
    }

    public String  getReportParams(){

        JSONObject jsonObject = new JSONObject();

        try {
            // pid comes from MDataApi's user info at the moment of serialisation, not from the
            // private pid field, so a bean serialised after updateInfo carries the new player id;
            // if a put throws, the fields added so far are still returned.
            jsonObject.put("eventId", eventId);
            jsonObject.put("pid", MDataApi.getInstance().userinfo.pid);
            jsonObject.put("param", param);
            jsonObject.put("value", value);
            jsonObject.put("ext", ext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

}
