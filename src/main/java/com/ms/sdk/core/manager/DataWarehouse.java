/*
 * Reads SDK parameters by key through get, which first runs MsParams.init when
 * MsParams.initSuccess is false and then looks the key up in the shared ParamsWrapper. Most
 * getters cast the stored value to String, so a stored value of another type makes them throw
 * ClassCastException; getChannelGroupID and getCompanyEntity substitute defaults. getMSLDConfig
 * combines several getters with a trial flag fetched from the router into one MSLDConfig. The
 * environment mode comes from MsEnvClient rather than from the parameter store.
 */
package com.ms.sdk.core.manager;

import android.content.Context;

import com.ms.sdk.base.router.compiler.utils.TextUtils;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.core.bean.MSLDConfig;
import com.ms.sdk.core.data.MsParams;
import com.ms.sdk.core.data.ParamsWrapper;
import com.ms.sdk.core.env.MsEnvClient;

/**
 * MS SDK 参数仓库封装
 */
public class DataWarehouse {

    /**
     * 生成MS配置
     */
    public static MSLDConfig getMSLDConfig(Context context) {
        return generateMsConfig(context);
    }

    /**
     * isTrial comes from a synchronous router action on the cached application rather than on the
     * given context; the cast throws ClassCastException if that action returns anything other than
     * a Boolean or null.
     */
    private static MSLDConfig generateMsConfig(Context context) {
        MSLDConfig config = new MSLDConfig();
        Boolean isTrial = (Boolean) SDKRouter.getInstance().syncAction(ApplicationCache.get(),
                "onlineconfig/isTrial", null);
        config.isTrial = isTrial;
        config.appId = getAppID(context);
        config.appKey = getAppKey(context);
        config.publicKey = getPublicKey(context);
        config.channelId = getChannelID(context);
        config.channelGroupId = getChannelGroupID(context);
        config.appSecret = getAppSecret(context);
        return config;
    }

    /**
     * 设备对应的唯一身份标识
     */
    public static String getDeviceID(Context context) {
        return (String) get(context, "device_id");
    }

    /**
     * App对应的appId
     */
    public static String getAppID(Context context) {
        return (String) get(context, "ms_app_id");
    }

    /**
     * App的密钥，用于一些加密计算
     */
    public static String getAppKey(Context context) {
        return (String) get(context, "ms_app_key");
    }

    /**
     * App的密钥，用于一些加密计算
     */
    public static String getAppSecret(Context context) {
        return (String) get(context, "ms_app_secret");
    }

    /**
     * App的PublicKey
     */
    public static String getPublicKey(Context context) {
        return (String) get(context, "ms_app_public_key");
    }

    /**
     * 在渠道侧申请的参数
     */
    public static String getChannelSdkParam(Context context) {
        return (String) get(context, "channel_sdk_param");
    }

    /**
     * 渠道的标识
     */
    public static String getChannelIdentifier(Context context) {
        return (String) get(context, "channel_identifier");
    }

    /**
     * MS域名
     */
    public static String getMsHost(Context context) {
        return (String) get(context, "ms_host");
    }

    /**
     * MS参数，pure环境域名
     */
    public static String getMsHostPure(Context context) {
        return (String) get(context, "ms_host_pure");
    }

    /**
     * QQ的appID
     */
    public static String getQQAppID(Context context) {
        return (String) get(context, "qq_app_id");
    }

    /**
     * 微信的appID
     */
    public static String getWxAppID(Context context) {
        return (String) get(context, "wx_app_id");
    }

    /**
     * 微信的AppSecret
     */
    public static String getWxAppSecret(Context context) {
        return (String) get(context, "wx_app_id");
    }

    /**
     * 渠道id
     */
    public static String getChannelID(Context context) {
        return (String) get(context, "ms_channel_id");
    }

    /**
     * 渠道group id
     */
    public static String getChannelGroupID(Context context) {
        // A missing value becomes an empty string, so this getter never returns null.
        Object result = get(context, "ms_channel_group_id");
        if (result != null) {
            return (String) result;
        }
        return "";
    }

    /**
     * SDK的版本
     */
    public static String getSdkVersion(Context context) {
        return (String) get(context, "ms_sdk_version");
    }

    /**
     * App的版本
     */
    public static String getAppVersion(Context context) {
        return (String) get(context, "ms_app_version");
    }


    /**
     * 渠道App的AppID
     */
    public static String getChannelAppID(Context context) {
        return (String) get(context, "channel_app_id");
    }

    /**
     * The context argument is not used; the result is whatever MsEnvClient has decoded so far,
     * ONLINE_MODE by default.
     */
    public static int getEnvMode(Context context) {
        return MsEnvClient.getInstance().getEnvMode();
    }

    /**
     * MS企业主体
     */
    public static String getCompanyEntity(Context context) {
        String result = (String) get(context, "ms_company_entity");
        // When TextUtils.isEmpty reports the stored value empty, a fixed default entity name is
        // returned instead.
        if (TextUtils.isEmpty(result)) {
            return "ExampleSoft";
        }
        return result;
    }

    /**
     * The first call that finds initSuccess false runs MsParams.init; if init leaves that flag
     * false, every later call runs it again. No lock is taken, so two threads arriving together
     * can both call init.
     */
    public static Object get(Context context, String key) {
        if (!MsParams.initSuccess) {
            MsParams.init(context);
        }

        return ParamsWrapper.get().getParam(key);
    }

    /**
     * Writes to the same ParamsWrapper that get reads, without running MsParams.init first.
     */
    public static void save(String key, String value) {
        ParamsWrapper.get().put(key, value);
    }
}
