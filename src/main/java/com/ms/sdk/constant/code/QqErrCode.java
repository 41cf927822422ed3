/*
 * QQ error codes from -16101 to -16103, kept apart from WechatErrCode's -160xx values.
 */
package com.ms.sdk.constant.code;

public class QqErrCode {

    /**
     * 通用错误
     */
    public static final int ERROR_QQ_COMMON = -16101;
    /**
     * 发送取消
     */
    public static final int ERROR_QQ_CANCEL = -16102;
    /**
     * 发送失败
     */
    public static final int ERROR_QQ_SENT_FAIL = -16103;

}
