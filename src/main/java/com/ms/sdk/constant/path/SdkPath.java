/*
 * Holds route strings for core data, online feature switches and the device identifier lookup.
 * Routes under "coreData/" read SDK, app, environment and channel values, or read and save generic
 * entries. Routes under "onlineconfig/" tell whether account, login, real-name, password, binding
 * and questionnaire features are shown, and return the questionnaire URL.
 */
package com.ms.sdk.constant.path;

public class SdkPath {
    public static final String ROUTE_GET_SDK_VERSION = "coreData/getSdkVersion";
    public static final String ROUTE_GET_ACTIVITY = "coreData/getActivity";
    public static final String ROUTE_GET_PUBLIC_KEY = "coreData/getPublicKey";
    public static final String ROUTE_GET_DEVICE_ID = "coreData/getDeviceID";
    public static final String ROUTE_GET_APP_VERSION = "coreData/getAppVersion";

    public static final String ROUTE_GET_COMPANY_ENTITY = "coreData/getCompanyEntity";
    public static final String ROUTE_GET_CHANNEL_ID = "coreData/getChannelID";
    public static final String ROUTE_GET_CHANNEL_GROUP_ID = "coreData/getChannelGroupID";
    public static final String ROUTE_GET_CHANNEL_IDENTIFIER = "coreData/getChannelIdentifier";
    public static final String ROUTE_GET_APP_ID = "coreData/getAppID";
    public static final String ROUTE_GET_APP_KEY = "coreData/getAppKey";
    public static final String ROUTE_GET_APP_SECRET = "coreData/getAppSecret";
    public static final String ROUTE_GET_ENV_MODE = "coreData/getEnvMode";
    public static final String ROUTE_GET_MS_HOST = "coreData/getMsHost";

    /**
     * ROUTE_SDK_CONFIG_STRING and ROUTE_SDK_CONFIG differ only in their last segment,
     * getConfigString against getConfig.
     */
    public static final String ROUTE_SDK_CONFIG_STRING = "coreData/getConfigString";
    public static final String ROUTE_GET_FROM_CORE_DATA = "coreData/get";
    public static final String ROUTE_SAVE_FROM_CORE_DATA = "coreData/save";
    public static final String ROUTE_GET_CHANNEL_SDK_PARAM = "coreData/getChannelSdkParam";
    /**
     * Shares its field name with RoutePath.ROUTE_SDK_CONFIG but holds a different string,
     * "coreData/getConfig" against "coreData/getMSLDConfig"; code that imports both statically
     * must qualify the name to pick the right one.
     */
    public static final String ROUTE_SDK_CONFIG = "coreData/getConfig";

    /**
     * These switches sit under "onlineconfig/"; the questionnaire flag here is a separate value
     * from QuestionnairePath.ROUTE_QUESTIONNAIRE_ISENABLE, which uses the "questionnaire/" prefix.
     */
    public static final String ROUTE_ONLINE_SHOW_DELETEACCOUNT = "onlineconfig/isShowDeleteAccount";
    public static final String ROUTE_ONLINE_SHOW_ONECLICKLOGIN = "onlineconfig/isOneClickLogin";
    public static final String ROUTE_ONLINE_SHOW_REALNAME = "onlineconfig/isShowRealName";
    public static final String ROUTE_ONLINE_SHOW_PASSWORD = "onlineconfig/isShowSetPassWord";
    public static final String ROUTE_ONLINE_SHOW_CHANGEACCOUNT = "onlineconfig/isShowChangeAccount";
    public static final String ROUTE_ONLINE_SHOW_CREATEVISITOR = "onlineconfig/isShowCreateVisitor";
    public static final String ROUTE_ONLINE_SHOW_PHONEBIND = "onlineconfig/isShowPhoneBind";
    public static final String ROUTE_ONLINE_SHOW_QUESTIONNAIRE = "onlineconfig/isQuestionnaire";
    public static final String ROUTE_ONLINE_GET_QUESTIONNAIRE_URL = "onlineconfig/getQuestionnaireUrl";
    public static final String ROUTE_ONLINE_SHOW_WECHAT_AUTH = "onlineconfig/isUserCenterShowUploadWechatInfo";

    /**
     * The only route in this class outside the "coreData/" and "onlineconfig/" prefixes.
     */
    public static final String ROUTE_GET_OAID = "oaid/getOaid";
}
