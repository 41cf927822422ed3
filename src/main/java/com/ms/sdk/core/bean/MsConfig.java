/*
 * Carries game configuration values as public fields and copies them into a map whose keys are the
 * field names, for code that works with key-value parameters.
 */
package com.ms.sdk.core.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 游戏配置参数
 */
public class MsConfig {
    /* 游戏ID */
    public String ms_app_key;
    /* 游戏密钥 */
    public String ms_app_secret;
    /* 游戏类型 */
    public int ms_game_type;
    /* 游戏的渠道ID */
    public String ms_channel_id;
    /* 游戏ID */
    public String ms_game_id;
    /* 游戏接入Mspay支付的appId */
    public String mspay_app_id;
    /* 游戏QQ互联的appId */
    public String qq_app_id;
    /* 游戏微信互联的appId */
    public String wx_app_id;
    /* 游戏微信互联的appSecret */
    public String wx_app_secret;
    /* 游戏论坛id */
    public String ms_forum_id;
    /* keyparam签名参数 */
    public String ms_keyparam_sign;
    /* 游戏的版本号 */
    public String ms_game_version;
    /* 是否开启ms后台支付状态轮询 */
    public boolean ms_payment_polling;
    /* 渠道appId */
    public String channel_app_id;
    /* 渠道cpId */
    public String channel_cp_id;

    /**
     * Builds a new map on each call, so later edits to the map do not touch the fields.
     * ms_game_type and ms_payment_polling are stored boxed as Integer and Boolean. Unset string
     * fields are kept as entries with null values, which HashMap allows; ParamsWrapper.putAll
     * would skip those entries.
     */
    public HashMap<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("ms_app_key", ms_app_key);
        map.put("ms_app_secret", ms_app_secret);
        map.put("ms_game_type", ms_game_type);
        map.put("ms_channel_id", ms_channel_id);
        map.put("ms_game_id", ms_game_id);
        map.put("mspay_app_id", mspay_app_id);
        map.put("qq_app_id", qq_app_id);
        map.put("wx_app_id", wx_app_id);
        map.put("wx_app_secret", wx_app_secret);
        map.put("ms_forum_id", ms_forum_id);
        map.put("ms_keyparam_sign", ms_keyparam_sign);
        map.put("ms_game_version", ms_game_version);
        map.put("ms_payment_polling", ms_payment_polling);
        map.put("channel_app_id", channel_app_id);
        map.put("channel_cp_id", channel_cp_id);
        // The cast cannot fail because the object was created as a HashMap above.
        return (HashMap<String, Object>) map;
    }
}
