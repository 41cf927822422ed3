/*
 * Declares the channel integration constants: five consecutive certification state codes 0 to 4,
 * two string key names ("channelLoginType" and "key"), seven integer policy flags and twelve
 * capability name strings. The class has no state or methods, so no call order applies. Each
 * policy value is a distinct power of two, so several policies can be packed into one int with
 * bitwise OR and tested one by one with AND.
 */
package com.ms.sdk.constant.param;

/**
 * 渠道SDK常量 API接入参数类
 */

public class ChannelParam {
    /**
     * 字段不存在
     */
    public static final int KEY_CHANNEL_CERTIFICATION_UNKNOWN = 0;
    /**
     * 未认证
     */
    public static final int KEY_CHANNEL_CERTIFICATION_UNNAMED = 1;
    /**
     * 未成年
     */
    public static final int KEY_CHANNEL_CERTIFICATION_CHILDREN = 2;
    /**
     * 成年
     */
    public static final int KEY_CHANNEL_CERTIFICATION_ADULT = 3;
    /**
     * 已认证
     */
    public static final int KEY_CHANNEL_CERTIFICATION_NAMED = 4;

    /**
     * 登录方式Key
     */
    public static final String KEY_CHANNEL_LOGIN_TYPE = "channelLoginType";
    /**
     * SDK支持Key
     */
    public static final String KEY_CHANNEL_SUPPORT_KEY = "key";

    /**
     * Each policy uses its own bit, so a mask such as 1 | 4 | 16 = 21 holds three policies: (21 &
     * 4) != 0 finds the minors play-time flag set, while (21 & 8) == 0 shows the no-auth play-time
     * flag absent.
     */
    public static final int KEY_CHANNEL_POLICY_IS_CHANNEL = 1; // 渠道SDK
    public static final int KEY_CHANNEL_POLICY_USE_LEDOU_LOGIN = 2; // 渠道SDK+乐逗登录
    public static final int KEY_CHANNEL_POLICY_MINORS_PLAYTIMELIMIT = 4; // 有认证 未成年 时间限制
    public static final int KEY_CHANNEL_POLICY_NO_AUTH_PLAYTIMELIMIT = 8; // 无身份认证 时间限制
    public static final int KEY_CHANNEL_POLICY_MINORS_PAYMENTLIMIT = 16; // 未成年 支付限制
    public static final int KEY_CHANNEL_POLICY_NO_AUTH_PAYMENTLIMIT = 32; // 无身份认证 支付限制
    /**
     * 64 is the highest bit used here, so a mask with all seven flags is 127; a new flag needs the
     * next free power of two, 128, or it would overlap an existing one.
     */
    public static final int KEY_CHANNEL_POLICY_MINORS_CURFEWLIMIT = 64; // 未成年 宵禁限制


    /**
     * Capability names are case-sensitive literals in mixed styles, such as "switchAccount",
     * "floatView" and "getCertification", so a comparison must use the exact spelling held in the
     * constant.
     */
    public static final String KEY_CHANNEL_SUPPORT_KEY_LOGIN = "login";
    public static final String KEY_CHANNEL_SUPPORT_KEY_LOGOUT = "logout";
    public static final String KEY_CHANNEL_SUPPORT_KEY_SWITCH_ACCOUNT = "switchAccount";
    public static final String KEY_CHANNEL_SUPPORT_KEY_PAY = "pay";
    public static final String KEY_CHANNEL_SUPPORT_KEY_FORUM = "forum";
    public static final String KEY_CHANNEL_SUPPORT_KEY_PRIVILEGE = "privilege";
    public static final String KEY_CHANNEL_SUPPORT_KEY_FOAT_VIEW = "floatView";
    public static final String KEY_CHANNEL_SUPPORT_KEY_SUBSCRIPTIONS = "subscriptions";
    public static final String KEY_CHANNEL_SUPPORT_KEY_REPORT = "report";
    public static final String KEY_CHANNEL_SUPPORT_KEY_GETCERTIFICATION = "getCertification";
    public static final String KEY_CHANNEL_SUPPORT_KEY_CALLCERTIFICATION = "callCertification";
    public static final String KEY_CHANNEL_SUPPORT_KEY_EXIT = "exit";
}
