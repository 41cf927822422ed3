/*
 * Holds route strings for the policy feature, each starting with "policy/": minors' play-time and
 * payment limits, three-factor real-name checks, guardian authorization, a plugin-existence probe
 * and the privacy-specification screens. Three-factor checks and guardian authorization each come
 * as a pair, one value for the screen flow and one for the call without UI, so the two values in a
 * pair must stay distinct.
 */
package com.ms.sdk.constant.path;

/**
 * Every field is a public static final String literal, so the compiler copies each value into the
 * classes that use it; callers must be recompiled to see a changed value.
 */
public class PolicyPath {

    /**
     * 未成年实名认证
     * 进入未成年人是否满足时间限制接口
     */
    public static final String ROUTE_GOVPOLICY_REMAINDER_TIME = "policy/checkTime";

    /**
     * 启动支付管控功能
     */
    public static final String ROUTE_POLICY_PAYMENT_LIMIT = "policy/paymentLimit";

    /**
     * 启动游戏时间管控服务
     */
    public static final String ROUTE_POLICY_START_PLAY_LIMIT = "policy/startPlayLimit";

    /**
     * 三要素实名认证
     */
    public static final String ROUTE_REAL_PERSON_PHONE_AUTHENTICATION = "policy/startThreeFactors";

    /**
     * 三要素实名认证非界面调用
     */
    public static final String ROUTE_DIRECT_REAL_PERSON_PHONE_AUTHENTICATION = "policy/getThreeFactorsResult";

    /**
     * 引导未成年人监护人授权申请
     */
    public static final String ROUTE_MINORS_PARENTAL_AUTHENTICATION = "policy/guardianAuthorization";

    /**
     * 引导未成年人监护人授权申请
     * 非界面调用
     */
    public static final String ROUTE_DIRECT_MINORS_PARENTAL_AUTHENTICATION = "policy/guardianAuthorizationWithoutUI";

    /**
     * 判断是否存在Policy插件
     */
    public static final String ROUTE_POLICY_PLUGIN_EXIST = "policy/isPolicyPluginExist";

    /**
     * 展示游戏隐私条款 - 信息收集清单
     */
    public static final String ROUTE_SHOW_PRIVACY_SPECIFICATION_COLLECTION = "policy/showPrivacySpecificationCollection";
    /**
     * 展示游戏隐私条款 - 信息共享清单
     */
    public static final String ROUTE_SHOW_PRIVACY_SPECIFICATION_THIRDPART_SHARE = "policy/showPrivacySpecificationThirdPartyShare";
    /**
     * 展示游戏隐私条款 - 手机权限申请说明
     */
    public static final String ROUTE_SHOW_PRIVACY_SPECIFICATION_PERMISSION = "policy/showPrivacySpecificationPermission";
}
