/*
 * Defines field names and type codes for dlog reports as constants only: role data keys prefixed
 * "data_", integer operation types 0 to 3, and key groups for login, item change, role upgrade,
 * play mode, currency change, purchase, activity, custom events, base business fields, funnel
 * steps, an extension map and the operation source. Several groups share the same literal strings,
 * such as "AddOrReduce", "Reason", "SubReason", "iGoodsType", "iMoneyType", "iMoney" and "Count".
 * Fields from two such groups written into one map therefore overwrite each other under the shared
 * keys.
 */
package com.ms.sdk.constant.param;

/**
 * dlog字段
 */

public class DlogParam {
    // 上报游戏角色信息
    public static final String DATA_KEY_ROLE_ID = "data_role_id";
    public static final String DATA_KEY_ROLE_NAME = "data_role_name";
    public static final String DATA_ROLE_LEVEL = "data_role_level";
    /**
     * The VIP, point value, party and balance keys use the "data_point_" prefix instead of
     * "data_role_", so the literal, not the constant name, decides which field is written.
     */
    public static final String DATA_KEY_ROLE_VIP = "data_point_vip";
    public static final String DATA_KEY_ROLE_POINT_VALUE = "data_point_value";
    public static final String DATA_KEY_ROLE_PARTY = "data_point_party";
    public static final String DATA_KEY_ROLE_BALANCE = "data_point_balance";
    public static final String DATA_KEY_ROLE_COMBAT_VALUE = "data_combat_value";
    public static final String DATA_KEY_SERVER_ID = "data_server_id";
    public static final String DATA_KEY_SERVER_NAME = "data_server_name";
    public static final String DATA_KEY_ZONE_ID = "data_zone_id";
    public static final String DATA_KEY_ZONE_NAME = "data_zone_name";
    public static final String DATA_KEY_ROLE_CREATE_TIME = "data_role_create_time";

    // 上报游戏角色操作类型
    public static final String DATA_STAT_TYPE = "data_stat_type";
    // type：0 登录 1 创建
    public static final int DATA_STAT_TYPE_LOGIN = 0;
    /**
     * The operation codes run from 0 (login) to 3 with no gaps, so any value outside 0 to 3
     * matches none of them.
     */
    public static final int DATA_STAT_TYPE_CREATE_ROLE = 1;
    public static final int DATA_STAT_TYPE_UPGRADE_ROLE = 2;
    public static final int DATA_STAT_TYPE_EXIST = 3;

    // 登陆上报字段
    public static final String KEY_DLOG_LOGIN_LOGIN_TYPE = "loginType";
    /**
     * userId, playerId and openId are camelCase while reg_flag and channel_open_id use
     * underscores, so the values must be sent exactly as written.
     */
    public static final String KEY_DLOG_LOGIN_USER_ID = "userId";
    public static final String KEY_DLOG_LOGIN_REG_FLAG = "reg_flag";
    /**
     * The literal "playerId" is also defined in AdParam, PaymentParam, QuestionnaireParam and
     * SdkParam, so all of these constants name the same map key.
     */
    public static final String KEY_DLOG_LOGIN_PLAYER_ID = "playerId";
    public static final String KEY_DLOG_LOGIN_OPEN_ID = "openId";
    public static final String KEY_DLOG_LOGIN_CHANNEL_OPEN_ID = "channel_open_id";

    // 游戏物品变化上报字段
    public static final String KEY_DLOG_ITEM_CHANGE_TYPE = "AddOrReduce";
    /**
     * These item keys share their literals with KEY_DLOG_BUY_ITEM_TYPE and KEY_DLOG_BUY_ITEM_ID,
     * and KEY_DLOG_ITEM_CHANGE_TYPE above shares "AddOrReduce" with KEY_DLOG_CURRENCY_CHANGE_TYPE.
     */
    public static final String KEY_DLOG_ITEM_TYPE = "iGoodsType";
    public static final String KEY_DLOG_ITEM_ID = "iGoodsId";
    /**
     * AfterCount - 获取或消耗完成后的道具数量
     */
    public static final String KEY_DLOG_AFTER_ITEM_NUM = "AfterCount";
    /**
     * Count - 获取或消耗道具的数量
     */
    public static final String KEY_DLOG_ITEM_CHANGE_NUM = "Count";
    /**
     * "Reason" and "SubReason" are reused by the item, role-upgrade and currency groups, so one
     * map cannot hold a separate reason for each of these groups.
     */
    public static final String KEY_DLOG_ITEM_CHANGE_REASON = "Reason";
    public static final String KEY_DLOG_ITEM_CHANGE_SUB_REASON = "SubReason";

    // 角色升级上报字段
    public static final String KEY_DLOG_ROLE_AFTER_EXP = "after_exp";
    /**
     * AfterLevel - 升级后的等级
     */
    public static final String KEY_DLOG_ROLE_AFTER_LEVEL = "AfterLevel";
    /**
     * Experience keys are lower snake case while the level keys beside them are PascalCase, for
     * example "before_exp" next to "BeforeLevel".
     */
    public static final String KEY_DLOG_ROLE_BEFORE_EXP = "before_exp";
    /**
     * BeforeLevel - 升级前的等级
     */
    public static final String KEY_DLOG_ROLE_BEFORE_LEVEL = "BeforeLevel";
    public static final String KEY_DLOG_ROLE_REASON = "Reason";
    /**
     * Time - 升级使用的时间,单位为秒
     */
    public static final String KEY_DLOG_ROLE_USE_DURATION = "Time";
    public static final String KEY_DLOG_ROLE_SUB_REASON = "SubReason";
    public static final String KEY_DLOG_ROLE_CAREER_ID = "career_id";
    public static final String KEY_DLOG_ROLE_CAREER_NAME = "career_name";
    public static final String KEY_DLOG_ROLE_CAREER_GENDER = "career_gender";
    public static final String KEY_DLOG_VIP_LEVEL = "vip_level";

    // 玩法上报字段
    public static final String KEY_DLOG_PLAY_MODE_ID = "playmode_id";
    public static final String KEY_DLOG_PLAY_MODE_NAME = "playmode_name";
    public static final String KEY_DLOG_PLAY_MODE_TYPE = "playmode_type";
    public static final String KEY_DLOG_PLAY_MODE_STATUS = "playmode_status";
    /**
     * Play-mode duration and reason use their own literals, "use_duration" and "fail_reason", so
     * they do not collide with the role-upgrade "Time" and "Reason".
     */
    public static final String KEY_DLOG_PLAY_MODE_USE_DURATION = "use_duration";
    public static final String KEY_DLOG_PLAY_MODE_MAIN_PARAM = "main_param";
    public static final String KEY_DLOG_PLAY_MODE_SUB_PARAM = "sub_param";
    public static final String KEY_DLOG_PLAY_MODE_FAIL_REASON = "fail_reason";
    public static final String KEY_DLOG_PLAY_MODE_DIFFICULT_DEGREE = "difficult_degree";

    // 货币获取消耗上报字段
    public static final String KEY_DLOG_CURRENCY_CHANGE_TYPE = "AddOrReduce";
    /**
     * "iMoneyType" and the "iMoney" amount below are the same strings as the purchase currency
     * keys, so a currency change and a purchase in one map would share both fields.
     */
    public static final String KEY_DLOG_CURRENCY_TYPE = "iMoneyType";
    /**
     * iMoney - 消耗或获得的货币
     */
    public static final String KEY_DLOG_CURRENCY_CHANGE_NUM = "iMoney";
    /**
     * AfterMoney - 获取或消耗完成后的货币数量
     */
    public static final String KEY_DLOG_AFTER_CURRENCY_NUM = "AfterMoney";
    public static final String KEY_DLOG_CURRENCY_CHANGE_REASON = "Reason";
    public static final String KEY_DLOG_CURRENCY_CHANGE_SUB_REASON = "SubReason";

    // 购买上报字段
    public static final String KEY_DLOG_BUY_SHOP_ID = "shop_id";
    /**
     * Apart from "shop_id" and "mall_type", the purchase keys reuse item and currency literals
     * ("iGoodsType", "iGoodsId", "Count", "iMoneyType", "iMoney"), so a purchase report uses the
     * same field names as those groups.
     */
    public static final String KEY_DLOG_BUY_MALL_TYPE = "mall_type";
    public static final String KEY_DLOG_BUY_ITEM_TYPE = "iGoodsType";
    public static final String KEY_DLOG_BUY_ITEM_ID = "iGoodsId";
    public static final String KEY_DLOG_BUY_ITEM_NUM = "Count";
    public static final String KEY_DLOG_BUY_CURRENCY_TYPE = "iMoneyType";
    /**
     * iMoney - 消耗或获得的货币
     */
    public static final String KEY_DLOG_BUY_CURRENCY_NUM = "iMoney";
    public static final String KEY_DLOG_ITEM_QUALITY = "item_quality";
    public static final String KEY_DLOG_ITEM_LEVEL = "item_level";

    // 活动上报字段
    public static final String KEY_DLOG_ACTIVITY_ACTION_TYPE = "action_type";
    /**
     * "action_type" is the same string as AdParam.ACTION_TYPE, so the two constants address one
     * key.
     */
    public static final String KEY_DLOG_ACTIVITY_TYPE = "activity_type";
    public static final String KEY_DLOG_ACTIVITY_ID = "activity_id";
    public static final String KEY_DLOG_ACTIVITY_SUB_ID = "activity_sub_id";
    public static final String KEY_DLOG_ACTIVITY_SCENE_ID = "activity_scene_id";

    // 自定义事件字段
    public static final String KEY_DLOG_EVENT_ID = "EventId";
    public static final String KEY_DLOG_EVENT_PARAM = "EventParam";
    public static final String KEY_DLOG_EVENT_PARAM_VALUE = "EventParamValue";
    public static final String KEY_DLOG_LOG_TYPE = "log_type";
    public static final String KEY_DLOG_LOG_MAP = "log_map";

    // 业务基础参数
    public static final String KEY_DLOG_BUSINESS_BASE_FIELDS = "business_base_fields";
    /**
     * KEY_DLOG_ZONE_ID is "zone_id" while DATA_KEY_ZONE_ID above is "data_zone_id", so the two
     * zone keys are not interchangeable.
     */
    public static final String KEY_DLOG_ZONE_ID = "zone_id";
    public static final String KEY_DLOG_ROLE_ID = "iRoleId";
    public static final String KEY_DLOG_ROLE_NAME = "vRoleName";
    public static final String KEY_DLOG_ROLE_LEVEL = "vRoleLevel";

    // 新手漏斗
    public static final String KEY_DLOG_FUNNEL_TYPE = "funnel_type";
    public static final String KEY_DLOG_FUNNEL_MAIN_STEP_ID = "funnel_main_step_id";
    public static final String KEY_DLOG_FUNNEL_SUB_STEP_ID = "funnel_sub_step_id";

    //扩展参数字段
    public static final String KEY_DLOG_EXT_MAP = "ext_map";

    //操作来源，1=前端，2= 后台
    public static final String KEY_DLOG_OPT_ID = "opt_id";
    /**
     * opt_id carries the source code noted above (1 front end, 2 back end); opt_type is a separate
     * key whose values this class does not define.
     */
    public static final String KEY_DLOG_ROLE_OPT_TYPE = "opt_type";
}
