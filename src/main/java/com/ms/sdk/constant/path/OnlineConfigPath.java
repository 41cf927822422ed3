/*
 * Holds constant routes, all in the onlineconfig group, for reading an online configuration. They
 * consist of an init route, get routes for content and configs, and many is-prefixed flags
 * covering features, UI elements, login modes and payment options. Most names are the action
 * segment in upper case with separators removed. Where a name and its value disagree, the value is
 * the string that is actually held.
 */
package com.ms.sdk.constant.path;

public class OnlineConfigPath {

    /**
     * OnlineConfig 在线配置api
     */
    public static final String ROUTE_ONLINE_CONFIG_INIT = "onlineconfig/init";

    /**
     * The get-prefixed actions here read named pieces of configuration, as opposed to the
     * is-prefixed flags further down.
     */
    public static final String ROUTE_ONLINE_CONFIG_COMPLIANCE = "onlineconfig/getCompliance";

    public static final String ROUTE_ONLINE_CONFIG_REALNAME_CONTENT = "onlineconfig/getRealNameContent";

    public static final String ROUTE_ONLINE_CONFIG_GETQUESTIONNAIREURL = "onlineconfig/getQuestionnaireUrl";
    public static final String ROUTE_ONLINE_CONFIG_ISQUESTIONNAIRE = "onlineconfig/isQuestionnaire";
    public static final String ROUTE_ONLINE_CONFIG_ISREALNAMEENABLE = "onlineconfig/isRealNameEnable";
    public static final String ROUTE_ONLINE_CONFIG_ISFORCEREALNAME = "onlineconfig/isForceRealName";
    public static final String ROUTE_ONLINE_CONFIG_MORE_LOGIN_METHOD = "onlineconfig/getMoreLoginMethod";
    public static final String ROUTE_ONLINE_CONFIG_PARENTAL_CONTROLS = "onlineconfig/getParentalControls";

    public static final String ROUTE_ONLINE_CONFIG_ISTRIAL = "onlineconfig/isTrial";
    public static final String ROUTE_ONLINE_CONFIG_ISSHOWSETPASSWORD = "onlineconfig/isShowSetPassWord";

    public static final String ROUTE_ONLINE_CONFIG_ISSHOWCHANGEACCOUNT = "onlineconfig/isShowChangeAccount";
    public static final String ROUTE_ONLINE_CONFIG_ISSHOWCREATEVISITOR = "onlineconfig/isShowCreateVisitor";
    public static final String ROUTE_ONLINE_CONFIG_ISSHOWSAFETIP="onlineconfig/isShowSafeTip";
    public static final String ROUTE_ONLINE_CONFIG_ISSHOWPHONEBIND="onlineconfig/isShowPhoneBind";
    public static final String ROUTE_ONLINE_CONFIG_ISSHOWREALNAME="onlineconfig/isShowRealName";

    /*控制支付软件支持软件配置*/
    public static final String ROUTE_ONLINE_CONFIG_ISALIPAYAPP = "onlineconfig/isAliPayAPP";
    public static final String ROUTE_ONLINE_CONFIG_ISALIPAYH5 = "onlineconfig/isAliPayH5";
    public static final String ROUTE_ONLINE_CONFIG_ISWECHATPAYH5 = "onlineconfig/isWechatPayH5";
    public static final String ROUTE_ONLINE_CONFIG_ISWECHATPAAPP = "onlineconfig/isWechatPaAPP";
    public static final String ROUTE_ONLINE_CONFIG_ISUNIONPAY = "onlineconfig/isUnionPay";

    /**
     * The value is isH5LiveEnable even though the name omits H5. It is also a distinct string from
     * h5live/isLiveEnable in LivePath.
     */
    public static final String ROUTE_ONLINE_CONFIG_ISLIVE_ENABLE = "onlineconfig/isH5LiveEnable";

    /**
     * The value carries a GetOnlineConfig suffix that the name lacks.
     */
    public static final String ROUTE_ONLINE_CONFIG_IS_NEED_WAITING = "onlineconfig/isNeedWaitingGetOnlineConfig";

    public static final String ROUTE_ONLINE_CONFIG_ISONECLICKLOGIN = "onlineconfig/isOneClickLogin";

    // 未成年人防沉迷功能是否打开
    public static final String ROUTE_ONLINE_CONFIG_ISMINORS_LIMIT_ENABLE = "onlineconfig/isMinorsLimitEnable";

    // 实名认证功能是否打开
    public static final String ROUTE_ONLINE_CONFIG_REALNAME_LIMIT_ENABLE = "onlineconfig/isRealNameLimitEnable";

    // 游客账号模式
    public static final String ROUTE_ONLINE_CONFIG_LOGIN_GUEST_CONFIG = "onlineconfig/getLoginGuestConfig";
    // 未成年登录模式
    public static final String ROUTE_ONLINE_CONFIG_LOGIN_UNDER_AGE_CONFIG = "onlineconfig/getLoginUnderAgeConfig";

    // 获取是否展示三要素身份信息收集配置
    public static final String ROUTE_ONLINE_CONFIG_THREE_FACTORS_TIP= "onlineconfig/getThreeFactorsConfig";
}
