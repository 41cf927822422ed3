/*
 * Two shared routes: a config route and the "initGreenChannel/" prefix other routes begin with.
 */
package com.ms.sdk.constant.path;

public class RoutePath {
    public static final String ROUTE_SDK_CONFIG = "coreData/getMSLDConfig";
    public static final String ROUTE_GREEN_CHANNEL = "initGreenChannel/";

}
