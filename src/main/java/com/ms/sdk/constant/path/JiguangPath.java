/*
 * Holds five constant routes in one shared login group: init, availability and auth-enable checks,
 * starting auth, and closing it.
 */
package com.ms.sdk.constant.path;

public class JiguangPath {

    //极光三方登录路由
    public static final String ROUTE_JIGUANG_AUTH = "jiguangLogin/auth";
    public static final String ROUTE_JIGUANG_ISHAVE = "jiguangLogin/isHave";
    public static final String ROUTE_JIGUANG_INIT = "jiguangLogin/init";
    public static final String ROUTE_JIGUANG_CHECKAUTHENABLE = "jiguangLogin/checkAuthEnable";
    public static final String ROUTE_JIGUANG_CLOSE_AUTH = "jiguangLogin/closeAuth";

}
