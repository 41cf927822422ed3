/*
 * Holds constant routes in one shared group for auth, bind, install and bind checks, opening a
 * zone or web URL, sharing links and images, and reporting entry completion.
 */
package com.ms.sdk.constant.path;

/**
 * Fanbook API Service path
 */
public class FanbookPath {

    //fanbook 绑定
    public static final String ROUTE_FANBOOK_AUTH = "fanbook/auth";
    public static final String ROUTE_FANBOOK_BIND = "fanbook/bind";
    public static final String ROUTE_FANBOOK_ISINSTALL = "fanbook/isInstall";
    public static final String ROUTE_FANBOOK_QUERY_BIND = "fanbook/queryBind";

    //fanbook游戏分享
    public static final String ROUTE_FANBOOK_OPEN_ZONE = "fanbook/openZone";
    public static final String ROUTE_FANBOOK_OPEN_WEB_URL = "fanbook/openWebURL";
    public static final String ROUTE_FANBOOK_SHARE_LINK = "fanbook/shareLink";
    public static final String ROUTE_FANBOOK_SHARE_IMAGE = "fanbook/shareImage";

    /**
     * This is a separate string from dlog/enterCompletedFlow in DlogPath.
     */
    public static final String ROUTE_FANBOOK_ENTER_COMPLETED = "fanbook/enterCompleted";

}
