/*
 * Builds login endpoint URLs by prefixing fixed paths with a host fetched through the SDK router.
 */
package com.ms.sdk.plugin.login.bean;

import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;

public class UrlConsts {
    // host is resolved from core data when the class is loaded
    private static String HOST = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getMsHost", null);
    /**
     * These constants are computed once from HOST during class initialization, so a null host
     * yields URLs beginning with the text null.
     */
    public static final String KAPI_THIRD_CHANNEL_LOGIN = HOST + "/ms-player/sdk_/player/pre/thirdChannelLogin";
    public static final String KAPI_THIRD_CHANNEL_LOGIN_GS = HOST + "/ms-player/sdk_/player/pre/gsLogin";
    public static final String KAPI_GET_USER_SESSION_INFO = HOST + "/ms-player/sdk_/player/post/getAccountDetailAndSessionInfo";

}
