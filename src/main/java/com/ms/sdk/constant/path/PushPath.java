/*
 * Holds the three push routes, for the token, alias setting and registration ID.
 */
package com.ms.sdk.constant.path;

public class PushPath {
    public static final String ROUTE_GET_PUSH_TOKEN = "jpushpush/pushToken";
    public static final String ROUTE_SET_ALIAS = "jpushpush/setAlias";
    public static final String ROUTE_GET_REGISTRATIONID = "jpushpush/registrationID";
}
