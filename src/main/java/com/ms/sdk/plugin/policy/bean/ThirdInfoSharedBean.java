package com.ms.sdk.plugin.policy.bean;

/**
 * 第三方信息共享说明
 */
public class ThirdInfoSharedBean extends PrivacyRightBean {
}
