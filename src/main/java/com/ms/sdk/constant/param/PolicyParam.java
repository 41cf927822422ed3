/*
 * Declares restriction level codes 0 to 2, from strong limit to no limit, and string keys for a
 * play-time limit's reason, remaining time, status and description.
 */
package com.ms.sdk.constant.param;

/**
 * 资源政策类
 */

public class PolicyParam {

    //取值范围 0（强限制）1（弱限制） 2（无限制）
    public static final int KEY_FORCE_LIMIT = 0;
    public static final int KEY_WEAK_LIMIT = 1;
    public static final int KEY_NO_LIMIT = 2;

    // 本次在线时长限制原因
    public static final String KEY_LIMIT_REASON = "limitReason";
    // 限制时长
    public static final String KEY_REMAIN_TIME = "remainderPlayTime";
    // 限制状态
    public static final String KEY_LIMIT_STATUS = "limitStatus";
    // 用于时长限制文案描述
    public static final String KEY_LIMIT_DESCRIBE = "describe";
}
