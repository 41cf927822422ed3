package com.ms.sdk.plugin.login.ledou.bean;

/**
 * 在线帮助内容: 版本与 html 正文
 */
public class AgreementBean {

    private String version;
    private String content;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }
}
