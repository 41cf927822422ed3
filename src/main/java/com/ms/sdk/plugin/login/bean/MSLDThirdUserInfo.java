package com.ms.sdk.plugin.login.bean;

/**
 * 第三方 (微信/QQ) 授权后服务端返回的用户信息, 原样交给调用方; 插件内不读取其字段
 */
public class MSLDThirdUserInfo {
}
