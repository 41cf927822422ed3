/*
 * Declares configuration key names for the base SDK: app and game identity and version,
 * third-party app ids, channel SDK parameters, signing and public key, company entity, device,
 * player and account keys, and host keys per environment. Every member is a string constant, so
 * the class only fixes spellings. Most SDK-level keys carry an "ms_" prefix, while third-party,
 * channel, device and account keys do not.
 */
package com.ms.sdk.constant.param;

/**
 * 基础库SDK常量
 */

public class SdkParam {
    public static final String KEY_SDK_VERTSION = "ms_sdk_version";
    public static final String KEY_GAME_VERTSION = "ms_game_version";
    public static final String KEY_APP_ID = "ms_app_id";
    public static final String KEY_APP_KEY = "ms_app_key";
    public static final String KEY_APP_SECRET = "ms_app_secret";
    public static final String KEY_APP_VERTSION = "ms_app_version";
    public static final String KEY_WX_APP_ID = "wx_app_id";
    public static final String KEY_WX_APP_secret = "wx_app_secret";
    public static final String KEY_CHANNEL_ID = "ms_channel_id";
    public static final String KEY_CHANNEL_GROUP_ID = "ms_channel_group_id";
    public static final String KEY_MS_HOST = "ms_host";
    public static final String KEY_QQ_APP_ID = "qq_app_id";
    /**
     * KEY is the bare literal "key", the same string as ChannelParam.KEY_CHANNEL_SUPPORT_KEY, so
     * both constants name one map key.
     */
    public static final String KEY = "key";

    public static final String KEY_CHANNEL_SDK_PARAM = "channel_sdk_param";
    public static final String KEY_CHANNEL_APP_ID = "channel_app_id";
    public static final String KEY_CHANNEL_CP_ID = "channel_cp_id";
    public static final String KEY_CHANNEL_APP_SECRET = "channel_app_secret";

    public static final String KEY_MS_SIGN = "ms_sign";
    public static final String KEY_MS_APP_PUBLIC_KEY = "ms_app_public_key";

    // 多公司主体
    public static final String KEY_MS_DEFAULT_COMPANY_ENTITY = "iDreamSky";
    /**
     * KEY_MS_DEFAULT_COMPANY_ENTITY above holds an entity value rather than a key name; this
     * constant is the key under which an entity is stored.
     */
    public static final String KEY_MS_COMPANY_ENTITY = "ms_company_entity";

    // 设备ID
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_PLAYER_ID = "playerId";

    // 渠道方统一标识
    public static final String KEY_CHANNEL_IDENTIFIER = "channel_identifier";
    // 账号标识
    public static final String KEY_ACCOUNT_INFO = "key_account_info";

    public static final String KEY_GOOGLE_CLIENT_ID = "google_client_id";

    // Host相关
    public static final String KEY_MS_HOST_DEVELOP = "ms_host_develop";
    public static final String KEY_MS_HOST_TEST = "ms_host_test";
    public static final String KEY_MS_HOST_SANDBOX = "ms_host_sandbox";
    public static final String KEY_MS_HOST_ONLINE = "ms_host_online";
    /**
     * Each environment (develop, test, sandbox, online) has a plain host key and a "_pure" key,
     * and KEY_MS_HOST_PURE pairs with KEY_MS_HOST. The suffix comes after the environment, so the
     * key is "ms_host_develop_pure", not "ms_host_pure_develop".
     */
    public static final String KEY_MS_HOST_PURE_DEVELOP = "ms_host_develop_pure";
    public static final String KEY_MS_HOST_PURE_TEST = "ms_host_test_pure";
    public static final String KEY_MS_HOST_PURE_SANDBOX = "ms_host_sandbox_pure";
    public static final String KEY_MS_HOST_PURE_ONLINE = "ms_host_online_pure";
    public static final String KEY_MS_HOST_PURE = "ms_host_pure";
}
