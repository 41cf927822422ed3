/*
 * Holds one stored report's text and optional numeric id. The one-argument constructor keeps the
 * id at -1, while the two-argument one assigns it.
 */
package com.ms.sdk.plugin.dlog.modle;

public class ReportDataBean {

    private int _id = -1;// -1 表示未设置
    private String content;// 上报数据的内容

    public ReportDataBean(String content) {
        setContent(content);
    }

    public ReportDataBean(int _id, String content) {
        set_id(_id);
        setContent(content);
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
