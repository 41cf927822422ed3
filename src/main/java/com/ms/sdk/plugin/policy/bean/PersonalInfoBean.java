package com.ms.sdk.plugin.policy.bean;

/**
 * 个人信息收集、使用规则说明
 */
public class PersonalInfoBean extends PrivacyRightBean {
}
