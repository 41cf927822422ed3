/*
 * Holds SDK configuration values set by the integrating app as public fields, and toString renders
 * every field as JSON via MSGson.
 */
package com.ms.sdk.core.bean;

import com.ms.sdk.base.gson.custom.MSGson;

/**
 * @description ID SDK的配置类,业务方通过该类对SDK进行配置
 */
public class MSLDConfig {
    /**
     * 游戏id
     */
    public String appId;
    /**
     * 游戏密钥
     */
    public String appSecret;
    public String appKey;
    /**
     * 渠道id
     */
    public String channelId;
    /**
     * 渠道的分组id
     */
    public String channelGroupId;

    /**
     * 是否使用正式或者沙箱环境
     */
    public boolean isTrial;

    /**
     * rsa public key
     */
    public String publicKey;

    @Override
    public String toString() {
        // The JSON includes appSecret and publicKey along with the other fields.
        return MSGson.newGson().toJson(this);
    }
}
