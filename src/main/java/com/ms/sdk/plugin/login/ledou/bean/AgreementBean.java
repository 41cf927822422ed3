package com.ms.sdk.plugin.login.ledou.bean;

/**
 * 在线帮助内容: 版本与 html 正文, 与协议插件的协议内容相同
 */
public class AgreementBean extends com.ms.sdk.plugin.protocol.data.AgreementBean {
}
