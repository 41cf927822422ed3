/*
 * Error codes for Aladdin: a view already shown, and a gift timing problem.
 */
package com.ms.sdk.constant.code;

public class AladdinErrCode {
    //生效，已经弹出显示了
    public static final int ERROR_ALADDIN_SHOW_VIEW = -21001;
    //礼物通知招待少了时间
    public static final int ERROR_ALADDIN_GIFT_TIME = -21002;

}
