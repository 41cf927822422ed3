/*
 * Notification codes in two sets. The values 1 to 15 cover events such as account switch, logout,
 * payment, account deletion and minor-protection limits. The values 4097 to 4107 are internal
 * notices such as init, login, logout and config success.
 */
package com.ms.sdk.constant.code;

/**
 * Codes 4 and 5 share one comment, as do 6 and 7; only the names separate MINORS from NO_AUTH. In
 * the internal set 4103 is declared first, so check the whole list before choosing a new value.
 */
public class NotifyCode {

    /**
     * SWITCH_ACCOUNT and LOGOUT have no comment. They are codes 1 and 2 of the public sequence.
     */
    public static final int SWITCH_ACCOUNT = 1;
    public static final int LOGOUT = 2;
    //支付成功
    public static final int PAY_SUCCESS = 3;
    //防沉迷=1 在线时长限制
    public static final int POLICY_MINORS_PLAYTIMELIMIT = 4;
    //防沉迷=1 在线时长限制
    public static final int POLICY_NO_AUTH_PLAYTIMELIMIT = 5;
    //防沉迷=1 消费时长限制
    public static final int POLICY_MINORS_PAYMENTLIMIT = 6;
    //防沉迷=1 消费时长限制
    public static final int POLICY_NO_AUTH_PAYMENTLIMIT = 7;
    //玩家登录信息变化
    public static final int ACCOUNTINFO_UPDATED = 8;
    //点测消息传递
    public static final int MSPUSH_ON_NOTIFYMESSAGE = 9;
    //OPENINSTALL唤起传递参数
    public static final int OPENINSTALL_WAKEUP_WITH_PARAME = 10;
    //防沉迷22点-8点限制
    public static final int POLICY_MINORS_CURFEWLIMIT = 11;
    //删除账号
    public static final int DELETE_ACCOUNT = 12;
    //订单生成成功
    public static final int PAY_ORDER_SUCCESS = 13;
    //实名后缴费时，实名未进行手机号二次验证
    public static final int POLICY_REAL_PERSON_PHONE_VERIFICATION = 14;
    //家长授权通知
    public static final int POLICY_MINORS_PARENTAL_AUTHORIZATION = 15;

    //内部通知的code值
    public static final int INNER_CODE_CHANNEL_SWITCH_ACCOUNT = 4103;
    //初始化成功通知
    public static final int INNER_CODE_INIT_SUCCESS = 4097;
    //登录成功通知
    public static final int INNER_CODE_LOGIN_SUCCESS = 4098;
    //切换账号通知
    public static final int INNER_CODE_SWITCH_ACCOUNT = 4099;
    //登出成功通知
    public static final int INNER_CODE_LOGOUT = 4100;
    //登录信息更新成功
    public static final int INNER_CODE_REFRESH_ACCOUNT = 4101;
    //在线配置拉取成功通知
    public static final int INNER_CODE_ONLINE_CONFIG_SUCCESS = 4102;
    //账号信息发生变化通知
    public static final int INNER_CODE_ACCOUNTINFO_UPDATED = 4104;
    //渠道认证信息更新
    public static final int INNER_CODE_CHANNEL_CERTIFICATION_UPDATA = 4105;
    //删除账号通知
    public static final int INNER_CODE_DELETE_ACCOUNT = 4106;
    //注销认证通知
    public static final int INNER_CODE_CANCELLATION_FLAG = 4107;
}
