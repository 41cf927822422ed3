/*
 * Builds the channel login server endpoints by putting a host in front of fixed paths. The host
 * comes from the core data router action. It is read once, when the class loads, so every URL
 * keeps that value.
 */
package com.ms.sdk.plugin.channel.data;

import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;

public class UrlConsts {

    private static String HOST = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getMsHost", null);

    /**
     * 第三方渠道登陆发起
     */
    public static final String URL_THIRD_CHANNEL_LOGIN = HOST + "/ms-player/sdk_/player/pre/thirdChannelLogin";

    /**
     * 三方渠道登录后，请求后台登录接口。通用接口方法名： gsLogin
     */
    public static final String URL_THIRD_CHANNEL_LOGIN_GS = HOST + "/ms-player/sdk_/player/pre/gsLogin";

    /**
     * 请求用户详情及session信息
     */
    public static final String URL_GET_USER_SESSION_INFO = HOST + "/ms-player/sdk_/player/post/getAccountDetailAndSessionInfo";

}
