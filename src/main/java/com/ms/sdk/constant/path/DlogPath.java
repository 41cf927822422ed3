/*
 * Holds constant routes in the dlog group, one for each kind of logged event: login, logout, role
 * level-up, money, experience, item, round, activity, social, custom, funnel and completion
 * events. Only String constants are declared.
 */
package com.ms.sdk.constant.path;

public class DlogPath {

    public static final String ROUTE_DLOG_LOGIN_EVENT = "dlog/loginEvent";

    public static final String ROUTE_DLOG_ROLE_LEVEL_UP_EVENT = "dlog/roleLevelUpEvent";

    public static final String ROUTE_DLOG_MONEY_FLOW_EVENT = "dlog/moneyFlow";

    public static final String ROUTE_DLOG_PLAYER_EXP_FLOW_EVENT = "dlog/playerExpFlow";

    public static final String ROUTE_DLOG_ROUND_FLOW_EVENT = "dlog/roundFlow";

    public static final String ROUTE_DLOG_ITEM_MONEY_FLOW_EVENT = "dlog/itemMoneyFlow";

    public static final String ROUTE_DLOG_PLAY_MODE_EVENT = "dlog/playModeEvent";

    public static final String ROUTE_DLOG_ACTIVITY_FLOW_EVENT = "dlog/activityFlowEvent";

    public static final String ROUTE_DLOG_ITEM_FLOW_EVENT = "dlog/itemFlow";

    public static final String ROUTE_DLOG_ROLE_LOGIN_EVENT = "dlog/roleLoginEvent";

    /**
     * This holds the same string as ROUTE_DLOG_ROLE_FLOW_EVENT below. Either name yields
     * dlog/roleFlow, but editing one value leaves the other unchanged.
     */
    public static final String ROUTE_DLOG_ROLE_OPERATION_EVENT = "dlog/roleFlow";

    public static final String ROUTE_DLOG_SNS_FLOW_EVENT = "dlog/snsFlow";

    public static final String ROUTE_DLOG_LOGOUT_EVENT = "dlog/logoutEvent";

    public static final String ROUTE_DLOG_CUSTOM_EVENT = "dlog/customEventFlow";

    /**
     * This differs from dlog/customEventFlow only by the sdk prefix on the action.
     */
    public static final String ROUTE_DLOG_SDK_CUSTOM_EVENT = "dlog/sdkCustomEventFlow";

    public static final String ROUTE_DLOG_FUNNEL_ANALYSIS_EVENT = "dlog/funnelAnalysisEvent";

    public static final String ROUTE_DLOG_ROLE_FLOW_EVENT = "dlog/roleFlow";

    public static final String ROUTE_DLOG_LOADING_COMPLETED_EVENT="dlog/loadingCompleted";

    public static final String ROUTE_DLOG_ENTER_COMPLETED_FLOW_EVENT = "dlog/enterCompletedFlow";

    public static final String ROUTE_DLOG_BUSINESS_BASE_FIELDS = "dlog/businessBaseFields";
    //拓展事件上报
    public static final String ROUTE_DLOG_EXTENSION_EVENT = "dlog/extensionEvent";

}
