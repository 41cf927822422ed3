/*
 * WeChat error codes from -16001 to -16006 for general errors, a user cancel, a send failure,
 * denied authorisation and an image that is too large.
 */
package com.ms.sdk.constant.code;

public class WechatErrCode {

    /**
     * 普通错误类型。
     */
    public static final int ERROR_WECHAT_COMMON = -16001;
    /**
     * 用户点击取消并返回。
     */
    public static final int ERROR_WECHAT_CANCEL = -16002;
    /**
     * 发送失败。
     */
    public static final int ERROR_WECHAT_SENT_FAIL = -16003;
    /**
     * 授权失败。
     */
    public static final int ERROR_WECHAT_AUTH_DENY = -16004;
    /**
     * 图片过大
     */
    public static final int ERROR_WECHAT_IMAGE_TOO_LARGE = -16006;

}
