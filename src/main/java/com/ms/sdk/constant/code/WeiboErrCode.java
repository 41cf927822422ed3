/*
 * Weibo error codes: a general error at -19001 and a cancel at -19002.
 */
package com.ms.sdk.constant.code;

public class WeiboErrCode {
    /**
     * 普通错误
     */
    public static final int ERROR_WEIBO_COMMON = -19001;

    /**
     * 取消
     */
    public static final int ERROR_WEIBO_CANCEL = -19002;

}
