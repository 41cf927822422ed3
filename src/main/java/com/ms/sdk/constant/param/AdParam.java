package com.ms.sdk.constant.param;

/**
 * 广点通 埋点常量类
 */

public class AdParam {
    /**应用内自定义事件*/
    public static final String CUSTOM_EVENT = "custom_event";

    /**用户行为类型*/
    public static final String ACTION_TYPE = "action_type";

    /**角色创建成功名称*/
    public static final String CREATE_ROLE_NAME = "create_role_name";

    /**角色当前等级值*/
    public static final String SET_LEVEL = "set_level";

    /**用户注册成功上报登录方式*/
    public static final String LOGIN_METHOD = "loginMethod";

    /**付款金额*/
    public static final String PAY_AMOUNT = "amount";

    /**付款成功*/
    public static final String IS_SUCCESS = "isSuccess";

    /**付款平台类型*/
    public static final String PLATFORM_TYPE = "platformType";

    /**游戏角色唯一标志*/
    public static final String PLAYER_ID = "playerId";

    /**广告展示类型*/
    public static final String DISPLAY_TYPE = "displayType";
}
