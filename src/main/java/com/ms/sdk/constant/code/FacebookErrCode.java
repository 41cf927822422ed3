package com.ms.sdk.constant.code;

/**
 * Facebook返回码
 */

public class FacebookErrCode {

    /**
     * 分享失败
     */
    public static final int ERROR_FACEBOOK_SHARE_FAIL = -19101;


    /**
     * 分享取消
     */
    public static final int ERROR_FACEBOOK_SHARE_USER_CANCEL = -19102;

}
