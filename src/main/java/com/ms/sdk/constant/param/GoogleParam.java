/*
 * Declares string keys for store rating settings: the rating type, the rating URL schemes and the
 * in-app alert count.
 */
package com.ms.sdk.constant.param;

public class GoogleParam {
    //应用评论按钮是渠道应用商店/google play 1,不跳转 2
    public static final String KEY_STORE_RATING_TYPE = "store_rating_type";
    //应用评论URL
    public static final String KEY_STORE_RATING_URL_SCHEMES = "store_rating_url_schemes";
    //应用内评论弹框展现次数（仅安卓生效）
    public static final String KEY_STORE_RATING_IN_APP_ALERT = "store_rating_in_app_alert";

}
