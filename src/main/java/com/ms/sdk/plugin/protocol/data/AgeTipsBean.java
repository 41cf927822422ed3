package com.ms.sdk.plugin.protocol.data;

/**
 * 适龄提示: 与协议同形 (content 为提示的 html)
 */
public class AgeTipsBean extends AgreementBean {
}
