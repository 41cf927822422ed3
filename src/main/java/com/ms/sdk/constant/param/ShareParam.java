/*
 * Declares string identifiers for six share targets, each a camelCase literal such as
 * "wechatSession" or "qqQzone", with no behaviour attached.
 */
package com.ms.sdk.constant.param;

public class ShareParam {
    /**
     * 微信好友
     */
    public static final String SHARE_WECHAT_SESSION = "wechatSession";
    /**
     * 微信朋友圈
     */
    public static final String SHARE_WECHAT_TIMELINE = "wechatTimeline";
    /**
     * QQ好友
     */
    public static final String SHARE_QQ_FRIENDS = "qqFriend";
    /**
     * QQ空间
     */
    public static final String SHARE_QQ_QZONE = "qqQzone";
    /**
     * 新浪微博
     */
    public static final String SHARE_WEIBO = "weibo";
    /**
     * Facebook
     */
    public static final String SHARE_FACEBOOK = "facebook";

}
