/*
 * Constants for the online-config plugin: a preferences name and key, a cache file name, the API
 * path appended to a host, a five-minute fetch interval, and short string codes for feature
 * switches. Several codes share one string ("1", "2" or "5"), so the value alone cannot tell them
 * apart.
 */
package com.ms.sdk.plugin.onlineconfig.constants;

/**
 * GET_INTERVAL works out to 5 × 60 × 1000 = 300000 ms, the same figure that
 * OnlineConfigRequest.request compares against as a literal.
 */
public class ConfigConstants {

    //在线参数缓存文件逻辑
    public static final String SP_NAME = "onlineconfig";
    public static final String SP_KEY_GET_INTERVAL = "onlineconfig_interval";
    //缓存数据文件名
    public static final String DATA_CACHE_FILE_NAME = "config_json";

    //在线参数接口路径
    public static final String ONLINE_CONFIG_API = "/ms-pcsys/sdk_/pcsys/service/config";

    //在线参数获取间隔 5 分钟
    public static final long GET_INTERVAL = 5 * 60 * 1000L;

    //是否显示实名认证提醒 
    public static final String IS_USERCENTER_SHOW_REALNAME = "1";
    //问卷链接
    public static final String QUESTIONNAIRE_URL = "2";
    //是否开启快速问卷
    public static final String IS_QUESTIONNAIRE = "1";
    //微信H5
    public static final String IS_WECHATPAY_H5 = "3";
    //微信APP
    public static final String IS_WECHATPAY_APP = "4";
    //快捷登录安全提示
    public static final String IS_QUICKLOGIN_SHOW_SAFETIP = "2";
    //支付宝H5
    public static final String IS_ALIPAY_H5 = "1";
    //支付宝APP
    public static final String IS_ALIPAY_APP = "2";
    //银联支付
    public static final String IS_UNIONPAY = "5";
    //用户中心切换账号按钮
    public static final String IS_USERCENTER_SHOW_CHANGEACCOUNT = "5";
    //用户中心创建游客按钮
    public static final String IS_USERCENTER_SHOW_CREATE_VISITOR = "6";
    //用户中心游戏内快捷登录
    public static final String IS_ONE_CLICK_LOGIN = "7";
    //用户中心显示IDS登录
    public static final String IDSLOGIN_OPEN = "1";//开
    /**
     * IDSLOGIN_OPEN and IDSLOGIN_CLOSE form an on/off pair, "1" and "0", unlike the single codes
     * around them.
     */
    public static final String IDSLOGIN_CLOSE = "0";//关
    //用户中心微信账号使用权限认证
    public static final String IS_USERCENTER_SHOW_WECHAT_AUTH = "8";
    //用户中心绑定手机号按钮
    public static final String IS_USERCENTER_SHOW_PHONEBIND = "3";
    //用户中心设置密码按钮
    public static final String IS_USERCENTER_SHOW_SETPASSWORD = "4";
    //用户中心 删除账号按钮
    public static final String IS_USERCENTER_SHOW_DELETE_ACCOUNT = "9";
}
