/*
 * Holds share routes: generic "share/" routes for images, web pages, mini programs and an install
 * check, followed by per-platform routes whose prefix names the target, each with an image and a
 * webpage variant.
 */
package com.ms.sdk.constant.path;

public class SharePath {
    public static final String ROUTE_SHARE_IMAGE = "share/image";
    public static final String ROUTE_SHARE_WEBPAGE = "share/webpage";
    public static final String ROUTE_SHARE_MINI_PROGRAM = "share/miniProgram";
    public static final String ROUTE_SHARE_LAUNCH_MINI_PROGRAM = "share/launchminiProgram";
    public static final String ROUTE_SHARE_ISINSTALL = "share/isInstall";
    public static final String ROUTE_WECHAT_SHARE_IMAGE = "wechatShare/image";
    public static final String ROUTE_WECHAT_SHARE_WEBPAGE = "wechatShare/webpage";
    public static final String ROUTE_QQ_SHARE_IMAGE = "qqShare/image";
    public static final String ROUTE_QQ_SHARE_WEBPAGE = "qqShare/webpage";
    public static final String ROUTE_FACEBOOK_SHARE_IMAGE = "facebookShare/image";
    public static final String ROUTE_FACEBOOK_SHARE_WEBPAGE = "facebookShare/webpage";
    /**
     * Unlike the rest of this class, this route sits under the "coreData/" prefix, beside the
     * routes held in SdkPath.
     */
    public static final String ROUTE_GET_WX_APP_ID = "coreData/getWxAppID";
}
