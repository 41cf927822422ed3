/*
 * Holds the advertisement-group routes for login, register, role creation, purchase, level, custom
 * event, permission and click. These fields are static but not final, so any code can reassign
 * them, and readers see the current value.
 */
package com.ms.sdk.constant.path;

public class AdPath {
    public static String ROUTE_AD_LOGIN = "advertisement/login";
    public static String ROUTE_AD_REGISTER = "advertisement/register";
    public static String ROUTE_AD_CREATE_ROLE = "advertisement/createrole";
    public static String ROUTE_AD_PURCHASE = "advertisement/purchase";
    public static String ROUTE_AD_LEVEL = "advertisement/setlevel";
    public static String ROUTE_AD_CUSTOM = "advertisement/customevent";
    public static String ROUTE_AD_REQUEST_PERMISSION = "advertisement/requestPermission";
    public static String ROUTE_AD_ADCLICK = "advertisement/adclick";
}
