/*
 * Holds an agreement's version and html content, plus a public type field that the caller sets
 * after the request. toString leaves out content, which can be long html.
 */
package com.ms.sdk.plugin.protocol.data;

/**
 * 协议内容: 服务端返回的 version、content; type 为协议类型 (AgeementConst.AGREEMENT_TYPE_*), 请求后填入
 */
public class AgreementBean {

    public int type;

    private String version;

    private String content;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "AgreementBean{type=" + type + ", version='" + version + "'}";
    }
}
