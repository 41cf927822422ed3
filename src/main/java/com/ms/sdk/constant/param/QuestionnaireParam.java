package com.ms.sdk.constant.param;

/**
 * 阙扫码SDK参数常量 API接入参数
 */

public class QuestionnaireParam {
    //阙扫码链接URL
    public static final String KEY_URL = "url";

    //服务器ID
    public static final String KEY_SERVER_ID = "serverId";

    //玩家角色ID
    public static final String KEY_ROLE_ID = "roleId";

    //玩家角色等级
    public static final String KEY_LEVEL = "level";

    //玩家累计充值所有钱（单位：元）
    public static final String KEY_ACCRUING_AMOUNTS = "accruingAmounts";

    //玩家在服务器连续天数
    public static final String KEY_CONSECUTIVE_DAYS = "consecutiveDays";

    //玩家登录账号
    public static final String KEY_PLAYER_ID = "playerId";

    //当前角色id
    public static final String KEY_EXTRA = "extra";
}
